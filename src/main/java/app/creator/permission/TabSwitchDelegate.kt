/*
 * Wires the select panel's close, tab and favourite buttons, builds the two-page pager, and keeps
 * tab styling, content visibility and the grid view models in step with the selected page. onReady
 * must run first because it stores the panel that every getPanel call reads, and it then calls
 * setupPager. Page changes flow through the pager callback into currentTab, onStateChanged and,
 * for page 1, bindCallback plus refreshItemStates. The assets page's own page listener feeds
 * selectTab, and album picks arrive through onTick, which reuses or replaces the recents page's
 * view model.
 */
package app.creator.permission

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountManager
import app.creator.selectpanel.AssetsPageFragment
import app.creator.selectpanel.RecentsPageFragment
import app.creator.selectpanel.SelectPanelPagerAdapter
import app.list.Idle
import app.selectpanel.grid.MediaGridViewModel
import app.selectpanel.grid.PortraitGridListViewModel
import app.selectpanel.grid.SelectGridListViewModel
import app.status.MediaTab
import album.browser.AlbumMediaGridViewModel
import asset.AssetGridListViewModel
import asset.AssetPanel
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setDebouncedClickListener
import com.pelneren.moss.common.util.setThrottledClickListener
import select_panel.MediaSelectionState
import select_panel.SelectMediaPanelFragment

/**
 * Handles tab switching in the media select panel: pager setup, tab styling,
 * the favourite filter and refreshing the lists shown in each tab.
 */
internal class TabSwitchDelegate : TaskCallback {

    /**
     * Set only by setPanel; any getPanel call before onReady throws because this lateinit field is
     * still unset.
     */
    private lateinit var panel: SelectMediaPanelFragment
    /**
     * Created in setupPager; stays null if the panel has no panelParam.
     */
    private var adapter: SelectPanelPagerAdapter? = null

    // When false, tab backgrounds are not applied and the assets tab is hidden.
    private var backgroundsEnabled: Boolean = true

    override fun onReady(panel: SelectMediaPanelFragment) {
        setPanel(panel)
        // The panel is stored before this return, so getPanel still works later even when no view
        // binding exists yet.
        val binding = panel.binding ?: return

        // Must be set before setupPager, which reads it to decide whether page 1 may be the
        // initial page.
        backgroundsEnabled = AccountManager.isLoggedIn()

        setThrottledClickListener(binding.btnClose) { _ ->
            panel.dismissAllowingStateLoss()
        }

        // Set up ViewPager
        setupPager()

        // Tab click: Recents / FavFilter toggle
        binding.tabRecents.setDebouncedClickListener { _ ->
            if (binding.pager.currentItem == 0) {
                // Tapping Recents while already on page 0 toggles favFilterActive instead of
                // navigating.
                toggleFavFilter()
            } else {
                // Smooth scroll; the pager callback then updates tab state, so nothing else is
                // done here.
                binding.pager.setCurrentItem(0, true)
            }
        }

        // Tab click: Assets
        setThrottledClickListener(binding.tabAssets) { _ ->
            if (binding.pager.currentItem != 1) {
                binding.pager.setCurrentItem(1, true)
            }
        }

        // Fav button click
        setThrottledClickListener(binding.btnFav) { _ ->
            panel.viewModel.favButtonSelected.value = panel.viewModel.favButtonSelected.value != true
            binding.btnFav.isSelected = panel.viewModel.favButtonSelected.value == true
            // Goes through onRetry so each asset view model picks up the new checked flag.
            refreshCurrentPanel()
        }

        // Assets tab unavailable: hide it, drop the tab backgrounds and disable swiping
        if (!backgroundsEnabled) {
            // With the tab hidden and swiping off, the pager stays on page 0, which setupPager
            // already chose.
            binding.tabAssets.visibility = View.GONE
            binding.selectionBar.background = null
            binding.tabRecents.background = null
            binding.pager.isUserInputEnabled = false
        }
    }

