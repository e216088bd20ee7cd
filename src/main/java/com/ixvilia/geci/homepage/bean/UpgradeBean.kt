/*
 * Holds a status code, a path URL and other strings plus an ad count, and flattens them into an
 * Android Parcel and back. Every String property is non-null, so createFromParcel casts each read
 * straight to String and throws if one comes back null.
 */
package com.ixvilia.geci.homepage.bean

import android.os.Parcel
import android.os.Parcelable

data class UpgradeBean(
    val status : Int,
    val version: String,
    val versionNote: String,
    val pathUrl: String,
    val adId: String,
    val splashAd: String,
    val rewardAd: String,
    val feedAd: String,
    val screenAd: String,
    val adNum: Int
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is the wire format. The reader takes one Int, eight Strings, then one
        // Int, so adding or moving a field needs the same change in createFromParcel.
        parcel.writeInt(status)
        parcel.writeString(version)
        parcel.writeString(versionNote)
        parcel.writeString(pathUrl)
        parcel.writeString(adId)
        parcel.writeString(splashAd)
        parcel.writeString(rewardAd)
        parcel.writeString(feedAd)
        parcel.writeString(screenAd)
        parcel.writeInt(adNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpgradeBean> {
        override fun createFromParcel(parcel: Parcel): UpgradeBean {
            return UpgradeBean(
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UpgradeBean?> {
            return arrayOfNulls(size)
        }
    }

}
