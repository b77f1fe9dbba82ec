/*
 * Holds page navigation options (animation, background color, nested AndroidNavOptions) that come
 * from JSON through parse and travel between components as a Parcelable. The nested options are
 * written inline after a presence flag rather than as a separate Parcelable, so writer and reader
 * must agree on that layout.
 */
package com.pelneren.moss.business.reactnative.core.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
data class RouterNavOptions(
    @SerializedName("animation")
    val animation: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String = "#000000",
    @SerializedName("android")
    val android: AndroidNavOptions? = null
) : Parcelable {

    companion object {
        private val GSON = Gson()

        @JvmField
        val CREATOR: Parcelable.Creator<RouterNavOptions> = RouterNavOptionsCreator()

        /**
         * Null or empty input and JSON that Gson cannot map both give null, so callers only need a
         * null check.
         */
        fun parse(json: String?): RouterNavOptions? {
            return if (!json.isNullOrEmpty()) {
                runCatching {
                    GSON.fromJson(json, RouterNavOptions::class.java)
                }.getOrNull()
            } else {
                null
            }
        }
    }

    class RouterNavOptionsCreator : Parcelable.Creator<RouterNavOptions> {
        override fun createFromParcel(parcel: Parcel): RouterNavOptions {
            return RouterNavOptions(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AndroidNavOptions.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<RouterNavOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(animation)
        dest.writeString(backgroundColor)
        if (android == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            android.writeToParcel(dest, flags)
        }
    }
}
