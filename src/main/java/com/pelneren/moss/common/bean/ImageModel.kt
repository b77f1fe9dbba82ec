/*
 * Holds four sizes of image URLs read by Gson from the keys small, medium, large and oversize,
 * each defaulting to empty, and is Parcelable.
 */
package com.pelneren.moss.common.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ImageModel constructor(
    @SerializedName("small") val avatarSmall: String = "",
    @SerializedName("medium") val avatarMedium: String = "",
    @SerializedName("large") val avatarLarge: String = "",
    @SerializedName("oversize") val avatarOversize: String = "",
) : Parcelable
