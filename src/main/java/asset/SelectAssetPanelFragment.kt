/*
 * Shows a draggable bottom sheet where the user picks server-side assets from two pages, Uploads
 * and Creation, on top of media that the opener already selected. show() stores the opener's
 * params, items and callback, and the panel view model is built from them. Page grids read
 * selection state back through the DataLoader overrides. Clicks and preview adds pass through
 * type-count and total-duration limits before toggling the view model's item list. Audio assets
 * are first downloaded and trimmed, then selected. Every change to the list redraws the selected
 * strip and all loaded pages. On confirm or dismiss, the result callback gets the list exactly
 * once.
 */
package asset

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import select.panel.adapter.AssetMediaBinder
import select.panel.adapter.DeletableMediaBinder
import appenv.AppContext
import asset.AssetPanel.AssetTab
import app.creator.util.RemoteMediaCache
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewDataProvider as DataProvider
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewActivity
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.setOnDebouncedClickListener as debounceClick
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.getColor
import com.pelneren.moss.common.util.getNavigationBarHeight
import com.pelneren.moss.common.util.realScreenHeight as getScreenHeight
import com.pelneren.moss.common.util.statusBarHeight as getStatusBarHeight
import com.pelneren.moss.common.util.isFragmentActive as isFragmentAlive
import com.pelneren.moss.common.util.setMarginBottom
import com.pelneren.moss.common.util.visible as show
import com.pelneren.moss.common.util.ResourceUtils.toast
import app.creator.databinding.SelectAssetPanelBinding
import app.common3.dpToPx
import app.selectpanel.grid.AssetPageFragment
import app.selectpanel.grid.DataLoader
import kotlinx.coroutines.launch
import app.list.ListItem
import app.log2.Logger
import app.media.MediaItem
import app.paging.LoadingState
import app.paging.NetworkErrorState
import app.paging.ViewState
import annotations.ClaymoreServiceLoader
import creatorpanel.CreatorPanel
import java.io.File

/**
 * Select asset panel.
 */
class SelectAssetPanelFragment : BaseBottomSheetDialogFragment(), DataLoader {

    // ───────────────────────────── Data / Params ─────────────────────────────

    /** SelectMediaPanelParam passed from the opener. */
    private val panelParam: SelectMediaPanelParam? by lazy {
        // Null when the panel was opened without arguments; onViewCreated then dismisses at once.
        arguments?.getParcelable<SelectMediaPanelParam>(paramKey)
    }

    /** Whether only audio assets should be shown in the panel. */
    val isAudioOnly: Boolean by lazy {
        // Read from the same arguments bundle that show() fills, so it is false unless show() was
        // called with audioOnly set.
        arguments?.getBoolean(audioOnlyKey, false) ?: false
    }

    /** ViewModel bound to the current panel instance. */
    val viewModel: AssetPanel by viewModels {
        // The factory runs on first access, in onViewCreated, so startIndex and preSelectedMedia
        // must already be set by show(). The counts and durations describe the pre-selected media
        // at that moment; onSelectedItemUpdated pushes new values when any of it is removed. For
        // example, pre-selected videos of 3000 ms and 5000 ms give a video count of 2 and a video
        // duration of 8000.
        val param = panelParam ?: SelectMediaPanelParam()
        AssetPanel.SelectAssetPanelViewModelFactory(
            param,
            startIndex,
            preSelectedMedia.count { it.isVideo },
            preSelectedMedia.count { it.isImage },
            preSelectedMedia.count { it.isAudio },
            preSelectedMedia.filter { it.isAudio }.sumOf { it.duration },
            preSelectedMedia.filter { it.isVideo }.sumOf { it.duration }
        )
    }

    /** Binding of this panel. */
    override val binding: SelectAssetPanelBinding
        get() = super.binding as SelectAssetPanelBinding

    /** Bind the layout of this view. */
    override fun createBinding(rootView: View): SelectAssetPanelBinding {
        // The layout binds both to this fragment and to the view model, and executePendingBindings
        // applies those variables before the first frame.
        return SelectAssetPanelBinding.bind(rootView).apply {
            lifecycleOwner = viewLifecycleOwner
            setSelectPanelModel(this@SelectAssetPanelFragment)
            setUploadModel(viewModel)
            executePendingBindings()
        }
    }

