/*
 * Carries one entry with an optional image Int and two texts, and copies it into and out of an
 * Android Parcel; createFromParcel must read fields in the same order writeToParcel writes them.
 */
package com.ixvilia.geci.homepage.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeItemBean(
    val image:Int?,
    val name:String,
    val time:String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks null: image 5 writes 1 then 5, while null writes only 0.
        if (image == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(image)

        }
        parcel.writeString(name)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeItemBean> {
        override fun createFromParcel(parcel: Parcel): HomeItemBean {
            return HomeItemBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString() as String,
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<HomeItemBean?> {
            return arrayOfNulls(size)
        }
    }

}
