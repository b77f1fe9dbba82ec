/*
 * Parcelable holder for an input image URI string and an optional output Uri, each with its own
 * Gson field name.
 */
package com.pelneren.moss.business.user.impl.ui.crop

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageCropArgs(
    @SerializedName("in_image_uri")
    val inImageUri: String = "",
    @SerializedName("out_image_uri")
    val outImageUri: Uri? = null
) : Parcelable
