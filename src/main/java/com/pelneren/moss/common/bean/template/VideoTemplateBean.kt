/*
 * Holds one video template as read from JSON via Gson's SerializedName keys and passed between
 * Android components as a Parcelable that Parcelize generates.
 */
package com.pelneren.moss.common.bean.template

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a JSON object missing a key leaves that string null and
 * enableOptimization false.
 */
@Parcelize
data class VideoTemplateBean(
    @SerializedName("enableOptimization")val enableOptimization: Boolean = false,
    @SerializedName("id")val id: String? = null,
    @SerializedName("prompt")val prompt: String? = null,
    @SerializedName("templatePoster")val templatePoster: String? = null,
    @SerializedName("templateAnimatedPoster")val templateAnimatedPoster: String? = null,
    @SerializedName("templateVideo")val templateVideo: String? = null,
    @SerializedName("title")val title: String? = null,
    @SerializedName("videoModelId")val videoModelId: String? = null,
    @SerializedName("dimensionRatio")val dimensionRatio: String? = null,
    @SerializedName("modelType")val modelType: String? = null
): Parcelable
