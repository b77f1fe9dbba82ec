/*
 * Enum of share targets that parcels itself by name. writeToParcel writes the constant's name and
 * CREATOR reads it back with valueOf. Because the stored value is the name and not the ordinal,
 * reordering the constants does not change what is read back.
 */
package com.pelneren.moss.business.share.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Share target of a share panel item. trackName is its name in share events; empty means the
 * lowercased enum name is used.
 */
enum class ShareType(private val track: String = "") : Parcelable {
    WEIXIN("wechat"),
    WEIXIN_CIRCLE("wechat_moments"),
    QQ,
    TIKTOK,
    INS("instagram"),
    TWITTER,
    FACEBOOK,
    DISCORD,
    WHATSAPP,
    MESSAGE,
    COPY_LINK,
    DOWN_LOAD("download"),
    REPORT,
    MORE;

    /**
     * For example, COPY_LINK gives "copy_link" and DOWN_LOAD gives "download".
     */
    fun trackName(): String = track.ifEmpty { name.lowercase() }

    /** Name shown when no channel handles this type. */
    val channelName: String get() = name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ShareType> {
        /**
         * A null or unknown name throws here.
         */
        override fun createFromParcel(parcel: Parcel): ShareType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ShareType?> = arrayOfNulls(size)
    }
}
