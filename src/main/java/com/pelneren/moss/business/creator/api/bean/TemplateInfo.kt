/*
 * Describes a creation template, mapped from JSON by Gson field names, and makes it Parcelable so
 * it can pass between Android components. writeToParcel writes the fields in declaration order:
 * seven as strings and enableOptimization as an int. TemplateInfoCreator reads them back in the
 * same sequence, and the CREATOR companion delegates to a new TemplateInfoCreator each time.
 * Adding, removing or reordering a field means changing both sides together, or every later value
 * is read from the wrong slot.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TemplateInfo(
    /**
     * Template ID
     */
    @SerializedName("id")
    val id: String? = null,

    /**
     * Template title
     */
    @SerializedName("title")
    val title: String? = null,

    /**
     * Template prompt
     */
    @SerializedName("prompt")
    val prompt: String? = null,

    /**
     * Video model ID used by the template
     */
    @SerializedName("videoModelId")
    val videoModelId: String? = null,

    /**
     * Whether optimization is enabled
     */
    @SerializedName("enableOptimization")
    val enableOptimization: Boolean = false,

    /**
     * Template poster image
     */
    @SerializedName("templatePoster")
    val templatePoster: String? = null,

    /**
     * Template video
     */
    @SerializedName("templateVideo")
    val templateVideo: String? = null,

    /**
     * Ratio
     */
    @SerializedName("dimensionRatio")
    val dimensionRatio: String? = null,
): Parcelable {
    class TemplateInfoCreator : Parcelable.Creator<TemplateInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateInfo {
            // Positional arguments are evaluated left to right, so each read takes the next slot.
            // The fifth value is the optimization flag, and any nonzero int reads as true.
            return TemplateInfo(
            parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so an absent field comes back as null after the round trip.
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(prompt)
        dest.writeString(videoModelId)
        dest.writeInt(if (enableOptimization) 1 else 0)
        dest.writeString(templatePoster)
        dest.writeString(templateVideo)
        dest.writeString(dimensionRatio)
    }

    companion object CREATOR : Parcelable.Creator<TemplateInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateInfo {
            return TemplateInfoCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<TemplateInfo?> {
            return TemplateInfoCreator().newArray(size)
        }
    }
}
