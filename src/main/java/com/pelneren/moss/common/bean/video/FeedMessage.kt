/*
 * Carries a message and its detail text, with empty strings as defaults, and parcels them as two
 * strings in that order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 视频内容相关提示消息
 */
@Keep
data class FeedMessage(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("messageDetail")
    val messageDetail: String = ""
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedMessage> = FeedMessageCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedMessage) return false
        if (message != other.message) return false
        if (messageDetail != other.messageDetail) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + messageDetail.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedMessage(message=$message, messageDetail=$messageDetail)"
    }

    /**
     * The order here must match FeedMessageCreator, which reads message first and detail second.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(messageDetail)
    }

    class FeedMessageCreator: Parcelable.Creator<FeedMessage> {
        override fun createFromParcel(parcel: Parcel): FeedMessage {
            // The non-null assertions hold for parcels from writeToParcel, since both fields are
            // non-null Strings when written; a parcel carrying a null string at either position
            // would throw here.
            return FeedMessage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FeedMessage?> {
            return arrayOfNulls(size)
        }
    }
}
