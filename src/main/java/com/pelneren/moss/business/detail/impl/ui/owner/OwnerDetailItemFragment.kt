package com.pelneren.moss.business.detail.impl.ui.owner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common3.DialogShowTracker
import app.common3.longOrDefault
import app.detail.StateViewHost
import app.detail.info.DetailVideoInfoDialog
import app.analytics3.EventDelegate
import favorites.FavoriteChangedEvent as VideoFavoriteEvent
import app.feed.ui.DialogContract
import app.feed.ui.GestureViewDelegate
import app.feed.ui.ImagePagerViewDelegate
import app.feed.ui.ListContract
import app.feed.ui.VideoPlayerContract
import app.feed.ui.VideoPlayerViewDelegate
import app.feed.ui.VideoSeekBarBinder
import app.feed.ui.VideoTagViewDelegate
import app.imagedownload.DetailVideoMoreDialog
import app.list.ListItem
import app.log2.Logger
import app.params.getParcelableValue
import app.params.putContainerData
import app.paging.BaseFragment
import app.ui.context.FragmentModel
import app.ui.state.StateContext
import app.ui.state.StateWrapper
import app.video.model.PlaybackState
import app.video.VideoModel
import app.video.model.PlayerViewModel
import app.wiper.EnhancedVideoWiperDelegate
import analytics.Event
import app.status.Status2 as Status
import app.status.toItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelneren.moss.business.detail.impl.ui.info.DetailInfoDialogArgs
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import detail.databinding.OwnerDetailItemBinding
import detail.owner.action.FeedDisplayContract
import detail.owner.action.FeedListContract
import detail.owner.action.OwnerBottomActionViewDelegate
import detail.owner.action.OwnerBottomInfoViewDelegate
import detail.owner.action.OwnerDetailContract
import detail.owner.action.OwnerRightActionViewDelegate
import com.google.android.flexbox.FlexboxLayout
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioItemFragment
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailAdapter
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.garnovex.widget.PlayerView
import video.detail.VideoDetailItemViewModel
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.collections.listOf
import kotlin.collections.mapOf

/**
 * The owner page of a creation ([OwnerDetailActivity]): the item (its video, image pages or audio)
 * with the owner's actions, on the detail item's view model ([VideoDetailItemViewModel]) read
 * through [OwnerPageModel]: the bottom bar (edit again or recreate, reference creation, "use as"
 * video, the download sheet), the tool column (the tools for the item, the full tool list), the
 * info section (a tap opens the info sheet), the more button (the full more sheet), the seek bar
 * of a video; a creation still generating or failed gets its generation status page.
 */
