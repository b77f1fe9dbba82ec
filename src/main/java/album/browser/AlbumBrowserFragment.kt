/*
 * Runs a full-screen bottom-sheet media picker with an album list on top, a child
 * AssetPageFragment grid for the chosen album, and a strip of chosen items. The companion show()
 * stores the panel param in arguments, and puts the initial selection, pre-selected assets and
 * result callback in fields before showing. initViews wires adapters and LiveData observers on
 * AlbumBrowserViewModel. Choosing an album drives the grid through selectAlbumInChild, and each
 * change to the selected items rebuilds both the strip and the grid's selection flags. Taps in the
 * grid or the preview screen must pass count and eligibility checks before selectItem, and the
 * result reaches the callback when the dialog is confirmed or dismissed.
 */
package album.browser

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import kotlin.Function3
import app.list.ListItem
import app.list.ListState as ListItemAdapter
import app.log2.Logger
import app.media.MediaItem
import app.media.PermissionChecker
import app.paging.ViewState
import app.selectpanel.grid.AssetPageFragment
import app.selectpanel.grid.IListItemSelectController
import appenv.AppContext
import asset.AssetItem
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.impl.R
import app.creator.databinding.AlbumBrowserFragmentBinding as CreatorAlbumBrowserFragmentBinding
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewDataProvider
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewActivity
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.applyMaxWidth
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.ResourceUtils.getColor as getColorCompat
import com.pelneren.moss.common.util.getDialogMaxWidth
import com.pelneren.moss.common.util.ResourceUtils.getScreenHeight
import com.pelneren.moss.common.util.ResourceUtils.getStatusBarHeight
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.scrollToBottom
import com.pelneren.moss.common.util.setOnDebouncedClickListener
import com.pelneren.moss.common.util.showToast
import select.panel.adapter.AlbumBinder
import select.panel.adapter.DeletableMediaBinder
import select.panel.adapter.SelectMediaBinder
import select_panel.MediaRejection
import select_panel.getIneligibilityReason as checkEligibility
import select_panel.getTotalDurationViolation as checkSelectionEligibility
import select_panel.isEligible as isAllowed
import select_panel.effectiveMaxTotalCount

/**
 * Album browser dialog with an album list and an [AssetPageFragment] media grid.
 */
class AlbumBrowserFragment : BaseBottomSheetDialogFragment(), IListItemSelectController {

    // region name = 'Lifecycle and core data'

    override val fullScreen: Boolean = true
    override val draggable: Boolean = true

    /**
     * Evaluated on first read, so it takes the companion's availableHeight, which is computed once
     * when the companion is initialized.
     */
    override val peekHeight: Int by lazy { availableHeight }

    override val layoutRes: Int = R.layout.creator_album_browser_fragment

    /**
     * Assigned in onCreate, so requestPermissions must not run before then; its result handler
     * calls refreshAfterReturn whatever the user granted.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * True only when the permission check reports PARTIAL; copied into the grid view model's
     * hasMore before each album load or reload.
     */
    private var hasPartialAccess = false
    /**
     * Set only by confirmAndDismiss; onDismiss reads it so that a confirmed selection is not
     * delivered a second time.
     */
    private var confirmed = false

    val backgroundConfig: ViewState.LoadConfig =
        ViewState.LoadConfig(backgroundColor = getColorCompat(this, R.color.bg_03))

    override val binding: CreatorAlbumBrowserFragmentBinding
        get() = super.binding as CreatorAlbumBrowserFragmentBinding

