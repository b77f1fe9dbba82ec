package video.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.detail.DetailItemNotSupportFragment
import app.feed.ui.VideoPlayerContract
import app.feed.ui.VideoPlayerViewDelegate
import app.params.getParcelableValue
import app.paging.BaseFragment
import app.status.Status2
import app.video.VideoModel
import app.video.model.PlayerViewModel
import app.video.toVideoItem
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType

/**
 * One page of the creation detail pager, for the [DetailItem] in its arguments. A video plays in
 * the page's player; an item of a kind this app cannot show gets the store prompt in the page's
 * child container.
 */
class VideoDetailItemFragment : BaseFragment(),
    VideoPlayerContract.PlayerActions by VideoPlayerViewDelegate() {

    /** The page's player state, kept across view re-creation. */
    class ItemModel(item: DetailItem) : ViewModel(), VideoPlayerContract.Model {
        override val currentItem = MutableLiveData(item.displayItem)
        override val status = MutableLiveData<Status2>(Status2.Success())
        override val playbackReady = MutableLiveData(false)
        override val playerModel = MutableLiveData<PlayerViewModel?>(
            item.displayItem.takeIf { it.feedType.isVideoType() }?.toVideoItem()
        )
        override val preloadTask = MutableLiveData<VideoModel?>(playerModel.value?.getMediaUris())

        class Factory(private val item: DetailItem) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ItemModel(item) as T
        }
    }

    val item: DetailItem by lazy { requireNotNull(requireArguments().getParcelableValue<DetailItem>()) }

    private val model: ItemModel by viewModels { ItemModel.Factory(item) }

    val displayItem: FeedDisplayItem get() = item.displayItem

    var playbackStarted = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.detail_video_item_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (displayItem.feedType == FeedType.NotSupported) {
            if (childFragmentManager.findFragmentById(R.id.stateViewContainer) == null) {
                childFragmentManager.commit {
                    replace(R.id.stateViewContainer, DetailItemNotSupportFragment(), DetailItemNotSupportFragment.getTag())
                }
            }
            return
        }
        if (model.playerModel.value != null) {
            initVideoPlayer(model)
            bindVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        model.playbackReady.value = true
        // The player starts on a new player model; the page is ready now, so the current one is
        // handed over again.
        model.playerModel.value?.let { model.playerModel.value = it }
        if (playbackStarted) setPlayerActive(true)
    }

    override fun onPause() {
        super.onPause()
        model.playbackReady.value = false
        if (playbackStarted) setPlayerActive(false)
    }

    /** Called by the player once it has been asked to play this page's video. */
    fun onPlaybackStarted() {
        playbackStarted = true
    }
}
