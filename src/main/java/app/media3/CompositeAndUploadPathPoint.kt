/*
 * Gson model of one path point; missing coordinates default to 0.0.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class CompositeAndUploadPathPoint(
    @SerializedName("x")
    val x: Double = 0.0,
    @SerializedName("y")
    val y: Double = 0.0,
)
