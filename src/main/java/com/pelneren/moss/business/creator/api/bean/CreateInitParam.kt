/*
 * Describes how a creation flow starts: the CreateType, an optional source Feed, a scene, native
 * extras, a timeline id and a page string. In JSON, Gson adapters map the enums by their value
 * strings, but the parcel stores enums by name, so the two formats are not interchangeable.
 * Nullable fields that are not Strings go into the parcel behind a 0/1 presence int.
 * createFromParcel reads everything back in the exact order it was written.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import app.status.CreateScene
import app.status.CreateType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.getMediaId
import com.pelneren.moss.common.bean.video.getSourceUrl
import com.pelneren.moss.common.bean.video.getTemplateId
import androidx.annotation.Keep

@Keep
data class CreateInitParam(
    @SerializedName("type")
    @JsonAdapter(CreateTypeAdapter::class)
    val type: CreateType = CreateType.I2V,
    @SerializedName("feedAsset")
    @JsonAdapter(FeedAdapter::class)
    val feedAsset: Feed? = null,
    @SerializedName("createScene")
    @JsonAdapter(CreateSceneAdapter::class)
    val createScene: CreateScene? = null,
    @SerializedName("native_extra")
    val nativeExtra: NativeExtra? = null,
    @SerializedName("timeline_id")
    var timelineId: String? = null,
    @SerializedName("enhancePage")
    val h5Page: String? = null,
) : Parcelable {

    fun getFeedString(): String? {
        return feedAsset?.getTemplateId()
    }

    /**
     * Returns null when there is no feedAsset; otherwise pairs the feed's media id with its source
     * URL.
     */
    fun getNativeMedia(): NativeMedia? {
        return feedAsset?.let {
            NativeMedia(it.getMediaId(), it.getSourceUrl())
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // writeParcelable records null itself, so this field needs no presence flag.
        dest.writeParcelable(feedAsset, flags)
        if (createScene == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(createScene.name)
        }
        if (nativeExtra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline rather than through writeParcelable, so it must be read back with
            // NativeExtra.CREATOR directly.
            nativeExtra.writeToParcel(dest, flags)
        }
        dest.writeString(timelineId)
        dest.writeString(h5Page)
    }

    companion object CREATOR : Parcelable.Creator<CreateInitParam> {
        /**
         * Every field except type keeps its default of null.
         */
        fun createWithType(type: CreateType) = CreateInitParam(type)
        fun createDefault() = createWithType(CreateType.I2V)

        /**
         * valueOf throws IllegalArgumentException if the stored name matches no enum constant.
         */
        override fun createFromParcel(parcel: Parcel): CreateInitParam {
            return CreateInitParam(
                CreateType.valueOf(parcel.readString()!!),
                parcel.readParcelable(CreateInitParam::class.java.classLoader),
                if (parcel.readInt() == 0) null else (CreateScene.valueOf(parcel.readString()!!)),
                if (parcel.readInt() == 0) null else (NativeExtra.CREATOR.createFromParcel(parcel)),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CreateInitParam?> = arrayOfNulls(size)
    }
}
