/*
 * Carries a template identifier that Gson reads from the "templateID" key. It crosses between
 * Android components as a one-string parcel, and the nested creator reads back exactly what
 * writeToParcel wrote.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ImageTemplateParameter(
    @SerializedName("templateID")
    val templateID: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateID)
    }

    class ImageTemplateParameterCreator : Parcelable.Creator<ImageTemplateParameter> {
        override fun createFromParcel(parcel: Parcel): ImageTemplateParameter {
            // Only a parcel written by writeToParcel is expected here, and that parcel never holds
            // a null string, so the assertion passes.
            return ImageTemplateParameter(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageTemplateParameter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageTemplateParameter> = ImageTemplateParameterCreator()
    }
}
