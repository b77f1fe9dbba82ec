/*
 * Wraps one template ID, which Gson parses from JSON and which is parceled as a single string.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TemplateParameter(
    @SerializedName("templateID")
    val templateID: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateParameter> {
            override fun createFromParcel(parcel: Parcel): TemplateParameter {
                // Mirrors the single writeString in writeToParcel, and a null read fails at !!
                // instead of falling back to the empty-string default.
                return TemplateParameter(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TemplateParameter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