    /**
     * Updates tab styling and content visibility for the selected tab.
     */
    override fun onStateChanged(panel: SelectMediaPanelFragment, tab: MediaSelectionState.Tab) {
        // The binding comes from the argument, but view model values come from the stored panel.
        val binding = panel.binding ?: return
        val isRecents = tab == MediaSelectionState.Tab.RECENTS

        if (backgroundsEnabled) {
            // Resource id 0 clears the background of the tab that is not selected.
            binding.tabRecents.setBackgroundResource(if (isRecents) R.drawable.creator_asset_primary_tab_selected_bg else 0)
            binding.tabAssets.setBackgroundResource(if (isRecents) 0 else R.drawable.creator_asset_primary_tab_selected_bg)
        }

        // Recents uses text_00 for the count and text_02 for the hint; Assets swaps them.
        binding.countText.setTextColor(ResourceUtils.getColor(panel, if (isRecents) R.color.text_00 else R.color.text_02))
        binding.hintText.setTextColor(ResourceUtils.getColor(panel, if (isRecents) R.color.text_02 else R.color.text_00))

        binding.ivRecentsDropdown.visibility = if (isRecents) View.VISIBLE else View.GONE
        // Shown only on the Assets tab while favHidden is not true; a null favHidden counts as not
        // hidden.
        binding.btnFav.visibility = if (!isRecents && getPanel().viewModel.favHidden.value != true) View.VISIBLE else View.GONE
        binding.partialAccessBanner.visibility = if (isRecents && getPanel().viewModel.partialAccessDenied.value == true) View.VISIBLE else View.GONE
        // The album list is collapsed on every tab change.
        binding.albumListRecyclerView.visibility = View.GONE
        if (isRecents) {
            // A null permissionDenied counts as granted, so content is shown.
            val denied = getPanel().viewModel.permissionDenied.value == true
            binding.permissionDeniedLayout.visibility = if (denied) View.VISIBLE else View.GONE
            binding.contentLayout.visibility = if (denied) View.GONE else View.VISIBLE
        } else {
            // The Assets tab never shows the permission-denied layout, whatever the permission
            // state.
            binding.permissionDeniedLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }

        // Refresh the asset lists when the Assets tab is shown
        if (!isRecents) {
            refreshItemStates()
        }
    }

    /**
     * Rebinds the asset grid lists and reloads those with pending changes.
     */
    override fun onRetry(panel: SelectMediaPanelFragment) {
        // Without an assets page there is nothing to refresh.
        val itemList = panel.getSecondaryFragment() ?: return
        itemList.getAssetFragments()?.forEach { frag ->
            val viewModel = frag.param as? AssetGridListViewModel ?: return@forEach
            viewModel.selection = panel
            viewModel.checked = panel.viewModel.favButtonSelected.value == true
            if (viewModel.hasPendingChanges()) {
                // Lists without pending changes keep their loaded data.
                viewModel.reload(true)
            }
        }
    }

    /**
     * Called when an album is selected; -1 selects all media.
     */
    override fun onTick(panel: SelectMediaPanelFragment, album: Long) {
        // Without a recents page the album choice is dropped.
        val pageList = panel.findImageFragment() ?: return

        if (album == -1L) {
            // Switch back to all-media
            val existing = (pageList.findRecentsFragment()?.param as? SelectGridListViewModel) ?: run {
                // No grid view model is attached, so the page is switched to all media and
                // updatePartialAccessState configures and reloads it.
                pageList.replaceWithMedia()
                updatePartialAccessState()
                return
            }
            // The page already shows all media, so its view model is reconfigured and reloaded
            // rather than replaced.
            if (existing is MediaGridViewModel) {
                existing.selector = panel
                existing.hasMore = panel.viewModel.partialAccessDenied.value == true
                pageList.findRecentsFragment()?.reload()
                return
            }
            // Any other attached type, such as an album view model, is replaced.
            pageList.replaceWithMedia()
            updatePartialAccessState()
            return
        }

        // Album-filtered mode: reuse the attached album view model
        val albumVm = (pageList.findRecentsFragment()?.param as? SelectGridListViewModel) as? AlbumMediaGridViewModel
        if (albumVm != null) {
            albumVm.pendingCursor = panel
            albumVm.hasMore = panel.viewModel.partialAccessDenied.value == true
            // pendingCursor and hasMore are set first so the album load sees them.
            albumVm.selectAlbum(album)
            return
        }

        // Album VM not yet attached — replace the page first
        pageList.replaceWithAlbumMedia()
        // If the replaced page still has no album view model, the album choice is silently
        // ignored.
        val newVm = (pageList.findRecentsFragment()?.param as? SelectGridListViewModel) as? AlbumMediaGridViewModel
        if (newVm != null) {
            newVm.pendingCursor = panel
            newVm.hasMore = panel.viewModel.partialAccessDenied.value == true
            newVm.selectAlbum(album)
        }
    }

    /**
     * Refresh item states on tab switch and initial entry.
     */
    internal fun refreshItemStates() {
        val itemList = getItemList() ?: return
        itemList.getAssetFragments()?.forEach { frag ->
            val param = frag.param
            // Asset lists get the selection and checked flag, and reload only when they report
            // pending changes.
            if (param is AssetGridListViewModel) {
                param.selection = getPanel()
                param.checked = getPanel().viewModel.favButtonSelected.value == true
                if (param.hasPendingChanges()) {
                    param.reload(true)
                }
            } else if (param is PortraitGridListViewModel) {
                param.view = getPanel()
                val loadState = param.loadState.value
                if (loadState is Idle) {
                    frag.reload()
                }
            }
        }
    }

    internal fun updatePartialAccessState() {
        val pageList = getHost() ?: return
        val fragment = pageList.findRecentsFragment() ?: return
        val existing = fragment.param as? SelectGridListViewModel
        // Only an all-media view model is updated and reloaded; other types are left untouched.
        if (existing is MediaGridViewModel) {
            existing.hasMore = getPanel().viewModel.partialAccessDenied.value == true
            existing.selector = getPanel()
            fragment.reload()
        }
    }
    internal fun refreshCurrentPanel() {
        // Reuses onRetry with the stored panel.
        onRetry(getPanel())
    }

