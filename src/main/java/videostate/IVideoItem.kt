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
 * A video row's shared states (like, favourite, post), which VideoStateItemDelegate keeps in step
 * with every other row of the same video.
 */
interface IVideoItem : ListItem {
    val feedId: String
    val cardType: FeedType
    val displayItem: FeedDisplayItem?
    val itemKey: String
    val likeStateSource: MutableLiveData<StateWrapper<VideoLikeState>>
    val likeState: LiveData<VideoLikeState>
    val favoriteStateSource: MutableLiveData<StateWrapper<VideoFavoriteState>>
    val favoriteState: LiveData<VideoFavoriteState>
    val postStateSource: MutableLiveData<StateWrapper<VideoPostState>>
    val postState: LiveData<VideoPostState>
}
