/*
 * Builds one page of the creation detail pager from the DetailItem in its arguments, and initViews
 * picks which page to set up, in order: the not-supported prompt, the generation status page, or
 * the full page with its action column plus, by the item's kind, the video player, the image pager
 * or the audio child. The item binding gets both the VideoDetailItemViewModel and this fragment as
 * variables, so the layout can reach the public members here. The player's readiness follows the
 * lifecycle through playerModel.playbackReady, and once the player has reported a start, onResume
 * and onPause switch it on and off. The image auto-scroller exists only between startImagePager
 * and onDestroyView.
 */
package video.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.detail.DetailItemNotSupportFragment
import app.detail.info.DetailVideoInfoDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelneren.moss.business.detail.impl.ui.info.DetailInfoDialogArgs
import app.detail.StateViewHost
import app.feed.ui.VideoBottomActionButtonViewDelegate
import app.feed.ui.VideoPlayerContract
import app.feed.ui.VideoPlayerViewDelegate
import app.feed3.getUri
import app.login.LoginCheck
import app.login.LoginChecker
import app.paging.BaseDialogFragment
import app.params.getParcelableValue
import app.params.putContainerData
import app.preview.previewMultiImageFromUrls
import app.ui.context.findEventHostForFragment
import app.status.Status2
import app.status.toItem
import app.video.VideoModel
import app.video.model.PlayerViewModel
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.contract.Actions
import com.pelneren.moss.business.detail.impl.ui.contract.Model
import com.pelneren.moss.business.detail.impl.ui.contract.VideoRightActionButtonViewDelegate
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioItemFragment
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailAdapter
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import detail.databinding.DetailVideoItemBinding
import detail.video.DetailNavigator
import ui.autoscroll.ViewPagerAutoScroller
import videostate.VideoStateItemDelegate

/**
 * One page of the creation detail pager, for the [DetailItem] in its arguments: the item binding
 * (DetailVideoItemBinding) over the item's [VideoDetailItemViewModel], with its right-hand action
 * column ([VideoRightActionButtonViewDelegate]: like, post, share, the more and download sheets,
 * reference creation, AI edit). A video plays in the page's player; an image item shows its
 * images in the page's image pager (one [ImageDetailItemFragment] each, turning by themselves),
 * an audio item its audio pager and player ([DetailAudioItemFragment]);
 * an item of a kind this app cannot show gets the store prompt in the page's child container,
 * and a creation still generating or failed gets its generation status page there
 * ([DetailCreateStatusFragment]).
 */