    /**
     * Each accessor goes through getPanel, so all of them throw before setPanel has run.
     */
    internal fun getItemList(): AssetsPageFragment? = getPanel().getSecondaryFragment()

    internal fun getPanel(): SelectMediaPanelFragment = panel

    internal fun getHost(): RecentsPageFragment? = getPanel().findImageFragment()

    // ------------------------------------------------------------------
    // Tab switching logic
    // ------------------------------------------------------------------
    internal fun selectTab(tabIndex: Int) {
        // Index 2 is the creation tab only when favEnabled. For example, with favEnabled true,
        // index 2 hides the fav button and keeps the filter, index 0 picks UPLOADS and index 1
        // picks CREATION; with favEnabled false, index 2 also picks CREATION.
        val isCreationTab = getPanel().viewModel.favEnabled && tabIndex == 2
        getPanel().viewModel.favHidden.value = isCreationTab
        // With no binding, favHidden is still updated and only the button change is skipped.
        getPanel().binding?.btnFav?.visibility = if (isCreationTab) View.GONE else View.VISIBLE
        // Update asset filter
        if (!isCreationTab) {
            val filter = if (tabIndex == 0) AssetPanel.AssetTab.UPLOADS else AssetPanel.AssetTab.CREATION
            getPanel().viewModel.assetFilter.value = filter
        }
        // Refresh state
        refreshItemStates()
    }

    // Makes the pager less eager to start a swipe by enlarging its RecyclerView touch slop.
    private fun tweakTouchSlop() {
        try {
            // The pager's first child is taken as its internal RecyclerView; anything else ends
            // the call.
            val recyclerView = getPanel().binding?.pager?.getChildAt(0) as? RecyclerView ?: return
            val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            field.isAccessible = true
            // Scales the current slop by four, for example 8 becomes 32; any reflection failure is
            // caught and the default slop stays.
            field.setInt(recyclerView, field.getInt(recyclerView) * 4)
        } catch (e: Exception) {}
    }

    // ------------------------------------------------------------------
    // Setup
    // ------------------------------------------------------------------
    internal fun setPanel(panel: SelectMediaPanelFragment) {
        this.panel = panel
    }

    internal fun bindCallback() {
        // Assignment replaces any earlier listener, so repeated calls do not stack listeners.
        getItemList()?.onPageSelectedListener = { tabIndex ->
            selectTab(tabIndex)
        }
    }

    private fun setupPager() {
        // Without panelParam no adapter or callback is created, and the final bindCallback is
        // skipped too.
        val param = getPanel().panelParam ?: return
        val creationEnabled = getPanel().viewModel.favEnabled

        adapter = SelectPanelPagerAdapter(
            getPanel(),
            param,
            creationEnabled,
        )
        tweakTouchSlop()

        getPanel().binding?.pager?.apply {
            adapter = this@TabSwitchDelegate.adapter
            // With two pages, this keeps both page fragments alive.
            offscreenPageLimit = 1

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Any position other than 0 maps to ASSETS.
                    val tab = if (position == 0) MediaSelectionState.Tab.RECENTS else MediaSelectionState.Tab.ASSETS
                    getPanel().viewModel.currentTab.value = tab
                    // Switching pages always clears the favourite filter.
                    getPanel().viewModel.favFilterActive.value = false
                    val panel = getPanel()
                    panel.onStateChanged(panel, tab)
                    if (position == 1) {
                        // The assets page fragment may only exist once selected, so its listener
                        // is bound here.
                        bindCallback()
                        refreshItemStates()
                    }
                }
            })

            // Set initial tab
            val initialIndex = if (param.initialTab == MediaTab.ASSETS && backgroundsEnabled) 1 else 0
            // Page 1 is used only when ASSETS was requested and backgrounds are enabled; otherwise
            // page 0 is used.
            setCurrentItem(initialIndex, false)
            val initialState = if (initialIndex == 1) MediaSelectionState.Tab.ASSETS else MediaSelectionState.Tab.RECENTS
            // Setting the page that is already current fires no onPageSelected, so the initial
            // state is applied by hand.
            getPanel().viewModel.currentTab.value = initialState
            val panel = getPanel()
            panel.onStateChanged(panel, initialState)
            if (initialIndex == 1) {
                // Posted so the assets page fragment exists before its listener is bound and its
                // lists refreshed.
                post {
                    bindCallback()
                    refreshItemStates()
                }
            }
        }
        // Binds at once too; if the assets page is not created yet, getItemList is null and
        // nothing is bound.
        bindCallback()
    }

    // ------------------------------------------------------------------
    // Favourite filter toggle
    // ------------------------------------------------------------------
    private fun toggleFavFilter() {
        // A null value flips to true.
        getPanel().viewModel.favFilterActive.value = getPanel().viewModel.favFilterActive.value != true
    }
}
