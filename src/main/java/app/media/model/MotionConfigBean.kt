/*
 * Gson-mapped motion entry described by type, id and label strings, all nullable and null by
 * default.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class MotionConfigBean(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("label")
    val label: String? = null
)
