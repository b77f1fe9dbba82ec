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
import app.detail.StateViewHost
import app.params.putContainerData
import app.status.toItem
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment
import app.feed.ui.VideoPlayerContract
import app.feed.ui.VideoPlayerViewDelegate
import app.params.getParcelableValue
import app.paging.BaseFragment
import app.status.Status2
import app.video.VideoModel
import app.video.model.PlayerViewModel
import app.video.toVideoItem
import app.feed3.getUri
import app.feed3.toDisplayItemAt
import app.preview.previewMultiImageFromUrls
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailAdapter
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import ui.autoscroll.ViewPagerAutoScroller
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType

/**
 * One page of the creation detail pager, for the [DetailItem] in its arguments. A video plays in
 * the page's player; an image item shows its images in the page's image pager (one
 * [ImageDetailItemFragment] each, turning by themselves); an item of a kind this app cannot show
 * gets the store prompt in the page's child container, and a creation still generating or failed
 * gets its generation status page there ([DetailCreateStatusFragment]).
 */
class VideoDetailItemFragment : BaseFragment(), StateViewHost,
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

        /**
         * The image pages of an image item: one per media entry of a multi-image template, else
         * the item itself.
         */
        val imagePages: List<ImageDetailItemFragment.Item> = item.displayItem.takeIf { it.feedType.isImageType() }?.let { displayItem ->
            val mediaCount = displayItem.feed.metaInfo.imageTemplateMetaInfo?.mediaInfoList?.size ?: 0
            if (displayItem.feedType == FeedType.ImageTemplateFeed && mediaCount > 1) {
                (0 until mediaCount).map { ImageDetailItemFragment.Item(displayItem.feed.toDisplayItemAt(it)) }
            } else {
                listOf(ImageDetailItemFragment.Item(displayItem))
            }
        } ?: emptyList()

        /** The original an image-edit page wipes from when its own item names none. */
        var wiperUrl: String? = null

        class Factory(private val item: DetailItem) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ItemModel(item) as T
        }
    }

    val item: DetailItem by lazy { requireNotNull(requireArguments().getParcelableValue<DetailItem>()) }

    private val model: ItemModel by viewModels { ItemModel.Factory(item) }

    override val viewModel: ItemModel get() = model

    /** True once an image page has played its before/after wipe, so it is not played again. */
    var isHeaderShown = false
        private set

    /** Turns the image pages while the page is shown; paused while one is held or wiping. */
    private var autoScroller: ViewPagerAutoScroller? = null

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
        if (displayItem.toItem() !is Status2.Success) {
            showCreateStatusFragment()
            return
        }
        if (model.playerModel.value != null) {
            initVideoPlayer(model)
            bindVideo()
        }
        if (model.imagePages.isNotEmpty()) {
            bindImagePager(view)
        }
    }

    private fun showCreateStatusFragment() {
        // An existing status page is kept: replacing it would lose its state.
        if (childFragmentManager.findFragmentById(R.id.stateViewContainer) is DetailCreateStatusFragment) return
        childFragmentManager.commit {
            replace(
                R.id.stateViewContainer,
                DetailCreateStatusFragment().apply {
                    arguments = Bundle().apply {
                        putContainerData(DetailCreateStatusFragment.Args(displayItem, fromPage = item.fromPage))
                    }
                },
                DetailCreateStatusFragment.TAG
            )
        }
    }

    /** The creation has finished generating: its status page is removed. */
    override fun onCreateStatusSuccess() {
        childFragmentManager.commit {
            childFragmentManager.findFragmentByTag(DetailCreateStatusFragment.TAG)?.let { remove(it) }
        }
    }

    private fun bindImagePager(view: View) {
        val pager = view.findViewById<SafeViewPager2>(R.id.detailImagePager) ?: return
        pager.visibility = View.VISIBLE
        pager.adapter = ImageDetailAdapter(this).also { it.dataList.addAll(model.imagePages) }
        pager.setSmoothScrollDuration(150)
        // The first turn comes after 4 s, then one every 3 s, and 1.5 s after the user lets go.
        autoScroller = ViewPagerAutoScroller.newForSafeViewPager2(
            pager,
            lifecycle = viewLifecycleOwner.lifecycle,
            interval = 3000,
            startDelay = 1500,
            firstInterval = 4000
        ).start2()
    }

    /** An image page is shown in full (its wipe over or not needed): the pages turn again. */
    fun releasePlayer() {
        autoScroller?.resume()
    }

    /** An image page is held (compare pressed): the pages stop turning. */
    fun onFragmentPaused() {
        autoScroller?.pause()
    }

    /** An image page's wipe starts (true) or ends (false); it is played once per page. */
    fun setAutoplay(playing: Boolean) {
        if (playing) {
            isHeaderShown = true
            autoScroller?.pause()
        } else {
            autoScroller?.resume()
        }
    }

    /** A tap on an image page: its images open in the full-screen viewer. */
    fun refreshUi() {
        val pager = view?.findViewById<SafeViewPager2>(R.id.detailImagePager)
        requireContext().previewMultiImageFromUrls(model.imagePages.map { it.displayItem.getUri() }, pager?.currentItem)
    }

    /** Closes the detail page. */
    fun destroyLifecycle() {
        activity?.finish()
    }

    override fun onDestroyView() {
        autoScroller = null
        super.onDestroyView()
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
