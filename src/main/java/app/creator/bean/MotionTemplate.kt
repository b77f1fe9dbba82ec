/*
 * Gson-mapped motion template referenced by CameraOption.template, holding an id and a title.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

data class MotionTemplate(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null
)
