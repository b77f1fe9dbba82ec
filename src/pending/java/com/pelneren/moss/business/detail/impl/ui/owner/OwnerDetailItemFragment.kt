package com.pelneren.moss.business.detail.impl.ui.owner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.common3.DialogShowTracker
import app.common3.longOrDefault
import app.common3.typeOrDefault
import app.detail.StateViewHost
import app.event.EventDelegate
import app.favorite.VideoFavoriteEvent
import app.feed.ui.DialogContract
import app.feed.ui.DetailContract
import app.feed.ui.GestureViewDelegate
import app.feed.ui.ImageDetailContract
import app.feed.ui.ImagePagerViewDelegate
import app.feed.ui.ListContract
import app.feed.ui.PlayerFeedContract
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
import app.wiper.EnhancedVideoWiperDelegate
import analytics.Event
import app.status.Status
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
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.bean.video.isNsfwFlag
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.util.finishPage
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.garnovex.widget.PlayerView
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.collections.listOf
import kotlin.collections.mapOf

class OwnerDetailItemFragment : BaseFragment(), PlayerFeedContract.PlayerActions,
    DialogContract.DialogBinder, ImageDetailContract.ImageDetailActions,
    DetailContract.DetailActions, FragmentModel<DetailEventModel>, ListContract.ListActions,
    FeedDisplayContract.FeedDisplayActions, FeedListContract.FeedListActions,
    OwnerDetailContract.OwnerDetailActions, StateViewHost {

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
    override val viewModel: OwnerDetailItemViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            OwnerDetailItemViewModel.Factory(this.arguments?.getParcelableValue<Item>()!!)
        }
    )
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
        bindSeekBar(viewModel, object : DialogContract.DialogActions {
            override fun onSeekChanged(position: Int) {
                // Get current active player and manipulate it
                val progressState = getAudioItemFragment()?.getProgressState()
                if (progressState != null) {
                    progressState.onSeekChanged(position)
                } else {
                    getPlayerViews().forEach { it.onSeekChanged(position) }
                }
            }

            override fun onStopSeek(position: Int) {
                // Get current active player and manipulate it
                val progressState = getAudioItemFragment()?.getProgressState()
                if (progressState != null) {
                    progressState.onStopSeek(position)
                } else {
                    getPlayerViews().forEach { it.onStopSeek(position) }
                }
            }

            override fun onStartSeek() {
                // Get current active player and manipulate it
                val progressState = getAudioItemFragment()?.getProgressState()
                if (progressState != null) {
                    progressState.onStartSeek()
                } else {
                    getPlayerViews().forEach { it.onStartSeek() }
                }
            }
        })
        bindProgress(viewModel)
        bindMore(viewModel) {
            getPlayerViews().forEach {
                // When the more dialog shows, each player view is re-synced to whether the view
                // model's player is currently PLAYING.
                it.setPlaying(viewModel.player.value?.playbackState?.value == PlaybackState.PLAYING)
            }
        }
        bindFeed(viewModel)
        bindList(viewModel)
        bindOwnerDetail(viewModel)
        binding?.contentInclude?.tagsLayout?.let { tagsLayout ->
            bindVideoTags(viewModel, tagsLayout)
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

    override fun onVisibleStart() {
        super.onVisibleStart()
        // state_type "personal" marks this page in analytics, matching the value in reportDuration
        // and getExtras.
        Event("page_view", mapOf("state_type" to "personal")).trackFragment(this)
    }

    override fun reportDuration(durationInResume: Long) {
        super.reportDuration(durationInResume)

        Event(
            "page_duration",
            mapOf(
                "duration" to durationInResume,
                "video_id" to (viewModel.displayItem.value?.feedId ?: ""),
                "state_type" to "personal"
            )
        ).trackFragment(this)
    }

    override fun dispatchPause() {
        commonDelegate.dispatchPause()
    }

    override fun dispatchReset() {
        baseDelegate.dispatchReset()
    }

    override fun dispatchStop() {
        commonDelegate.dispatchStop()
    }

    override fun onPause() {
        // The presenter is paused before super.onPause so it stops while the fragment is still
        // resumed.
        presenter.pause()
        super.onPause()
        dispatchHide()
    }

    override fun onResume() {
        super.onResume()
        // Sources with enhanceRecords restart on every resume; others only when stateResume is
        // already true.
        if (hasSourceVideo() || viewModel.stateResume.value == true) {
            requestCreateStatus()
        }
    }

    override fun dispatchAttach() {
        commonDelegate.dispatchAttach()
    }

    override fun dispatchHide() {
        baseDelegate.dispatchHide()
    }

    override fun dispatchRefresh() {
        moreMenuDelegate.dispatchRefresh()
    }

    override fun getPlayerViews(): List<PlayerView.PlayerViewListener> {
        return baseDelegate.getPlayerViews()
    }

    override fun createBinding(root: View): OwnerDetailItemBinding =
        OwnerDetailItemBinding.bind(root).also {
            it.apply {
                fragment = this@OwnerDetailItemFragment
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@OwnerDetailItemFragment.viewModel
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

    override fun BaseFragment.bindStatus(model: PlayerFeedContract.PlayerState) {
        with(baseDelegate) { this@bindStatus.bindStatus(model) }
    }

    override fun setSeekEnabled(enabled: Boolean) {
        baseDelegate.setSeekEnabled(enabled)
    }
    override fun BaseFragment.bindSeekBar(
        model: DialogContract.DialogState,
        seekCallback: DialogContract.DialogActions
    ) {
        with(seekDelegate) { this@bindSeekBar.bindSeekBar(model, seekCallback) }
    }

    override fun setBottomVisible(visible: Boolean) {
        commonDelegate.setBottomVisible(visible)
    }

    override fun setPagerEnabled(enabled: Boolean) {
        commonDelegate.setPagerEnabled(enabled)
    }

    override fun BaseFragment.bindProgress(model: ImageDetailContract.ImageDetailState) {
        with(commonDelegate) { this@bindProgress.bindProgress(model) }
    }

    override fun BaseFragment.bindMore(
        model: DetailContract.DetailState,
        onShowDialog: (() -> Unit)?,
        onHideDialog: (() -> Unit)?,
    ) {
        with(moreMenuDelegate) { this@bindMore.bindMore(model, onShowDialog, onHideDialog) }
    }

    override fun isMoreEnabled(): Boolean {
        return moreMenuDelegate.isMoreEnabled()
    }

    override fun getTitle(): String {
        // The page title depends on whether the feed comes from the image edit tool.
        return if (viewModel.item.displayItem.feed.isImageEditTool()) {
            "ai_edit_detail_page"
        } else {
            "entity_detail_page"
        }
    }

    override fun BaseFragment.bindFeed(model: FeedDisplayContract.FeedDisplayState) {
        with(createStatusDelegate) { this@bindFeed.bindFeed(model) }
    }

    override fun isEnabledState(): Boolean {
        return commonDelegate.isEnabledState()
    }

    override fun isPagerEnabled(): Boolean {
        return commonDelegate.isPagerEnabled()
    }

    override fun onClose() {
        createStatusDelegate.onClose()
    }

    override fun onLikeClicked() {
        createStatusDelegate.onLikeClicked()
    }

    override fun onShareClicked() {
        createStatusDelegate.onShareClicked()
    }

    override fun onDownloadClicked() {
        createStatusDelegate.onDownloadClicked()
    }

    override fun BaseFragment.bindList(model: FeedListContract.FeedListState) {
        with(detailDelegate) { this@bindList.bindList(model) }
    }

    override fun OwnerDetailItemFragment.bindOwnerDetail(model: OwnerDetailContract.OwnerDetailState) {
        with(extraDelegate) { this@bindOwnerDetail.bindOwnerDetail(model) }
    }

    override fun refreshInfo() {
        extraDelegate.refreshInfo()
    }

    override fun getImageFragment(): ImageDetailItemFragment? {
        return commonDelegate.getImageFragment()
    }

    override fun getImageItemFragment(): ImageDetailAdapter {
        return commonDelegate.getImageItemFragment()
    }

    override fun Fragment.bindVideoTags(model: ListContract.ListState, videoTagContainer: FlexboxLayout) {
        with(tagDelegate) { this@bindVideoTags.bindVideoTags(model, videoTagContainer) }
    }

    override fun runWhenReady(callback: () -> Unit) {
        baseDelegate.runWhenReady(callback)
    }

    override fun onGenerateSuccess() {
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
                                feedItem = item,
                                entranceScene = viewModel.item.entranceScene,
                                fromPage = viewModel.item.fromPage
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

    override fun onBackPressed(): Boolean {
        // Returning false while creation is unfinished lets the default back handling run.
        if (viewModel.createStatus.value !is Status.Success) return false
        dispatchStop()

        // Register a lifecycle callback to handle fragment destruction
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f.tag == "DetailVideoMoreDialog") {
                    dispatchPause()
                    fm.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)

        // If displayItem is null the callback stays registered and back is not consumed.
        val item = viewModel.displayItem.value ?: return false
        // folderId is passed as fromPage.
        DetailVideoMoreDialog.show(childFragmentManager, VideoMoreDialogArgs(listOf(item), false, entranceScene = viewModel.entranceScene, fromPage = viewModel.folderId))
        DialogShowTracker.markShown()
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onVideoFavoriteEvent(event: VideoFavoriteEvent) {
        val e = viewModel.videoState.value ?: return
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

    override fun getExtras(): Map<String, Any> =
        mapOf(
            "state_type" to "personal",
            "entity_type" to viewModel.itemType.value?.typeName.typeOrDefault(),
            "entity_id" to (viewModel.displayItem.value?.feedId ?: ""),
        )

    override fun getValue(): DetailEventModel? {
        return eventDelegate.getValue()
    }
}
