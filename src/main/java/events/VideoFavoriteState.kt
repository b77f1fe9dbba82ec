/*
 * Holds a video's favorite flag and count as a list item keyed by its id. Turns them into the
 * favourite button label and a count string formatted with Chinese units.
 */
package events

import app.common3.formatLongWithChineseUnit
import app.list.ListItem
import com.pelneren.moss.business.action.api.R
import com.pelneren.moss.common.util.ResourceUtils
import okhttp3.internal.toLongOrDefault

data class VideoFavoriteState(
    val videoId: String,
    val isFavorite: Boolean,
    val favoriteCount: Long
) : ListItem {
    override fun itemKey(): String = videoId

    // Numeric form of the video id, 0 when it is not a number
    override val id: Long
        get() = videoId.toLongOrDefault(0)

    /**
     * Shows the favourite label while the video is not a favorite, and the unfavourite label once
     * it is.
     */
    fun getFavoriteButtonText(): String {
        return if (!isFavorite) ResourceUtils.getString(R.string.button_favourite) else ResourceUtils.getString(R.string.button_unfavourite)
    }

    fun getFormattedFavoriteCount(): String {
        return favoriteCount.formatLongWithChineseUnit()
    }
}
