/*
 * Holds the recent photo items that Gson reads from or writes to the JSON key "photos".
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class GetRecentPhotosResult(
    @SerializedName("photos")
    val photos: List<RecentPhotoItem>
)
