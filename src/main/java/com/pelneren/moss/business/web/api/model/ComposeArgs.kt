/*
 * Carries the options for opening a compose container page, read from JSON through the Gson field
 * names and passed between components as a Parcelable. writeToParcel writes the fields in
 * declaration order and ComposeArgsCreator reads them back in that same order. Any field that is
 * added, removed or reordered must therefore change on both sides together. The nested
 * ComposeEventModel is written inline by its own writeToParcel and read back by its CREATOR at the
 * same position in the stream.
 */
package com.pelneren.moss.business.web.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ComposeArgs(
    @SerializedName("openUrl")
    val openUrl: String,
    @SerializedName("activityAnim")
    val activityAnim: String? = null,
    @SerializedName("insetTop")
    val insetTop: Float? = null,
    @SerializedName("insetBottom")
    val insetBottom: Float? = null,
    @SerializedName("enableSystemBack")
    val enableSystemBack: Boolean? = null,
    val composeEventModel: ComposeEventModel,
    /** Height of the page as a sheet, as a fraction of the screen's; 0 or null keeps it full height. */
    @SerializedName("maxHeightFraction")
    val maxHeightFraction: Float? = null,
    /** Radius in px of the sheet's top corners; 0 or null keeps them square. */
    @SerializedName("roundRadius")
    val roundRadius: Float? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * When present, enableSystemBack takes two ints: the flag, then 1 for true or 0 for false. The
     * last two floats go through writeValue, which records its own type tag, so they need no
     * separate flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(openUrl)
        dest.writeString(activityAnim)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        if (insetTop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(insetTop)
        }
        if (insetBottom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(insetBottom)
        }
        if (enableSystemBack == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableSystemBack) 1 else 0)
        }
        composeEventModel.writeToParcel(dest, flags)
        dest.writeValue(maxHeightFraction)
        dest.writeValue(roundRadius)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComposeArgs> = ComposeArgsCreator()
    }

    class ComposeArgsCreator : Parcelable.Creator<ComposeArgs> {
        override fun createFromParcel(parcel: Parcel): ComposeArgs = ComposeArgs(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            ComposeEventModel.CREATOR.createFromParcel(parcel),
            parcel.readValue(Float::class.java.classLoader) as Float?,
            parcel.readValue(Float::class.java.classLoader) as Float?
        )

        override fun newArray(size: Int): Array<ComposeArgs?> = arrayOfNulls(size)
    }
}
