/*
 * Gson-mapped group pairing a title with its list of MotionFreeOptionBean choices.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class MotionFreeBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("options")
    val options: List<MotionFreeOptionBean>? = null
)
