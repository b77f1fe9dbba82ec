/*
 * UI state for the home feed: loading, a list of feeds, or an error message.
 */
package business.feed.home

import com.pelneren.moss.common.bean.video.Feed

sealed class HomeFeedState {
    data object Loading : HomeFeedState()
    data class Success(val feeds: List<Feed>) : HomeFeedState()
    data class Error(val errMsg: String) : HomeFeedState()
}
