/*
 * Gson-mapped arguments for finishing creation: content type, static and animated covers, and a
 * template type that defaults to 0.
 */
package bridge.preview

import com.google.gson.annotations.SerializedName

data class CreateFinishParams(
        @SerializedName("type") val type: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("animatedCover") val animatedCover: String? = null,
        @SerializedName("templateType") val templateType: Int = 0
)