    /** Loading state style with the panel background color. */
    private val loadingConfig = ViewState.LoadConfig(backgroundColor = getColor(R.color.bg_05))

    /**
     * Gives the layout one shared LoadConfig instance, which uses the panel background colour.
     */
    fun getBackgroundStyle(): ViewState.LoadConfig = loadingConfig

    /** Listener for panel results. */
    var resultCallback: ((
        selected: List<AssetItem>,
        preSelectedMediaIds: Set<Long>,
        confirmed: Boolean,
        trimResults: Map<Long, MediaTrimResult>
    ) -> Unit)? = null

    /** Items already selected when the panel opens. */
    var initialItems: List<AssetItem> = emptyList()

    /** Pre-selected media items, used to pre-fill the selected list. */
    var preSelectedMedia: MutableList<MediaItem> = mutableListOf()

    /** IDs of pre-selected media removed from the selected list. */
    private val selectedMediaIds = mutableSetOf<Long>()

    /** Trim results from MediaTrim, keyed by asset ID. */
    val trimResults = mutableMapOf<Long, MediaTrimResult>()

    /** Whether the panel has already returned a confirmed selection. */
    private var confirmed = false

    /** Start index. */
    var startIndex: Int = 0

    /** ViewPager2 adapter. */
    private var pagerAdapter: PagerAdapter? = null

    /** Guard flag: true while MediaTrim activity is in progress. */
    private var isTrimInProgress: Boolean = false

    /**
     * Together with expandOnOpen, the sheet opens fully expanded, and peekHeight makes the
     * collapsed height equal to the full panel height.
     */
    override val draggable = true

    override val expandOnOpen get() = true

    override val peekHeight get() = panelHeight

    /** Layout resource. */
    override val layoutRes: Int = R.layout.creator_select_asset_panel_fragment

    // ───────────────────────────── Adapters ─────────────────────────────

    /** Created lazily because binder references callbacks of the current panel. */
    private val previewAdapter: DeletableMediaBinder by lazy {
        // A delete in the selected strip calls back into onSelectedItemUpdated, which handles both
        // pre-selected media and picked assets.
        DeletableMediaBinder(::onSelectedItemUpdated)
    }

    // ───────────────────────────── Responsive height ─────────────────────────────

    private val panelHeight by lazy {
        // Only reads the companion value, which is computed once when the companion is
        // initialised, so rotation or resizing does not change it.
        maxPanelHeight
    }

    // ───────────────────────────── Pager adapter ─────────────────────────────

