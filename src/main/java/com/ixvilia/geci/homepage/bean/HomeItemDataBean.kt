/*
 * Carries one item's name, type, image resource and three Int values, and writes them to an
 * Android Parcel and reads them back in that same order. viewType defaults to 0 when a caller
 * omits it.
 */
package com.ixvilia.geci.homepage.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeItemDataBean(
    val name:String,
    val type: String,
    val imgRes:Int,
    val viewType:Int=0,
    val watch:Int,
    val collect:Int
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt(imgRes)
        parcel.writeInt(viewType)
        parcel.writeInt(watch)
        parcel.writeInt(collect)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeItemDataBean> {
        override fun createFromParcel(parcel: Parcel): HomeItemDataBean {
            // Each read matches a write above position by position: two Strings, then four Ints. A
            // null string read back makes the as String cast throw.
            return HomeItemDataBean(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HomeItemDataBean?> {
            return arrayOfNulls(size)
        }
    }

}
