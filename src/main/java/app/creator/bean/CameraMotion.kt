/*
 * Gson-mapped camera motion listed in a CameraOption; any absent field stays null.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

data class CameraMotion(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("label")
    val label: String? = null,
)