    inner class PagerAdapter(
        fragment: Fragment,
        val panelParam: SelectMediaPanelParam
    ) : FragmentStateAdapter(fragment) {

        /**
         * Two fixed pages, and position maps to tab here, in onPageSelected and in the tab clicks:
         * 0 is Uploads, and any other position is Creation.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val tab = if (position == 0) AssetTab.UPLOADS else AssetTab.CREATION
            // Each page gets the tab by enum name and the same panel param, and asks this panel
            // for its selection state later through applyPageState.
            return AssetPageFragment.newInstance("asset", panelParam, tab.name)
        }
    }

    // ───────────────────────────── Lifecycle ─────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lifts the whole sheet above a visible navigation bar; with no bar the inset is 0 and the
        // margin is left unchanged.
        val bottomInset = requireContext().getNavigationBarHeight()
        if (bottomInset > 0) {
            binding.root.setMarginBottom(bottomInset)
        }

        // Checked before the view model is first touched, so no page, observer or adapter is set
        // up for a panel without params.
        if (panelParam == null) {
            // The panel cannot work without its params.
            dismissSafely()
            return
        }

        // Register adapters
        val adapter = viewModel.adapter
        // Only deletable items are registered, and refreshSelectedList fills the shared adapter
        // with nothing else.
        adapter.register(DeletableMediaBinder.DeletableItem::class.java, previewAdapter)

        // Bind selected list
        binding.childBinding.rvSelected.adapter = adapter

        // Bind button
        binding.childBinding.btnNext.debounceClick { confirmAndDismiss() }

        // Initialize
        if (initialItems.isNotEmpty()) {
            // Items are set before the observers attach, and refreshSelectedList is then called
            // directly so the strip shows them at once.
            viewModel.setItems(initialItems)
        }
        refreshSelectedList()
        observeViewModel()
        // setupPager jumps to startIndex before the audio-only block below forces the Uploads tab,
        // so that block only changes the view model's tab and type values.
        setupPager()
        bindTabClicks()

        // SOUND filter
        if (isAudioOnly) {
            // Hides the row that holds the tab controls, so an audio-only panel offers no tab
            // switching.
            binding.linearContainer.isVisible = false
            viewModel.primaryTab.value = AssetTab.UPLOADS
            viewModel.assetType.value = AssetType.SOUND
        }

        val initialTab = viewModel.primaryTab.value
        // Falls back to Uploads when the tab value is still null.
        updateTabStyle(initialTab ?: AssetTab.UPLOADS)

        // Initial page state after ViewPager is measured
        binding.assetsViewPager.post { applyPageState(binding.assetsViewPager.currentItem) }
    }

    /**
     * confirmAndDismiss sets confirmed before dismissing, so a confirmed close sends one result
     * with confirmed=true, and any other close sends one with confirmed=false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!confirmed) notifyResult(false)
        super.onDismiss(dialog)
    }

    // ───────────────────────────── Public helpers ─────────────────────────────

    /** Whether the item is already selected. */
    override fun isSelected(id: Long): Boolean = viewModel.isSelected(id)

    /** Position of the item in the selection. */
    override fun getItemSelectIndex(id: Long): Int = viewModel.getSelectedIndex(id)

    // Assets are on the server already: none uploads here, and the panel lists no local media.
    override fun isUploading(id: Long): Boolean = false

    /**
     * Media items are never disabled here; only assets are limited, through isAssetDisabled.
     */
    override fun isItemDisabled(item: MediaItem): Boolean = false

    /** Whether an unselected item is blocked because its type reached the limit. */
    override fun isAssetDisabled(item: AssetItem): Boolean {
        // A selected asset is never disabled, so the user can always deselect it even when its
        // type is at the limit.
        if (isSelected(item.id)) return false
        return viewModel.hasReachedTypeLimit(item)
    }

    // ───────────────────────────── Selected list ─────────────────────────────

    /** Sync pre-selected and newly selected items to the preview adapter. */
    private fun refreshSelectedList() {
        // Pre-selected media items first
        val preSelectedItems = preSelectedMedia.map { DeletableMediaBinder.DeletableItem(it) }
        // Newly selected asset items
        val assetItems = (viewModel.items.value ?: emptyList())
            .map { DeletableMediaBinder.DeletableItem(it) }
        // Pre-selected media always comes before picked assets. The whole list is replaced and
        // redrawn, because both parts can change on their own.
        viewModel.adapter.items = preSelectedItems + assetItems
        viewModel.adapter.notifyDataSetChanged()
        binding.childBinding.rvSelected.show()
    }

    /** Auto-confirm when only one item can be selected. */
    private fun autoConfirmIfSingle() {
        val param = panelParam ?: return
        // Applies only when the param allows exactly one item in total; the count checked is the
        // view model's asset list, and pre-selected media is not counted.
        if (param.maxTotalCount != 1) return
        if (viewModel.items.value?.size == 1) confirmAndDismiss()
    }

    // ───────────────────────────── Confirm / Dismiss ─────────────────────────────

    /** Confirmation flow. */
    fun confirmAndDismiss() {
        // Set before notifyResult and the dismiss, so onDismiss sees it and does not send a second
        // result.
        confirmed = true
        notifyResult(true)
        dismissAllowingStateLoss()
    }

    /** Dismiss flow. */
    fun dismissPanel() {
        dismissAllowingStateLoss()
    }

    /**
     * Return the selected list to the opener.
     *
     * confirmed=true: confirm or auto-confirm.
     * confirmed=false: explicit discard.
     */
    fun notifyResult(confirmed: Boolean) {
        // Sends the fragment's own set of removed pre-selected IDs and its map of trim results,
        // with the current asset list, or an empty list when the list is null.
        val items = viewModel.items.value ?: emptyList()
        resultCallback?.invoke(
            items,
            selectedMediaIds,
            confirmed,
            trimResults
        )
    }

    // ───────────────────────────── Pager / tabs ─────────────────────────────

    fun setupPager() {
        val param = panelParam ?: return
        // A new adapter and a new page-change callback are made on every call, so setupPager is
        // only meant to run once per view, from onViewCreated.
        pagerAdapter = PagerAdapter(this, param)
        binding.assetsViewPager.adapter = pagerAdapter
        binding.assetsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val tab = if (position == 0) AssetTab.UPLOADS else AssetTab.CREATION
                viewModel.primaryTab.value = tab
                updateTabStyle(tab)
                // Each page switch updates the tab value and style, then pushes the filter state
                // into the page that became visible.
                applyPageState(position)
            }
        })
        // Jumps without animation, so the first page shown is startIndex and not page 0.
        binding.assetsViewPager.setCurrentItem(startIndex, false)
    }

    fun bindTabClicks() {
        binding.subtitleText.debounceClick { binding.assetsViewPager.setCurrentItem(0, true) }
        binding.titleText2.debounceClick { binding.assetsViewPager.setCurrentItem(1, true) }
        binding.secondImage.debounceClick {
            // A null flag counts as off, so the first tap turns it on; the icon's selected state
            // and the current page then follow the new value.
            viewModel.favoriteFlag.value = viewModel.favoriteFlag.value != true
            binding.secondImage.isSelected = viewModel.favoriteFlag.value == true
            applyPageState(binding.assetsViewPager.currentItem)
        }
    }

    private fun updateTabStyle(tab: AssetTab) {
        val isUploads = tab == AssetTab.UPLOADS

        // Resource 0 clears the background, so only the active tab shows the selected drawable.
        binding.subtitleText.setBackgroundResource(if (isUploads) R.drawable.creator_asset_primary_tab_selected_bg else 0)
        binding.titleText2.setBackgroundResource(if (!isUploads) R.drawable.creator_asset_primary_tab_selected_bg else 0)

        binding.subtitleText.setTextColor(if (isUploads) primaryTextColor else secondaryTextColor)
        binding.titleText2.setTextColor(if (!isUploads) primaryTextColor else secondaryTextColor)
    }

    private fun applyPageState(position: Int) {
        // Returns without doing anything when the page fragment does not exist yet or its view
        // model is of another type. That is why onViewCreated posts the first call until after the
        // pager is laid out.
        val fragment = getPageFragment(position) ?: return
        val binder = fragment.viewModel as? AssetGridListViewModel ?: return
        binder.selection = this
        binder.checked = viewModel.favoriteFlag.value == true
        binder.type = viewModel.assetType.value ?: AssetType.ALL
        // Only a page that has already loaded is refreshed; a page that has not loaded picks up
        // the new flag and type on its own first load.
        if (binder.isLoaded()) {
            binder.refresh(true)
        }
    }

    private fun getCurrentPageFragment(): AssetPageFragment? {
        return getPageFragment(binding.assetsViewPager.currentItem)
    }

    fun getPageFragment(position: Int): AssetPageFragment? {
        val adapter = pagerAdapter ?: return null
        // FragmentStateAdapter adds each page with the tag "f" plus its item id, and that id is
        // the position by default, so page 1 is found as "f1". A page not created yet returns
        // null.
        return childFragmentManager.findFragmentByTag("f${adapter.getItemId(position)}") as? AssetPageFragment
    }

    // ───────────────────────────── ViewModel observe ─────────────────────────────

    private fun observeViewModel() {
        // The container is shown only in states that are neither loading nor network error.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            // Hide the content while loading or on a network error.
            binding.container.isVisible = state !is NetworkErrorState && state !is LoadingState
        }

        viewModel.items.observe(viewLifecycleOwner) { list ->
            refreshSelectedList()
            // Every change to the selection redraws both the strip and all loaded pages, since an
            // item's index and disabled state can change elsewhere on the page.
            rebindAssetFragments()
        }
    }

    inner class AssetPreviewDataProvider(private val items: List<AssetItem>) : DataProvider {
        /**
         * Builds new MediaItems on each call from the fixed asset list given at preview time.
         */
        override fun getItems(): List<MediaItem> = items.map { convertAssetToMediaItem(it) }

        override fun loadMore(
            direction: DataProvider.Direction,
            callback: (List<MediaItem>) -> Unit
        ) {
            // The preview gets a fixed list, so there is nothing more to load.
            callback(emptyList())
        }
    }

    /** Rebind selection states of all loaded ViewPager pages. */
    private fun rebindAssetFragments() {
        val adapter = pagerAdapter ?: return
        val count = adapter.itemCount
        for (i in 0 until count) {
            val fragment = getPageFragment(i) ?: continue
            val binder = fragment.viewModel as? AssetGridListViewModel ?: continue
            binder.selection = this
            // Each grid cell is rebuilt with the current selected flag, index and disabled state.
            // Other item kinds are kept, and the full redraw below refreshes every cell.
            binder.adapter.items = binder.adapter.items.map { item ->
                if (item is AssetMediaBinder.AssetMediaItem) {
                    AssetMediaBinder.AssetMediaItem(
                        item.assetItem,
                        isSelected(item.assetItem.id),
                        getItemSelectIndex(item.assetItem.id),
                        isAssetDisabled(item.assetItem)
                    )
                } else {
                    item
                }
            }
            binder.adapter.notifyDataSetChanged()
        }
    }

    // ───────────────────────────── Preview ─────────────────────────────

    /** Open the preview for the assets of the current page. */
    override fun onItemPreview(item: ListItem) {
        // Only assets can be previewed, and the preview is built from the page that is visible
        // now.
        if (item !is AssetItem) return
        val fragment = getCurrentPageFragment() ?: return
        val assetBinder = fragment.viewModel as? AssetGridListViewModel ?: return
        val assets = assetBinder.adapter.items
            .filterIsInstance<AssetMediaBinder.AssetMediaItem>()
            .map { it.assetItem }
        // Returns without opening anything when the tapped asset is no longer in the page's list,
        // for example after a refresh.
        val index = assets.indexOfFirst { it.id == item.id }.takeIf { it >= 0 } ?: return

        // The add action is offered only when the asset is not disabled at the time of opening.
        // Limits are checked again inside onAdd, because the selection can change while the
        // preview is open.
        MediaPreviewActivity.open(
            requireContext(),
            index,
            AssetPreviewDataProvider(assets),
            !isAssetDisabled(item),
            onAdd@{ addedItem: MediaItem ->
                if (!isFragmentAlive()) return@onAdd
                // Matches the preview's mediaId against asset ids, which works because
                // convertAssetToMediaItem uses the asset id as the media id.
                val asset = assets.firstOrNull { it.id == addedItem.mediaId } ?: return@onAdd
                Logger.d(TAG) {
                    "preview onAdd: assetId=${asset.id}, durationSeconds=${asset.durationSeconds}, isVideo=${asset.isVideo}, isAudio=${asset.isSound}"
                }
                if (viewModel.hasReachedTypeLimit(asset)) {
                    Logger.d(TAG) { "preview onAdd: blocked by isAssetItemTypeAtLimit" }
                    toast(getString(R.string.select_media_max_count_toast, panelParam?.maxTotalCount ?: 0))
                    return@onAdd
                }
                if (viewModel.isTotalDurationExceeded(asset)) {
                    Logger.d(TAG) { "preview onAdd: blocked by isAssetTotalDurationExceeded" }
                    toast(
                        getString(
                            R.string.select_media_total_duration_too_long_toast,
                            viewModel.remainingDurationMs(asset) / 1000
                        )
                    )
                    return@onAdd
                }
                // Toggles the asset directly, so an audio asset added from the preview is not
                // trimmed first, unlike one clicked in onItemConfirm.
                viewModel.toggleItem(asset)
                autoConfirmIfSingle()
            }
        )
    }

    // ───────────────────────────── Binder helpers ─────────────────────────────

    /** Toggle the selection of a clicked asset. */
    override fun onItemConfirm(item: ListItem) {
        if (item !is AssetItem) return

        // The checks run in order: deselect, type limit, audio, total duration, then plain select.
        // Because audio is checked before total duration, an audio asset that is too long can
        // still be trimmed down to the budget left, and launchAudioTrim does its own duration
        // check.
        if (viewModel.isSelected(item.id)) {
            // Dropping the trim result keeps computeRemainingTotalDuration from counting a
            // deselected item's trimmed length.
            trimResults.remove(item.id)
            viewModel.toggleItem(item)
        } else if (viewModel.hasReachedTypeLimit(item)) {
            toast(
                getString(R.string.select_media_max_count_toast, panelParam?.maxTotalCount ?: 0)
            )
        } else if (item.isSound) {
            launchAudioTrim(item)
        } else if (viewModel.isTotalDurationExceeded(item)) {
            // Milliseconds are turned into whole seconds for the message; 9500 ms left shows as 9.
            val remaining = viewModel.remainingDurationMs(item) / 1000
            toast(
                getString(R.string.select_media_total_duration_too_long_toast, remaining)
            )
        } else {
            viewModel.toggleItem(item)
            // Selecting through here can close the panel at once when only one item is allowed.
            autoConfirmIfSingle()
        }
    }

    // ───────────────────────────── Utils / Deps impl ─────────────────────────────

    /** Handle item delete from selected list. */
    private fun onSelectedItemUpdated(item: DeletableMediaBinder.DeletableItem) {
        // A deletable item holds either a pre-selected media item or a picked asset, and each
        // branch handles one of the two.
        val media = item.mediaItem
        if (media != null) {
            preSelectedMedia.removeAll { it.mediaId == media.mediaId }
            // Records the removed ID so the opener can drop it through preSelectedMediaIds. All
            // counts and durations are then computed again from what is left: removing a 3000 ms
            // video from videos of 3000 ms and 5000 ms leaves a count of 1 and a duration of 5000.
            selectedMediaIds.add(media.mediaId)
            viewModel.updateSelected(preSelectedMedia.size)
            viewModel.setPreSelectedVideoCount(preSelectedMedia.count { it.isVideo })
            viewModel.setPreSelectedImageCount(preSelectedMedia.count { it.isImage })
            viewModel.setPreSelectedAudioCount(preSelectedMedia.count { it.isAudio })
            viewModel.setPreSelectedAudioDurationMs(preSelectedMedia.filter { it.isAudio }.sumOf { it.duration })
            viewModel.setPreSelectedVideoDurationMs(preSelectedMedia.filter { it.isVideo }.sumOf { it.duration })
            // The strip is refreshed by hand here, because removing pre-selected media does not
            // change the view model's item list, which is what the observer watches.
            refreshSelectedList()
        }
        val assetItem = item.assetItem
        if (assetItem != null) {
            // The trim result is dropped before removing the asset, so the duration budget stays
            // in line with the selection.
            trimResults.remove(assetItem.id)
            viewModel.removeItem(assetItem)
        }
    }

    /** Convert an asset into a media item for the preview. */
    private fun convertAssetToMediaItem(item: AssetItem): MediaItem {
        // Video and sound use videoUrl when it has content, and images always use url; an empty
        // videoUrl falls back to url.
        val mediaUri = if ((item.isVideo || item.isSound) && item.videoUrl.isNotEmpty()) {
            item.videoUrl
        } else {
            item.url
        }
        Logger.d(TAG) {
            "assetItemToMediaItem: isVideo=${item.isVideo}, videoUrl=${item.videoUrl}, url=${item.url}, mediaUri=$mediaUri"
        }
        // The MIME type comes only from fileType, so any type other than video or sound is treated
        // as a JPEG image.
        val mimeType = when (item.fileType) {
            AssetType.VIDEO -> "video/mp4"
            AssetType.SOUND -> "audio/mpeg"
            else -> "image/jpeg"
        }
        // Size, date and duration are set to zero because the asset is remote. A sound item also
        // carries its url as the upload path.
        return MediaItem(
            item.id,
            Uri.parse(mediaUri),
            item.name,
            mimeType,
            fileSize = 0L,
            dateModified = 0L,
            duration = 0L,
            isVideo = item.isVideo,
            isAudio = item.isSound,
            uploadOssPath = if (item.isSound) item.url else null
        )
    }

    companion object {

        /**
         * Also the fragment tag, which isShowing uses to find an open panel.
         */
        const val TAG = "SelectAssetPanel"

        /**
         * Not read anywhere in this file.
         */
        const val selectAssetListKey = "select_asset_list"

        const val paramKey = "_key_select_asset_panel_param"

        const val audioOnlyKey = "_key_select_asset_panel_audio_only"

        private val primaryTextColor: Int by lazy {
            // Read from the application context on first use and then cached for the life of the
            // process.
            AppContext.app.context.getColor(R.color.text_00)
        }

        private val secondaryTextColor: Int by lazy {
            AppContext.app.context.getColor(R.color.text_02)
        }

        /** Max panel height: 70% of the screen below the status bar. */
        val maxPanelHeight: Int =
            ((AppContext.app.context.getScreenHeight() - AppContext.app.context.getStatusBarHeight() - 10.dpToPx()) * 0.7).toInt()

        /**
         * Open the panel.
         *
         * @param fm supports activity or fragment as opener
         * @param param SelectMediaPanelParam
         * @param selectedItems initially selected AssetItems
         * @param preSelectedMediaItems pre-selected MediaItems to pre-fill on panel open
         * @param startIndex default tab index
         * @param audioOnly whether only audio assets are shown
         * @param callback called after confirm / dismiss
         */
        fun show(
            fm: FragmentManager,
            param: SelectMediaPanelParam,
            selectedItems: List<AssetItem> = emptyList(),
            preSelectedMediaItems: List<MediaItem> = emptyList(),
            startIndex: Int = 0,
            audioOnly: Boolean = false,
            callback: (
                selected: List<AssetItem>,
                preSelectedMediaIds: Set<Long>,
                confirmed: Boolean,
                trimResults: Map<Long, MediaTrimResult>
            ) -> Unit
        ) {
            // Only one panel per fragment manager: a second call while the tag is present is
            // logged and ignored, and its callback is never invoked.
            if (isShowing(fm)) {
                Logger.i(TAG) { "SelectAssetPanelFragment is already showing" }
                return
            }

            SelectAssetPanelFragment().apply {
                // Only the param and the audio flag go into the arguments bundle. Items,
                // pre-selected media, start index and callback are plain fields set before show(),
                // ahead of onViewCreated and the view model factory.
                arguments = bundleOf(
                    paramKey to param,
                    audioOnlyKey to audioOnly
                )
                initialItems = selectedItems
                // Copied into a mutable list because removing items from the strip changes it in
                // place.
                preSelectedMedia = preSelectedMediaItems.toMutableList()
                this.startIndex = startIndex
                resultCallback = callback
                show(fm, TAG)
            }
        }

        /** Check panel existence in a fragment manager. */
        fun isShowing(fm: FragmentManager): Boolean = fm.findFragmentByTag(TAG) != null
    }

    // ───────────────────────────── Download & trim ─────────────────────────────

    /** Download the audio asset, then open the trim page for it. */
    fun launchAudioTrim(item: AssetItem) {
        val param = panelParam ?: return
        // Blocks only when the full length goes over the budget and what remains is shorter than
        // the minimum trim length. For example, with min 3000 ms and 2000 ms left it shows a
        // toast; with 5000 ms left it goes on, and getMaxDuration caps the trim at 5000.
        if (viewModel.isTotalDurationExceeded(item) &&
            computeRemainingTotalDuration() < param.audioConfig.minDurationMs
        ) {
            toast(
                getString(
                    R.string.select_media_total_duration_too_long_toast,
                    viewModel.remainingDurationMs(item) / 1000
                )
            )
            return
        }
        Logger.i(TAG) {
            "launchAudioTrim: assetId=${item.id}, durationSeconds=${item.durationSeconds}, resourceUrl=${item.resourceUrl}"
        }
        // The download runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            val file = downloadRemoteMedia(item.resourceUrl, param.audioConfig.maxFileSizeBytes)
            // A failed or oversized download is only logged, and the asset stays unselected.
            if (file == null) {
                Logger.e(TAG) { "launchAudioTrim: downloadRemoteMedia returned null" }
                return@launch
            }
            val uri = file.toUri()
            val durationMs = item.durationMs
            val minDurationMs = param.audioConfig.minDurationMs
            // The upper trim bound combines the per-item maximum with the total budget left.
            val maxDurationMs = getMaxDuration()
            Logger.i(TAG) {
                "launchAudioTrim: launching voiceTrim, durationMs=$durationMs, minDurationMs=$minDurationMs, maxDurationMs=$maxDurationMs"
            }
            launchTrim(
                item,
                MediaTrimParam(
                    uri,
                    MediaType.Audio(item.url),
                    durationMs,
                    minDurationMs,
                    maxDurationMs,
                    param.audioConfig.trimHintText
                )
            )
        }
    }

    /** Open the trim page; the trimmed asset is selected when a result comes back. */
    private fun launchTrim(item: AssetItem, param: MediaTrimParam) {
        // A second launch is ignored while a trim is open, so quick double taps on audio items do
        // not stack trim pages.
        if (isTrimInProgress) {
            Logger.i(TAG) { "launchTrim: already in progress, skip assetId=${item.id}" }
            return
        }
        val activity = activity ?: return
        // Set only once the activity is known, so the flag is never left on without a trim being
        // started.
        isTrimInProgress = true
        Logger.i(TAG) {
            "launchTrim: launching assetId=${item.id}, type=${param.mediaType::class.simpleName}, srcUri=${param.srcUri}, durationMs=${param.durationMs}"
        }
        // The callback clears the flag first. A null result means nothing was trimmed, so nothing
        // is selected. On success the result is stored before the toggle, so
        // computeRemainingTotalDuration already counts the trimmed length when the selection
        // changes.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).trimMedia(activity, param, null) { result ->
            isTrimInProgress = false
            Logger.i(TAG) { "launchTrim: result for assetId=${item.id}, result=$result" }
            if (result == null) return@trimMedia
            trimResults[item.id] = result
            viewModel.toggleItem(item)
            autoConfirmIfSingle()
        }
    }

    /**
     * Calculate the maximum duration for trimming.
     * Considers both maxDurationMs and the remaining total duration from AudioConfig.
     */
    private fun getMaxDuration(): Long {
        val config = panelParam?.audioConfig
        // A missing config or a value of 0 means no per-item cap.
        val perItemMax = config?.maxDurationMs ?: 0L

        val remainingTotal = computeRemainingTotalDuration()

        // If no totalMax constraint (sentinel), use perItemMax
        if (remainingTotal == Long.MAX_VALUE) return perItemMax

        // With no budget left it returns 1 ms.
        if (remainingTotal <= 0) return 1L

        // Takes the tighter of the two limits: a per-item maximum of 30000 with 12000 left gives
        // 12000, and a per-item maximum of 0 with 12000 left gives 12000.
        return if (perItemMax > 0) minOf(perItemMax, remainingTotal) else remainingTotal
    }

    /**
     * Compute remaining total duration budget.
     * Subtracts all selected audio items' durations from totalMaxDurationMs.
     */
    fun computeRemainingTotalDuration(): Long {
        // With no param there is no budget, signalled by Long.MAX_VALUE, which getMaxDuration
        // treats as having no total limit.
        val param = panelParam ?: return Long.MAX_VALUE
        val totalMax = param.audioConfig.maxTotalDurationMs

        // A negative value means no totalMax constraint
        if (totalMax < 0) return Long.MAX_VALUE

        // Collect actual durations from selected audio items (trimmed takes precedence)
        val usedDuration = viewModel.items.value
            .orEmpty()
            .filter { it.isSound }
            .sumOf { trimResults[it.id]?.durationMs ?: it.durationMs }

        // Add durations from pre-selected audio items
        val preSelectedAudio = preSelectedMedia
            .filter { it.isAudio }
            .sumOf { it.duration }

        // Pre-selected audio durations come from MediaItem.duration and are summed along with the
        // picked sound. With a total of 60000, 20000 used and 10000 pre-selected, 30000 is left.
        // An overspent budget is reported as 0 and never below it.
        return (totalMax - usedDuration - preSelectedAudio).coerceAtLeast(0L)
    }

    /** Download remote audio with size limit. */
    private suspend fun downloadRemoteMedia(url: String, maxSize: Long): File? {
        // The size limit goes to the cache download, and a null return means no file was obtained.
        return RemoteMediaCache.download(requireContext(), url, maxSize)
    }
}