class VideoDetailItemFragment(
    private val rightActions: VideoRightActionButtonViewDelegate = VideoRightActionButtonViewDelegate(),
) : BaseDialogFragment(), StateViewHost, Model,
    LoginChecker by LoginCheck(),
    Actions by rightActions,
    VideoPlayerContract.PlayerActions by VideoPlayerViewDelegate() {

    /**
     * Read on first use: requireArguments throws when the fragment has no arguments and
     * requireNotNull throws when they hold no DetailItem. onCreate reads it through displayItem,
     * so the arguments must be set before the fragment is added.
     */
    val item: DetailItem by lazy { requireNotNull(requireArguments().getParcelableValue<DetailItem>()) }

    /**
     * Scoped to this fragment, so each pager page keeps its own view model; the factory runs only
     * when the first access creates it.
     */
    override val viewModel: VideoDetailItemViewModel by viewModels { VideoDetailItemViewModel.ViewModelFactory(item) }

    override val layoutId: Int get() = R.layout.detail_video_item_fragment

    override fun createBinding(view: View): DetailVideoItemBinding = DetailVideoItemBinding.bind(view)

    /**
     * Null when the base binding is missing or of another type; the binding steps in initViews
     * then do nothing.
     */
    private val itemBinding: DetailVideoItemBinding? get() = binding as? DetailVideoItemBinding

    /** The image pager's adapter, bound with the view model's pages by the item binding. */
    val imageAdapter: ImageDetailAdapter by lazy { ImageDetailAdapter(this) }

    /** The bottom bar's taps (the tool action, reference creation, recreate), bound by the item binding. */
    val bottomActions = VideoBottomActionButtonViewDelegate()

    /** True once an image page has played its before/after wipe, so it is not played again. */
    var isHeaderShown = false
        private set

    /** Turns the image pages while the page is shown; paused while one is held or wiping. */
    private var autoScroller: ViewPagerAutoScroller? = null

    /**
     * The copy from the arguments; the handlers below prefer the view model's loaded item and use
     * this one only while nothing has loaded.
     */
    val displayItem: FeedDisplayItem get() = item.displayItem

    /**
     * Set true by onPlaybackStarted and never set back in this class, so from the first start on,
     * the lifecycle drives the player.
     */
    var playbackStarted = false
        private set

    /** What the player plays, read from the view model; ready while the page is resumed. */
    private val playerModel = object : VideoPlayerContract.Model {
        // These are getters, so viewModel is first touched when the player reads them, not while
        // this object is built during construction, before the fragment is attached.
        override val status: LiveData<Status2> get() = viewModel.createStatus()
        override val playbackReady = MutableLiveData(false)
        override val currentItem: LiveData<FeedDisplayItem> get() = viewModel.displayItem()
        override val preloadTask: LiveData<VideoModel?> get() = viewModel.videoModel()
        override val playerModel: LiveData<PlayerViewModel?> get() = viewModel.videoState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachToFragment()
        if (viewModel.loadOnStart() && displayItem.feedType != FeedType.NotSupported) viewModel.fetchItemDetail()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // lifecycleOwner is set before the pending bindings run so the layout's LiveData
        // expressions follow the view's lifecycle; executePendingBindings applies the variables
        // now rather than on the next frame.
        itemBinding?.apply {
            lifecycleOwner = viewLifecycleOwner
            setVideoViewModel(viewModel)
            setPageViewModel(this@VideoDetailItemFragment)
            executePendingBindings()
        }
        // Order matters: each of the first two branches returns, so neither the prompt nor the
        // status page ever gets listeners, a player, an image pager or an audio child.
        if (displayItem.feedType == FeedType.NotSupported) {
            // The child fragment manager restores the prompt after a configuration change, so one
            // is added only when the container is empty.
            if (childFragmentManager.findFragmentById(R.id.stateViewContainer) == null) {
                childFragmentManager.commit {
                    replace(R.id.stateViewContainer, DetailItemNotSupportFragment(), DetailItemNotSupportFragment.getTag())
                }
            }
            return
        }
        // Any status that toItem does not map to Success, such as still generating or failed, gets
        // the status page instead of the content.
        if (displayItem.toItem() !is Status2.Success) {
            showCreateStatusFragment()
            return
        }
        bind(this, this)
        with(bottomActions) { bindLoadFragment(viewModel.videoStateDelegate) }
        // Each icon is optional: a layout without one gets no listener. The download icon opens
        // this page's own sheet; the others call handlers this class takes from its base or
        // delegates.
        view.findViewById<View>(R.id.detail_video_item_fragment_detail_right_download_iv)?.setOnClickListener { showDownloadSheet() }
        view.findViewById<View>(R.id.detail_video_item_fragment_detail_right_post_iv)?.setOnClickListener { onPostClick() }
        view.findViewById<View>(R.id.detail_video_item_fragment_detail_right_share_iv)?.setOnClickListener { onShareClick() }
        view.findViewById<View>(R.id.detail_video_item_fragment_detail_right_more_iv)?.setOnClickListener { onDownloadClick() }
        // The kinds are tested separately rather than as an else chain, so each test that matches
        // adds its own part.
        if (displayItem.feedType.isVideoType()) {
            initVideoPlayer(playerModel)
            bindVideo()
        }
        if (displayItem.feedType.isImageType()) startImagePager(view)
        // The tag check keeps a restored audio child instead of adding a second one.
        if (displayItem.feedType == FeedType.AudioFeed && childFragmentManager.findFragmentByTag(DetailAudioItemFragment.TAG) == null) {
            childFragmentManager.commit { replace(R.id.audioItemContainer, DetailAudioItemFragment(), DetailAudioItemFragment.TAG) }
        }
    }

    /** The download sheet: the item's download rows (with and without watermark). */
    private fun showDownloadSheet() {
        // The loaded item may be newer than the argument copy, so it wins; the argument copy is
        // used while the view model has none.
        val current = viewModel.displayItem().value ?: displayItem
        // The navigator is the service loader's first registered implementation, looked up on each
        // tap; the sheet goes on this page's child fragment manager.
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).showVideoMoreDialog(
            childFragmentManager,
            VideoMoreDialogArgs(listOf(current), entranceScene = item.entranceScene, folderId = item.folderId)
        )
    }

    private fun showCreateStatusFragment() {
        // An existing status page is kept: replacing it would lose its state.
        if (childFragmentManager.findFragmentById(R.id.stateViewContainer) is DetailCreateStatusFragment) return
        childFragmentManager.commit {
            // Added under DetailCreateStatusFragment.TAG, the tag that onCreateStatusSuccess looks
            // it up by.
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
        // When no status page is present the commit is empty, so a repeated call does nothing.
        childFragmentManager.commit {
            childFragmentManager.findFragmentByTag(DetailCreateStatusFragment.TAG)?.let { remove(it) }
        }
    }

    private fun startImagePager(view: View) {
        // Nothing turns when the layout has no image pager, and the pause and resume calls below
        // then do nothing.
        val pager = view.findViewById<SafeViewPager2>(R.id.detailImagePager) ?: return
        // Each programmatic turn animates over 150 ms. The scroller is handed the view's lifecycle
        // rather than the fragment's, which outlives the view.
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

    // The action column's page: the shown item's video state, its pages, the share source, and
    // whether the signed-in user made it.
    override fun currentItemData(): LiveData<VideoStateItemDelegate> = viewModel.videoStateItem()

    override fun itemsData(): LiveData<List<FeedDisplayItem>> = viewModel.feedDisplayItems()

    override fun shareSource(): String = item.entranceScene ?: "detail"

    /**
     * Recomputed on every new loaded item. An empty author id never counts as the owner, and with
     * no one signed in the right side is null, so the result is false: author "u1" is the owner
     * only while the signed-in userId is "u1".
     */
    override fun isOwner(): LiveData<Boolean> = viewModel.displayItem().map {
        it.feed.author.userID.isNotEmpty() && it.feed.author.userID == AccountManager.getCurrentUser()?.userId
    }

    /** The owner icon: the item's owner page. */
    fun openDetailPage() {
        // The event title is the nearest event host's title, or empty when there is none; the item
        // prefers the loaded copy, as in showDownloadSheet.
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).openOwnerDetail(
            requireContext(),
            DetailArgs(DetailEventModel(findEventHostForFragment()?.title.orEmpty()), viewModel.displayItem().value ?: displayItem, item.entranceScene, item.folderId, item.isBookmarked)
        )
    }

    /** Shows the player's controls again (before leaving for the creator from a template). */
    fun showPlaybackControls() {
        viewModel.videoState.value?.controlsVisible?.value = true
    }

    /** A tap on the item's prompt: its full info sheet (prompt, tool, references, the bottom actions). */
    fun showInfoDialog() {
        val current = viewModel.displayItem().value ?: displayItem
        // The sheet's callback ignores every state change and slide, so this page does not follow
        // the sheet.
        DetailVideoInfoDialog.show(childFragmentManager, DetailInfoDialogArgs(current, item.entranceScene), object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /** Plays the video again from where it is. */
    fun onStartPlayback() {
        setPlayerActive(true)
    }

    /** Plays the video again from its start. */
    fun resetPlayer() {
        // Writes the current player model back into the same LiveData, which notifies its
        // observers again; nothing is written when there is none.
        viewModel.videoState.value?.let { viewModel.videoState.value = it }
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
        // isHeaderShown is only ever set to true, here; ending a wipe resumes turning but leaves
        // the flag set.
        if (playing) {
            isHeaderShown = true
            autoScroller?.pause()
        } else {
            autoScroller?.resume()
        }
    }

    /** A tap on an image page: its images open in the full-screen viewer. */
    fun refreshUi() {
        // The viewer gets every image URL in adapter order and opens at the pager's current page;
        // with no view or no pager the start position is null.
        val pager = view?.findViewById<SafeViewPager2>(R.id.detailImagePager)
        requireContext().previewMultiImageFromUrls(imageAdapter.dataList.map { it.displayItem.getUri() }, pager?.currentItem)
    }

    /** Closes the detail page. */
    fun destroyLifecycle() {
        // Finishes the whole hosting activity, not only this page; a detached fragment does
        // nothing.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Dropped before the base class tears the view down, so pause and resume calls after this
        // do nothing until a new view starts the pager again.
        autoScroller = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, before the player model is handed over below, so the player sees a
        // ready page when it receives it.
        playerModel.playbackReady.value = true
        // The player starts on a new player model; the page is ready now, so the current one is
        // handed over again.
        viewModel.videoState.value?.let { viewModel.videoState.value = it }
        // A page whose player has never started stays idle here; only one that has started is
        // switched back on.
        if (playbackStarted) setPlayerActive(true)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: readiness drops first, then a started player is switched off, so a
        // page that leaves the resumed state stops playing.
        playerModel.playbackReady.value = false
        if (playbackStarted) setPlayerActive(false)
    }

    /** Called by the player once it has been asked to play this page's video. */
    fun onPlaybackStarted() {
        playbackStarted = true
    }
}
