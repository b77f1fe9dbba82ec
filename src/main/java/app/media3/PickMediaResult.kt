/*
 * Result of a media pick, carrying its items as a list that defaults to empty.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class PickMediaResult(
    @SerializedName("items")
    val items: List<PickMediaItem> = emptyList()
)
