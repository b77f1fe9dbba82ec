/*
 * Describes a media resource handed between the native side and other code. Gson fills it from
 * JSON keys, and characterUrl is also accepted under promptImgUrl. Android passes it between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel share one field order,
 * and each nullable number travels as a 0/1 presence flag followed by its value, so the two
 * methods must change together.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 与原生交互的资源信息
 */
@Keep
data class NativeMedia(
    @SerializedName("id")
    val fileId: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("type")
    val type: String? = null,
    @SerializedName(value = "characterUrl", alternate = ["promptImgUrl"])
    var characterUrl: String? = null,
    @SerializedName("characterID")
    var characterId: String? = null,
    @SerializedName("fromCharacterLib")
    val isFromCharacterLib: Boolean = false,
    @SerializedName("frameType")
    val frameType: Int? = null,
    /**
     * 参考图类型
     */
    @SerializedName("referenceType")
    val referenceType: Int? = null,
    @SerializedName("h5Index")
    val h5Index: Int? = null,
    @SerializedName("assetFileType")
    val assetFileType: Int = 1,
    @SerializedName("videoId")
    val videoId: String? = null,
    /**
     * 封面地址
     */
    @SerializedName("coverUrl")
    val coverUrl: String? = null,
    /**
     * 时长（毫秒）
     */
    @SerializedName("durationMs")
    val durationMs: Long? = null
) : Parcelable {
    /** The file id, as the pickers name it. */
    val id: String get() = fileId

    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order. For a nullable number, frameType = 3 writes 1 then 3,
     * while null writes only 0, so null stays distinct from zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(characterUrl)
        parcel.writeString(characterId)
        // The Boolean is written as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isFromCharacterLib) 1 else 0)
        if (frameType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(frameType)
        }
        if (referenceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referenceType)
        }
        if (h5Index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(h5Index)
        }
        // assetFileType is non-null, so it is written without a presence flag.
        parcel.writeInt(assetFileType)
        parcel.writeString(videoId)
        parcel.writeString(coverUrl)
        if (durationMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(durationMs)
        }
    }

    companion object CREATOR : Parcelable.Creator<NativeMedia> {
        override fun createFromParcel(parcel: Parcel): NativeMedia {
            // Reads in exactly the order writeToParcel writes, and a missed or extra read shifts
            // every later field. The two !! calls hold because fileId and url are non-null when
            // written.
            return NativeMedia(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        /**
         * Parcel uses this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<NativeMedia?> {
            return arrayOfNulls(size)
        }
    }
}