    /**
     * Gives the data-bound layout this fragment as presenter and the shared view model;
     * executePendingBindings applies those variables right away rather than on the next frame.
     */
    override fun createBinding(view: View): ViewBinding =
        CreatorAlbumBrowserFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            presenter = this@AlbumBrowserFragment
            viewModel = this@AlbumBrowserFragment.viewModel
            executePendingBindings()
        }

    /**
     * Null when no argument was stored under PARAM_ARG_KEY; initViews then dismisses the dialog,
     * and the view model factory falls back to a default param.
     */
    val mediaParam: SelectMediaPanelParam? by lazy {
        arguments?.getParcelable<SelectMediaPanelParam>(PARAM_ARG_KEY)
    }

    // endregion name = 'Lifecycle and core data'

    // region name = 'ViewModel'

    // Owned by this fragment's ViewModelStore.
    val viewModel: AlbumBrowserViewModel by viewModels {
        // Quotas are counted from the pre-selected assets: videos by isVideo, audio by isSound,
        // and images as everything else. For one video, one sound and two photos this gives total
        // 4, video 1, image 2, audio 1. preSelectedAssetItems must be filled before the first
        // viewModel access, which show() does by setting it before showing.
        val param = mediaParam ?: SelectMediaPanelParam()
        AlbumBrowserViewModel.AlbumBrowserViewModelFactory(param, preSelectedAssetItems.size, videoQuota = preSelectedAssetItems.count { it.isVideo }, imageQuota = preSelectedAssetItems.count { !it.isVideo && !it.isSound },
            audioQuota = preSelectedAssetItems.count { it.isSound })
    }

    override fun isItemSelected(id: Long): Boolean = viewModel.isSelected(id)
    override fun getItemSelectedIndex(id: Long): Int = viewModel.getSelectedPosition(id)
    override fun isItemDisabled(id: Long): Boolean = viewModel.canSelect(id)
    /**
     * Returns true when the item should be blocked: it is not already selected, and either the
     * view model reports the limit reached for it or the param rejects it. refreshChildItems feeds
     * this flag to the grid rows, and openPreview passes its negation to the preview.
     */
    override fun canSelectItem(item: MediaItem): Boolean {
        if (isItemSelected(item.mediaId)) return false // already selected → allow deselect
        if (viewModel.isLimitReached(item)) return true
        val param = mediaParam
        // A null param never blocks here.
        return param != null && !param.isAllowed(item)
    }

    override fun onItemPreview(item: ListItem) {
        if (item is MediaItem) {
            openPreview(item)
        }
    }

    /**
     * Opens the fullscreen media preview page starting at the tapped item, using the
     * media items currently shown in the inner media grid.
     */
    fun openPreview(item: MediaItem) {
        val ctx = context ?: return
        // Without an attached grid whose view model has the expected type, the preview does not
        // open.
        val gridViewModel = findListFragment()?.viewModel as? AlbumMediaGridViewModel ?: return

        // Only SelectMediaItem entries carry media and other list items are dropped, so the
        // preview shows exactly the media currently loaded in the grid.
        val mediaList = gridViewModel.adapter.items.mapNotNull { listItem -> (listItem as? SelectMediaBinder.SelectMediaItem)?.mediaItem }

        // If the tapped item is not in that list, indexOfFirst gives -1 and the preview starts at
        // 0.
        val startIndex = mediaList.indexOfFirst { it.mediaId == item.mediaId }.coerceAtLeast(0)
        // The flag passed after the provider is the negation of canSelectItem, so it is true when
        // the item may be added; items added from the preview go through handleItemAdded.
        MediaPreviewActivity.open(
            ctx,
            startIndex,
            object : MediaPreviewDataProvider {
                override fun getItems(): List<MediaItem> = mediaList

                // Answers at once with an empty list, so the preview never pages beyond the items
                // already loaded.
                override fun loadMore(direction: MediaPreviewDataProvider.Direction, callback: (List<MediaItem>) -> Unit) = callback(emptyList())
            },
            !canSelectItem(item),
            { addedItem -> handleItemAdded(addedItem) }
        )
    }

    private fun handleItemAdded(addedItem: MediaItem) {
        // Returns when the fragment is no longer active, so a late call from the preview makes no
        // toast and no selection change.
        if (!isFragmentActive()) return
        Logger.logInfo(TAG) { "preview onAdd: mediaId=${addedItem.mediaId}, duration=${addedItem.duration}, isVideo=${addedItem.isVideo}, isAudio=${addedItem.isAudio}" }
        // Checks run in the same order as onItemToggled: count limit, then the per-item check,
        // then the total-duration check against the current selection. Each check stops at its
        // first failure with a toast.
        if (viewModel.isLimitReached(addedItem)) {
            // A missing param shows a limit of 0 in the toast.
            val limit = mediaParam?.effectiveMaxTotalCount ?: 0
            Logger.logInfo(TAG) { describeLimitBlock(limit) }
            showToast(getString(R.string.select_media_max_count_toast, limit))
            return
        }
        val param = mediaParam
        // The total-duration check runs only when the per-item check finds no problem; with a null
        // param both results are null and the item is accepted.
        val ineligibilityReason =
            param?.checkEligibility(addedItem) ?: param?.checkSelectionEligibility(viewModel.getSelectedItems().value ?: emptyList(), addedItem)
        if (ineligibilityReason != null) {
            Logger.logInfo(TAG) { describeIneligibleReason(ineligibilityReason) }
            showToast(formatIneligibleMessage(ineligibilityReason))
            return
        }
        viewModel.selectItem(addedItem)
        // In a single-select panel this confirms and closes right after the add.
        selectionFinished()
    }

    // endregion name = 'ViewModel'

    // region name = 'Parameters and data'

    var selectionCallback: Function3<List<MediaItem>, List<MediaItem>, Set<Long>, Unit>? = null
    /**
     * Read once in initViews and pushed into the view model with setInitialItems.
     */
    var initialSelectedItems: List<MediaItem> = emptyList()
    /**
     * Kept apart from the view model selection; shown after the selected media in the strip and
     * shrunk when the user deletes one of its entries.
     */
    var preSelectedAssetItems: MutableList<AssetItem> = mutableListOf()

    /** IDs of pre-selected asset items that the user removed from the selection. */
    private val selectedBucketIds = mutableSetOf<Long>()

    // endregion name = 'Parameters and data'

    // region name = 'Lifecycle'

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment starts, as the Activity Result API requires.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { refreshAfterReturn() }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Apply width constraint
        val context = requireContext()
        val maxWidth = getDialogMaxWidth(context)

        // A non-positive max width leaves the root unconstrained.
        if (maxWidth > 0) {
            binding.root.applyMaxWidth(maxWidth)
        }
        // Without a param there is nothing to browse, so the dialog closes before any observer or
        // child fragment is set up.
        if (mediaParam == null) {
            dismissSafely()
            return
        }

        val selectedListAdapter = viewModel.listState
        // The binder must be registered before the adapter receives DeletableItem entries from
        // refreshSelectedRecycler.
        selectedListAdapter.register(DeletableMediaBinder.DeletableItem::class.java, selectedAdapter)
        binding.placeholderBinding.rvSelected.adapter = selectedListAdapter

        binding.placeholderBinding.btnNext.setOnDebouncedClickListener { confirmAndDismiss() }

        binding.recyclerView.adapter = albumAdapter

        Logger.logInfo(TAG) { "initViews: initialSelectedItems.size=${initialSelectedItems.size}, ids=${initialSelectedItems.map { it.mediaId }}" }

        // Seeds the selection before the observer is attached; refreshSelectedRecycler then draws
        // it once directly.
        if (initialSelectedItems.isNotEmpty()) {
            viewModel.setInitialItems(initialSelectedItems)
            Logger.logInfo(TAG) { "setInitialItems done: selectedItems.size=${viewModel.getSelectedItems().value?.size.toString()}" }
        }
        refreshSelectedRecycler()

        // Each selection change rebuilds the strip and recomputes the selected, index and blocked
        // flags on the grid items.
        viewModel.getSelectedItems().observe(viewLifecycleOwner) { refreshSelectedRecycler(); refreshChildItems() }

        // Album selection → triggers child grid reload
        viewModel.selectedAlbum.observe(viewLifecycleOwner) { album ->
            val expanded = viewModel.albumListExpanded.value == true
            // The arrow is also set here so that it matches the expanded state when an album is
            // chosen; the separate observer below handles toggles.
            binding.moreIcon.rotation = if (expanded) 180f else 0f
            // A null album leaves the grid unchanged.
            album?.let { selectAlbumInChild(it.bucketId) }
        }

        viewModel.albumListExpanded.observe(viewLifecycleOwner) { expanded -> binding.moreIcon.rotation = if (expanded) 180f else 0f }

        viewModel.albums.observe(viewLifecycleOwner) { albums -> albumAdapter.items = albums.map { AlbumBinder.AlbumItem(it) } }

        // Add the AssetPageFragment for the media grid — only on first creation
        if (savedInstanceState == null) {
            // On restore, the child fragment manager recreates the grid under TAG_LIST_FRAGMENT
            // itself, so the grid is created here only when there is no saved state.
            val param = mediaParam ?: return
            // commitNow runs the transaction synchronously, so findListFragment finds the grid
            // immediately afterwards.
            childFragmentManager.commitNow {
                replace(R.id.listFragmentContainer, AssetPageFragment.newInstance("album_media", param), TAG_LIST_FRAGMENT)
            }
            Logger.logInfo(TAG) { "commitNow done, listFragment=${findListFragment()}, vm=${findListFragment()?.viewModel}" }
        }

        // Computed before loadAlbums so that hasPartialAccess is already set when a selected album
        // later reaches selectAlbumInChild.
        updatePartialAccess()
        val albumContext = context
        if (albumContext != null) {
            viewModel.loadAlbums(albumContext)
        }
    }

    /**
     * Returns quietly when the grid is absent or its view model is another type.
     */
    private fun refreshChildItems() {
        val listFragment = findListFragment() ?: return
        val gridViewModel = listFragment.viewModel as? AlbumMediaGridViewModel ?: return
        gridViewModel.pendingCursor = this
        // Each SelectMediaItem is rebuilt with its selected state, selection index and blocked
        // flag from this fragment, and any other item is kept as is. For example, after a second
        // item is picked, every media row gets its new index from getSelectedPosition.
        gridViewModel.adapter.items =
            gridViewModel.adapter.items.map { item ->
                (item as? SelectMediaBinder.SelectMediaItem)?.let {
                    SelectMediaBinder.SelectMediaItem(
                        it.mediaItem,
                        isItemSelected(it.mediaItem.mediaId),
                        getItemSelectedIndex(it.mediaItem.mediaId),
                        canSelectItem(it.mediaItem)
                    )
                } ?: item

            }
        // Rebinds every row, because a single toggle can change any item's index or blocked flag.
        gridViewModel.adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Closing without confirmation still hands the current selection to the callback; after
        // confirmAndDismiss the flag is set and delivery is skipped here.
        if (!confirmed) {
            deliverResult()
        }
        super.onDismiss(dialog)
    }

    // endregion name = 'Lifecycle'

    // region name = 'Media loading'

    fun selectAlbumInChild(albumId: Long) {
        val listFragment = findListFragment()
        Logger.logInfo(TAG) { "selectAlbumInChild: bucketId=$albumId, fragment=$listFragment" }
        if (listFragment == null) {
            Logger.e(TAG) { "selectAlbumInChild: listFragment is null!" }
            return
        }
        val viewModel = listFragment.viewModel as? AlbumMediaGridViewModel
        Logger.logInfo(TAG) { "selectAlbumInChild: vm=${viewModel}, vmClass=${listFragment.viewModel::class.java.simpleName}" }
        if (viewModel == null) {
            Logger.e(TAG) { "selectAlbumInChild: vm cast failed, actual=${listFragment.viewModel::class.java.name}" }
            return
        }

        // The controller and hasMore are set before selectAlbum so that the load that follows
        // reads them.
        viewModel.pendingCursor = this
        viewModel.hasMore = hasPartialAccess
        viewModel.selectAlbum(albumId)
    }

    /**
     * Refreshes the permission state, reloads the inner media grid and reloads the album list.
     * Called when the permission request returns.
     */
    fun refreshAfterReturn() {
        // Called from the permission result; returns if the fragment is no longer active.
        if (!isFragmentActive()) return
        updatePartialAccess()
        val listFragment = findListFragment() ?: return
        val vm = listFragment.viewModel as? AlbumMediaGridViewModel ?: return
        vm.hasMore = hasPartialAccess
        vm.pendingCursor = this
        // Reloads the grid with the new access state and then reloads the album list, since a
        // change in granted access can affect both.
        listFragment.reload()
        val ctx = context
        if (ctx != null) {
            viewModel.loadAlbums(ctx)
        }
    }

    // endregion name = 'Media loading'

    // region name = 'Permission'

    override fun requestPermissions() {
        val param = mediaParam
        // A null param requests both types; otherwise a type is requested only when its maxCount
        // is above 0. For example, videoConfig.maxCount 0 passes needVideo false.
        val needImage = param == null || param.imageConfig.maxCount > 0
        val needVideo = param == null || param.videoConfig.maxCount > 0
        permissionLauncher.launch(PermissionChecker.getRequiredPermissions(needImage, needVideo))
    }

    fun updatePartialAccess() {
        val ctx = context ?: return
        val param = mediaParam
        // The check includes video when the param is null or allows videos; any state other than
        // PARTIAL sets the flag to false.
        hasPartialAccess = PermissionChecker.checkPermission(ctx, param == null || param.videoConfig.maxCount > 0) == PermissionChecker.PermissionState.PARTIAL
    }

    // endregion name = 'Permission'

    // region name = 'Interaction'

    fun toggleAlbumList() {
        // A null value counts as collapsed, so the first toggle expands the list.
        viewModel.albumListExpanded.value = !(viewModel.albumListExpanded.value == true)
    }

    fun close() {
        dismissAllowingStateLoss()
    }

    override fun onItemToggled(item: ListItem) {
        // Already-selected items skip all checks and go straight to selectItem. New items must
        // pass the count limit, then the per-item check, then the total-duration check.
        if (item !is MediaItem) return
        if (!viewModel.isSelected(item.mediaId)) {
            if (viewModel.isLimitReached(item)) {
                // Show toast for max count limit
                val limit = mediaParam?.effectiveMaxTotalCount ?: 0
                showToast(getString(R.string.select_media_max_count_toast, limit))
                return
            }
            val param = mediaParam
            val ineligibilityReason =
                param?.checkEligibility(item) ?: param?.checkSelectionEligibility(viewModel.getSelectedItems().value ?: emptyList(), item)
            if (ineligibilityReason != null) {
                showToast(formatIneligibleMessage(ineligibilityReason))
                return
            }
        }
        viewModel.selectItem(item)
        selectionFinished()
    }

    /**
     * Builds the localized toast text for a media rejection.
     */
    private fun formatIneligibleMessage(reason: MediaRejection): String {
        // Each MediaRejection subtype maps to one string; duration limits are converted from
        // milliseconds to seconds by dividing by 1000.
        return when (reason) {
            is MediaRejection.UnsupportedType -> getString(
                R.string.select_media_mime_type_not_supported_toast
            )

            is MediaRejection.FileSizeTooLarge -> {
                // Sizes of at least 1 MiB print in MB and smaller ones in KB, both rounded to
                // whole numbers. For example, 5,242,880 bytes gives 5 MB, while 512,000 bytes is
                // about 0.49 MB and so prints as 500 KB.
                val maxDataMb = reason.maxBytes / (1024 * 1024).toDouble()
                val sizeStr =
                    if (maxDataMb >= 1) String.format("%.0f MB", maxDataMb) else String.format(
                        "%.0f KB", reason.maxBytes / 1024.toDouble()
                    )
                getString(R.string.select_media_file_size_too_large_toast, sizeStr)
            }

            is MediaRejection.DurationTooShort -> getString(
                R.string.select_media_duration_too_short_toast, reason.minMs / 1000
            )

            is MediaRejection.DurationTooLong -> getString(
                R.string.select_media_duration_too_long_toast, reason.maxMs / 1000
            )

            is MediaRejection.TotalDurationTooLong -> getString(
                R.string.select_media_total_duration_too_long_toast, reason.maxTotalMs / 1000
            )

            is MediaRejection.AspectRatioViolation -> getString(R.string.toast_aspect_ratio_unsupported)
        }
    }

    /**
     * In single-select panels (max count 1), confirms as soon as one item is selected.
     */
    fun selectionFinished() {
        // Acts only when the effective limit is exactly 1 and exactly one item is selected; with
        // higher limits the user confirms with the next button.
        val param = mediaParam ?: return
        val limit = param.effectiveMaxTotalCount
        if (limit == 1 && (viewModel.getSelectedItems().value?.size ?: 0) == 1) {
            confirmAndDismiss()
        }
    }

    fun confirmAndDismiss() {
        // Set before dismissing so that onDismiss, whenever it runs, skips its own delivery.
        confirmed = true
        deliverResult()
        dismissAllowingStateLoss()
    }

    fun deliverResult() {
        // Only items flagged isImage or isVideo are passed, so a selected item with neither flag
        // appears in neither list. The third argument is the set of removed pre-selected asset
        // IDs.
        val selected = viewModel.getSelectedItems().value ?: emptyList()
        val imageItems = selected.filter { it.isImage }
        val videoItems = selected.filter { it.isVideo }
        selectionCallback?.invoke(imageItems, videoItems, selectedBucketIds)
    }

    // endregion name = 'Interaction'

    // region name = 'Helpers'

    fun findListFragment(): AssetPageFragment? {
        // Returns null before the grid is committed, or if the tagged fragment is another type.
        return childFragmentManager.findFragmentByTag(TAG_LIST_FRAGMENT) as? AssetPageFragment
    }

    // endregion name = 'Helpers'

    fun refreshSelectedRecycler() {
        // Builds the strip with the view model's selected media first and the remaining
        // pre-selected assets after them, then scrolls to the last entry.
        val leftItems = preSelectedAssetItems.map { DeletableMediaBinder.DeletableItem(it) }
        val rightItems = viewModel.getSelectedItems().value?.map { DeletableMediaBinder.DeletableItem(it) } ?: emptyList()

        val finalList = rightItems + leftItems

        viewModel.listState.items = finalList
        viewModel.listState.notifyDataSetChanged()
        binding.placeholderBinding.rvSelected.scrollToBottom()
    }

    // region name = 'Companion'

    companion object {
        const val TAG = "AlbumBrowser"
        const val TAG_LIST_FRAGMENT = "album_media_list"
        const val PARAM_ARG_KEY = "_key_album_browser_param"

        /**
         * Computed once when the companion loads, from the application context, as screen height
         * minus status bar height; for example, 2400 − 80 = 2320.
         */
        val availableHeight: Int =
            getScreenHeight(AppContext.app.context) - getStatusBarHeight(AppContext.app.context)

        /**
         * Shows the album browser with the given selected items and pre-selected asset items,
         * unless one is already showing.
         */
        fun show(fm: FragmentManager, param: SelectMediaPanelParam, selectedItems: List<MediaItem> = emptyList(), preSelectedAssetItems: List<AssetItem> = emptyList(),
            callback: Function3<List<MediaItem>, List<MediaItem>, Set<Long>, Unit>) {
            // Allows one browser per FragmentManager: if a fragment tagged TAG already exists,
            // this call only logs and returns.
            if (isShowing(fm)) {
                Logger.w(TAG) { describeAlreadyShowing() }
                return
            }
            // The param goes into arguments, while the selections and callback are set as plain
            // fields before show, so they are in place when the lifecycle methods read them.
            AlbumBrowserFragment().apply {
                arguments = bundleOf(PARAM_ARG_KEY to param)
                initialSelectedItems = selectedItems
                this.preSelectedAssetItems = preSelectedAssetItems.toMutableList()
                selectionCallback = callback
                Logger.w(TAG) { describeShowRequest(selectedItems) }
                show(fm, TAG)
            }
        }

        /**
         * Matches any fragment tagged TAG in the given manager.
         */
        fun isShowing(fm: FragmentManager): Boolean = fm.findFragmentByTag(TAG) != null

        private fun describeAlreadyShowing(): String = "AlbumBrowserFragment is already showing"

        private fun describeShowRequest(selectedItems: List<MediaItem>): String =
            "show: selectedItems.size=${selectedItems.size}, ids=${selectedItems.map { it.mediaId }}"

        /** Logged when [handleItemAdded] finds the selection limit already reached. */
        private fun describeLimitBlock(limit: Int): String = "preview onAdd: blocked by isItemTypeAtLimit, maxCount=$limit"

        private fun describeIneligibleReason(reason: MediaRejection): String = "preview onAdd: blocked by ineligibilityReason=$reason"
    }

    // endregion name = 'Companion'

    private val selectedAdapter by lazy {
        DeletableMediaBinder { item ->
            val assetItem = item.assetItem
            // Deleting a pre-selected asset removes it by id, records the id for the result, and
            // recomputes all four quotas with the same rules as the view model factory. For
            // example, removing the only video from one video and two photos leaves total 2, video
            // 0, image 2.
            if (assetItem != null) { // pre-selected asset item removed
                preSelectedAssetItems.removeAll { it.id == assetItem.id }
                selectedBucketIds.add(assetItem.id)
                viewModel.totalQuota = (preSelectedAssetItems.size)
                viewModel.videoQuota = (preSelectedAssetItems.count { it.isVideo })
                viewModel.imageQuota = (preSelectedAssetItems.count { !it.isVideo && !it.isSound })
                viewModel.audioQuota = (preSelectedAssetItems.count { it.isSound })
                refreshSelectedRecycler()
            }
            // A row backed by media is deselected in the view model; for that case the strip is
            // not redrawn here.
            item.mediaItem?.let {
                viewModel.deselectItem(it)
            }
        }
    }

    private val albumAdapter by lazy {
        ListItemAdapter().apply {
            // Choosing an album collapses the list and sets selectedAlbum, whose observer in
            // initViews loads that album into the grid.
            register(AlbumBinder.AlbumItem::class.java, AlbumBinder { item ->
                viewModel.albumListExpanded.value = false
                viewModel.selectedAlbum.value = item.album
            })
        }
    }
}