class OwnerDetailItemFragment : BaseFragment(), ListContract.ListActions,
    FragmentModel<DetailEventModel>,
    FeedListContract.FeedListActions,
    StateViewHost {

    @Parcelize
    data class Item(
        val displayItem: FeedDisplayItem,
        val entranceScene: String?,
        val isBookmarked: Boolean = false,
        val folderId: String = "",
        val fromPage: String? = null,
    ) : Parcelable, ListItem {
        /**
         * Falls back to this item's hashCode when feedId is not a valid Long, so the id stays
         * usable but is not stable across differently-valued items with the same non-numeric
         * feedId.
         */
        override val id: Long
            get() = displayItem.feedId.toLongOrNull().longOrDefault(this.hashCode().toLong())

        /** The detail item page's form of this item (the view model's argument). */
        val detailItem: DetailItem
            get() = DetailItem(displayItem, entranceScene, isBookmarked, folderId, fromPage)
    }

    private val baseDelegate = VideoPlayerViewDelegate()
    private val seekDelegate = VideoSeekBarBinder()
    private val commonDelegate = ImagePagerViewDelegate()
    private val moreMenuDelegate = GestureViewDelegate()
    private val eventDelegate = EventDelegate<DetailEventModel>()
    private val tagDelegate = VideoTagViewDelegate()
    private val createStatusDelegate = OwnerBottomActionViewDelegate()
    private val detailDelegate = OwnerRightActionViewDelegate()
    private val extraDelegate = OwnerBottomInfoViewDelegate()

    override val layoutId: Int = R.layout.owner_detail_item_fragment
    override val viewModel: VideoDetailItemViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            VideoDetailItemViewModel.ViewModelFactory(this.arguments?.getParcelableValue<Item>()!!.detailItem)
        }
    )

    /** What the owner layout's bindings and the delegates read, over [viewModel]. */
    val pageModel: OwnerPageModel by lazy { OwnerPageModel(viewModel) }

    /** The image pager's adapter, bound with the view model's pages by the page's binding. */
    val imageAdapter: ImageDetailAdapter by lazy { ImageDetailAdapter(this) }

    /** True while the seek bar is being dragged. */
    private val seeking = MutableLiveData(false)

    /** What the player plays, read from the view model; ready while the page is resumed. */
    private val playerModel = object : VideoPlayerContract.Model {
        override val status: LiveData<Status> get() = viewModel.createStatus()
        override val playbackReady = MutableLiveData(false)
        override val currentItem: LiveData<FeedDisplayItem> get() = viewModel.displayItem()
        override val preloadTask: LiveData<VideoModel?> get() = viewModel.videoModel()
        override val playerModel: LiveData<PlayerViewModel?> get() = viewModel.videoState
    }
    val presenter: EnhancedVideoWiperDelegate by lazy {
        EnhancedVideoWiperDelegate(this)
    }

    companion object {
        const val TAG = "OwnerDetailItemFragment"
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the pairing follows the view
        // lifecycle; a second initViews without onDestroyView in between would register twice.
        EventBus.getDefault()
            .register(this)
        bindFragment()
        bindStatus(viewModel)
        runWhenReady {
            presenter.release()
        }
        bindSeekBar(seekState, object : DialogContract.DialogActions {
            override fun select(position: Int) {
                // Get current active player and manipulate it
                val progressState = getAudioItemFragment()?.getProgressState()
                if (progressState != null) {
                    progressState.select(position)
                } else {
                    getPlayerViews().forEach { it.onProgressChanged(position) }
                }
            }

            override fun setLevel(position: Int) {
                // Get current active player and manipulate it
                val progressState = getAudioItemFragment()?.getProgressState()
                if (progressState != null) {
                    progressState.setLevel(position)
                } else {
                    getPlayerViews().forEach { it.onSeekStop(position) }
                }
            }

            override fun dismiss() {
                // Get current active player and manipulate it
                val progressState = getAudioItemFragment()?.getProgressState()
                if (progressState != null) {
                    progressState.dismiss()
                } else {
                    getPlayerViews().forEach { it.onSeekStart() }
                }
            }
        })
        bindProgress(viewModel)
        bindMore(viewModel) {
            getPlayerViews().forEach {
                // When the more dialog shows, each player view is re-synced to whether the view
                // model's player is currently PLAYING.
                it.onPlayingChanged(viewModel.player.value?.playbackState?.value == PlaybackState.PLAYING)
            }
        }
        bindFeed(pageModel.bottomState)
        bindList(pageModel.toolState)
        bindOwnerDetail(pageModel.infoState)
        binding?.contentInclude?.tagsLayout?.let { tagsLayout ->
            bindVideoTags(tagState, tagsLayout)
        }
        val createStatus = viewModel.createStatus.value
        Logger.d(TAG) { "initViews: createStatus=$createStatus, feedId=${viewModel.item.displayItem.feedId}" }
        // Only a successful create status loads the detail data; any other status shows the
        // create-status overlay instead.
        if (createStatus is Status.Success) {
            viewModel.refreshData()
        } else {
            showCreateStatusFragment()
        }
        viewModel.createStatus.observe(viewLifecycleOwner) { status ->
            Logger.d(TAG) { "createStatus changed: $status" }
            // Success is not handled here; onGenerateSuccess removes the overlay and refreshes, so
            // this observer only has to bring the overlay back.
            if (status !is Status.Success) {
                showCreateStatusFragment()
            }
        }
        viewModel.stateResume.observe(viewLifecycleOwner) { isResume ->
            if (isResume == true && !hasSourceVideo() && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                requestCreateStatus()
            }
        }
        viewModel.itemType.observe(viewLifecycleOwner) { itemType ->
            updateAudioVisibility(itemType?.isAudio == true)
        }
        // Uses either the live itemType or the card type from the arguments, so an audio item
        // shows its container before itemType arrives.
        updateAudioVisibility(viewModel.itemType.value?.isAudio == true || viewModel.item.displayItem.itemCardType.isAudio)

        // Re-run after layout, when leftContainer has been attached, because the first call can
        // skip if the fragment is not yet active.
        binding?.leftContainer?.post {
            updateAudioVisibility(viewModel.itemType.value?.isAudio == true || viewModel.item.displayItem.itemCardType.isAudio)
        }
    }

    fun onBackClick() {
        finishPage(this)
    }

    /** The page is shown (each resume): its page view is reported. */
    fun onVisibleStart() {
        // state_type "personal" marks this page in analytics, matching the value in reportDuration
        // and getExtras.
        Event("page_view", mapOf("state_type" to "personal")).trackFragment(this)
    }

    /** The page is left (each pause): how long it was shown is reported. */
    fun reportDuration(durationInResume: Long) {

        Event(
            "page_duration",
            mapOf(
                "duration" to durationInResume,
                "video_id" to (viewModel.displayItem.value?.feedId ?: ""),
                "state_type" to "personal"
            )
        ).trackFragment(this)
    }

    /** The image pages stop turning. */
    fun dispatchPause() {
        commonDelegate.pauseAutoPlay()
    }

    /** The video plays again from its start (after the wiper's comparison). */
    fun dispatchReset() {
        viewModel.videoState.value?.let { viewModel.videoState.value = it }
    }

    /** The image pages stop turning until the page lets them again. */
    fun dispatchStop() {
        commonDelegate.setPaused(true)
        commonDelegate.pauseAutoPlay()
    }

    override fun onPause() {
        // The presenter is paused before super.onPause so it stops while the fragment is still
        // resumed.
        presenter.pause()
        super.onPause()
        playerModel.playbackReady.value = false
        dispatchHide()
    }

    override fun onResume() {
        super.onResume()
        playerModel.playbackReady.value = true
        // The player starts on a new player model; the page is ready now, so the current one is
        // handed over again.
        viewModel.videoState.value?.let { viewModel.videoState.value = it }
        // Sources with enhanceRecords restart on every resume; others only when stateResume is
        // already true.
        if (hasSourceVideo() || viewModel.stateResume.value == true) {
            requestCreateStatus()
        }
    }

    /** The image pages turn again. */
    fun dispatchAttach() {
        commonDelegate.setPaused(false)
        commonDelegate.resumeAutoPlay()
    }

    /** The video stops while the page is hidden. */
    fun dispatchHide() {
        if (playerBound) baseDelegate.setPlayerActive(false)
    }

    /** A tap on the info section: the item's full info sheet (prompt, tool, references). */
    fun dispatchRefresh() {
        val current = viewModel.displayItem.value ?: return
        DetailVideoInfoDialog.show(childFragmentManager, DetailInfoDialogArgs(current, viewModel.item.entranceScene), object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    fun getPlayerViews(): List<PlayerView.PlayerViewListener> {
        return if (playerBound) baseDelegate.playerViewListeners() else emptyList()
    }

    override fun createBinding(root: View): OwnerDetailItemBinding =
        OwnerDetailItemBinding.bind(root).also {
            it.apply {
                fragment = this@OwnerDetailItemFragment
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@OwnerDetailItemFragment.pageModel
            }
        }

    override val binding: OwnerDetailItemBinding?
        get() = super.binding as? OwnerDetailItemBinding

    override fun onDestroyView() {
        EventBus.getDefault()
            .unregister(this)
        super.onDestroyView()
    }

    override fun Fragment.bindFragment() {
        with(eventDelegate) { this@bindFragment.bindFragment() }
    }

    /** True once the item's video is in the page's player (a video item). */
    private var playerBound = false

    /** The item's video in the page's player: a video item plays while the page is resumed. */
    private fun BaseFragment.bindStatus(model: VideoDetailItemViewModel) {
        if (!model.item.displayItem.feedType.isVideoType()) return
        with(baseDelegate) {
            this@bindStatus.initVideoPlayer(playerModel)
            bindVideo()
        }
        playerBound = true
    }

    fun setSeekEnabled(enabled: Boolean) {
        binding?.slider?.isEnabled = enabled
    }

    /** The seek bar's drag state: true while it is held. */
    private val seekState = object : DialogContract.DialogState {
        override fun isVisible(): MutableLiveData<Boolean> = seeking
    }

    private fun BaseFragment.bindSeekBar(
        model: DialogContract.DialogState,
        seekCallback: DialogContract.DialogActions
    ) {
        seekDelegate.bind(this, model, seekCallback)
    }

    fun setBottomVisible(visible: Boolean) {
        binding?.actionContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPagerEnabled(enabled: Boolean) {
        binding?.pager?.isUserInputEnabled = enabled
    }

    /** An image item's pages: turning by themselves, compare while held, the viewer on a tap. */
    private fun BaseFragment.bindProgress(model: VideoDetailItemViewModel) {
        if (!model.item.displayItem.feedType.isImageType()) return
        with(commonDelegate) { this@bindProgress.bind(model) }
    }

    /** The page's gestures: a double tap likes (then [onShowDialog]), a long press opens the more sheet. */
    private fun BaseFragment.bindMore(
        model: VideoDetailItemViewModel,
        onShowDialog: (() -> Unit)?,
    ) {
        with(moreMenuDelegate) { this@bindMore.bind(model, onShowDialog, null) }
    }

    fun isMoreEnabled(): Boolean {
        return true
    }

    override val title: String
        get() {
        // The page title depends on whether the feed comes from the image edit tool.
        return if (viewModel.item.displayItem.feed.isImageEditTool()) {
            "ai_edit_detail_page"
        } else {
            "entity_detail_page"
        }
    }

    private fun BaseFragment.bindFeed(model: FeedDisplayContract.FeedDisplayState) {
        with(createStatusDelegate) { this@bindFeed.bindFeed(model) }
    }

    fun isEnabledState(): Boolean {
        return !commonDelegate.isPaused()
    }

    fun isPagerEnabled(): Boolean {
        return binding?.pager?.isUserInputEnabled ?: false
    }

    /** The back button. */
    fun onClose() {
        onBackClick()
    }

    /** Closes the page (an image-edit page's info row). */
    fun close() = onClose()

    /** The bottom bar's actions (its binding's action handler). */
    val bottomActions: FeedDisplayContract.FeedDisplayActions get() = createStatusDelegate

    fun onLikeClicked() {
        createStatusDelegate.onLikeClicked()
    }

    fun onShareClicked() {
        createStatusDelegate.onShareClicked()
    }

    fun onDownloadClicked() {
        createStatusDelegate.onDownloadClicked()
    }

    private fun BaseFragment.bindList(model: FeedListContract.FeedListState) {
        with(detailDelegate) { this@bindList.bindList(model) }
        pageModel.fetchTools()
    }

    private fun OwnerDetailItemFragment.bindOwnerDetail(model: OwnerDetailContract.OwnerDetailState) {
        extraDelegate.bindOwnerDetail(this, model)
    }

    fun refreshInfo() {
        extraDelegate.refreshInfo()
    }

    fun getImageFragment(): ImageDetailItemFragment? {
        return commonDelegate.getCurrentFragment()
    }

    fun getImageItemFragment(): ImageDetailAdapter {
        return imageAdapter
    }

    /** The item's tags, under the info section. */
    private val tagState = object : ListContract.ListState {
        override val tagItems get() = viewModel.tags()
    }

    override fun Fragment.bindVideoTags(model: ListContract.ListState, videoTagContainer: FlexboxLayout) {
        with(tagDelegate) { this@bindVideoTags.bindVideoTags(model, videoTagContainer) }
    }

    /** [callback] runs once the player has been asked to play the video. */
    fun runWhenReady(callback: () -> Unit) {
        baseDelegate.setFinishCallback(callback)
    }

    fun onGenerateSuccess() {
        Logger.d(TAG) { "onGenerateSuccess" }
        childFragmentManager.commit {
            // The tag must match the one used in showCreateStatusFragment, or the overlay stays on
            // screen.
            childFragmentManager.findFragmentByTag("DetailCreateStatusFragment")?.let { remove(it) }
        }
        viewModel.refreshData()
    }

    private fun showCreateStatusFragment() {
        // Check if the fragment is already showing
        val existingFragment = childFragmentManager.findFragmentById(R.id.stateViewContainer)
        // Replacing again would recreate the overlay and lose its state, so an existing one is
        // kept.
        if (existingFragment is DetailCreateStatusFragment) {
            Logger.i(TAG) { "showCreateStatusFragment: already showing, skip" }
            return
        }

        val item = viewModel.displayItem.value
        Logger.d(TAG) { "showCreateStatusFragment: displayItem=${item?.feedId}, stateViewContainer exists=${view?.findViewById<View>(R.id.stateViewContainer) != null}" }
        // Without a displayItem there is nothing to pass to the overlay, so nothing is shown yet.
        if (item == null) return
        childFragmentManager.commit {
            replace(
                R.id.stateViewContainer,
                DetailCreateStatusFragment().apply {
                    arguments = Bundle().apply {
                        putContainerData(
                            DetailCreateStatusFragment.Args(
                                item = item,
                                subPage = this@OwnerDetailItemFragment.viewModel.item.entranceScene,
                                fromPage = this@OwnerDetailItemFragment.viewModel.item.fromPage
                            )
                        )
                    }
                },
                "DetailCreateStatusFragment"
            )
        }
    }

    private fun requestCreateStatus() {
        // The presenter only starts once creation has succeeded.
        if (viewModel.createStatus.value !is Status.Success) return
        // A source video uses the item passed in the arguments; otherwise the loaded displayItem
        // is required, and its absence skips the start.
        val tempItem = if (hasSourceVideo()) {
            viewModel.item.displayItem
        } else {
            viewModel.displayItem.value ?: return
        }
        presenter.start(tempItem, viewModel.item.entranceScene) {
            // The callback can arrive after the fragment is gone, so players are reset only while
            // it is still active.
            if (isFragmentActive(this@OwnerDetailItemFragment)) {
                dispatchReset()
            }
        }
    }

    private fun hasSourceVideo(): Boolean {
        // A non-null enhanceRecords marks the item as having a source video, even if the list is
        // empty.
        return viewModel.item.displayItem.feed.enhanceRecords != null
    }

    private fun getAudioItemFragment(): DetailAudioItemFragment? {
        val audioTag = "DetailAudioItemFragment"
        val fragment = childFragmentManager.findFragmentByTag(audioTag)
        // The tag alone does not prove the type, so anything other than DetailAudioItemFragment
        // counts as absent.
        return if (fragment is DetailAudioItemFragment) {
            fragment
        } else {
            null
        }
    }

    /**
     * Update audio container and fragment visibility based on item type
     */
    private fun updateAudioVisibility(isAudio: Boolean) {
        // Fragment transactions need an attached fragment, so calls made too early or too late are
        // dropped.
        if (!isFragmentActive(this)) {
            Logger.v(TAG) { "syncAudioItemFragment: fragment not attached, skip. isAudio=$isAudio" }
            return
        }
        Logger.d(TAG) { "syncAudioItemFragment: isAudio=$isAudio, itemCardType=${viewModel.item.displayItem.itemCardType}, itemType=${viewModel.itemType.value}" }

        binding?.leftContainer?.apply {
            visibility = if (isAudio) View.VISIBLE else View.GONE
        }

        if (isAudio) {
            // Only add audio fragment when it's an audio item
            val audioTag = "DetailAudioItemFragment"
            // Checked by tag so repeated calls, from the observer and the posted call, add at most
            // one audio fragment.
            if (childFragmentManager.findFragmentByTag(audioTag) == null) {
                childFragmentManager.commit {
                    replace(R.id.audioItemContainer, DetailAudioItemFragment(), audioTag)
                }
            }
        } else {
            // Remove audio fragment when it's not an audio item
            val audioTag = "DetailAudioItemFragment"
            childFragmentManager.findFragmentByTag(audioTag)?.let {
                childFragmentManager.commit {
                    remove(it)
                }
            }
        }
    }

    /**
     * The more button: the item's full more sheet (favourite, delete, add to folder, feedback,
     * share); the image pages stop turning while it shows.
     */
    fun refreshFragment(): Boolean {
        // While creation is unfinished there is no sheet to show.
        if (viewModel.createStatus.value !is Status.Success) return false
        dispatchStop()

        // Register a lifecycle callback to handle fragment destruction
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f.tag == "DetailVideoMoreDialog") {
                    dispatchAttach()
                    fm.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)

        // If displayItem is null the callback stays registered and no sheet shows.
        val item = viewModel.displayItem.value ?: return false
        // folderId is passed as fromPage.
        DetailVideoMoreDialog.show(childFragmentManager, VideoMoreDialogArgs(listOf(item), false, entranceScene = viewModel.entranceScene, folderId = viewModel.folderId))
        DialogShowTracker.markShown()
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onVideoFavoriteEvent(event: VideoFavoriteEvent) {
        val e = viewModel.videoStateItem().value ?: return
        Logger.i(TAG) { "onVideoFavoriteEvent: eventVideoId=${event.videoId}, isFavorite=${event.isFavorite}, stateItemFeedId=${e.stableKey}, currentFavoriteState=${e.favoriteStateSource.value?.stateValue?.isFavorite}" }
        // Events for other videos are ignored; stableKey is compared with the event's videoId.
        if (e.stableKey != event.videoId) return
        val current = e.favoriteStateSource.value ?: return
        val newState = current.stateValue.copy(isFavorite = event.isFavorite)
        // A new StateWrapper is set, not a mutation, so observers of favoriteStateSource receive
        // the change.
        e.favoriteStateSource.value = StateWrapper(newState, StateContext(newState, false, false), "VideoFavoriteState")
        // Keeps the feed's bookmark flag in line with the favorite state.
        viewModel.displayItem.value?.feed?.permissionInfo?.setBookmarked(event.isFavorite)
        Logger.i(TAG) { "onVideoFavoriteEvent: updated favoriteState=${e.favoriteStateSource.value?.stateValue?.isFavorite}, displayItemFeedId=${viewModel.displayItem.value?.feedId}, displayItemIsBookmarked=${viewModel.displayItem.value?.feed?.isNsfwFlag()}" }
    }

    override val extras: Map<String, Any?>
        get() = mapOf(
            "state_type" to "personal",
            "entity_type" to viewModel.itemType.value?.typeName.typeOrDefault(),
            "entity_id" to (viewModel.displayItem.value?.feedId ?: ""),
        )

    override val value2: DetailEventModel?
        get() = eventDelegate.value2

    /** The generation status page reports the creation finished: the page shows it. */
    override fun onCreateStatusSuccess() {
        onGenerateSuccess()
    }
}
