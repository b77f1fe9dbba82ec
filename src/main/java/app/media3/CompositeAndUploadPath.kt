/*
 * Gson model of a path: a list of x/y points, empty by default.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class CompositeAndUploadPath(
    @SerializedName("points")
    val points: List<CompositeAndUploadPathPoint> = emptyList(),
)
