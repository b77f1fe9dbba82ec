/*
 * Describes a feed list item by id, card type and optional display item, with like, favourite and
 * post each held as a writable wrapped source and a read-only plain state.
 */
package videostate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.list.ListItem
import app.ui.state.StateWrapper
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import events.VideoFavoriteState
import interceptor.VideoLikeState
import post.VideoPostState

/**
 * A feed item with its like, favourite and post states: each as the source that a store writes
 * ([app.welledor.StateStore.bind]) and the plain state that a screen reads.
 */
interface IVideoItem : ListItem {
    val feedId: String
    val cardType: FeedType
    /**
     * Nullable: an item may have no display data, so readers must check.
     */
    val displayItem: FeedDisplayItem?

    val likeStateSource: MutableLiveData<StateWrapper<VideoLikeState>>
    val likeState: LiveData<VideoLikeState>
    val favoriteStateSource: MutableLiveData<StateWrapper<VideoFavoriteState>>
    val favoriteState: LiveData<VideoFavoriteState>
    val postStateSource: MutableLiveData<StateWrapper<VideoPostState>>
    val postState: LiveData<VideoPostState>
}
