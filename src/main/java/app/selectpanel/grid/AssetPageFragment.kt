/*
 * Builds one grid page from its arguments: the list type (default "media"), the panel parameter
 * and an optional view mode go to the view-model factory. Three cell kinds are rendered through a
 * MultiTypeAdapter, and every confirm, preview and entry tap goes to the nearest ancestor that is
 * a DataLoader, looked up at tap time. Before the list is set up, the page hands that same
 * ancestor to whichever view model type it got, so cells can read the selection state.
 */
package app.selectpanel.grid

import album.browser.AlbumMediaGridViewModel
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseListFragment
import asset.AssetGridListViewModel
import cell.EntryCellBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import select.panel.adapter.AssetMediaBinder
import select.panel.adapter.SelectMediaBinder

/**
 * One grid page of the media panel: the recent media ("media"), one album ("album_media"), the
 * uploads or creations ("asset", with the sub-tab as view mode) or the portraits ("portrait").
 * Its view model comes from SelectGridViewModelFactory; the panel holding the page ([DataLoader])
 * answers each cell's selection state and gets its taps.
 */
class AssetPageFragment : BaseListFragment(), DataLoaderHolder {

    /**
     * Read once, on first use; the !! makes a missing parcel throw rather than pass null, so the
     * page must be created through newInstance.
     */
    private val panelParam: SelectMediaPanelParam by lazy { requireArguments().getParcelable<SelectMediaPanelParam>(ARG_PARAM)!! }

    /**
     * viewModels builds the model once per fragment and keeps it across configuration changes, so
     * the arguments matter only when it is first created.
     */
    override val viewModel: SelectGridListViewModel by viewModels {
        SelectGridListViewModel.SelectGridViewModelFactory(
            requireArguments().getString(ARG_LIST_TYPE) ?: "media",
            panelParam,
            arguments?.getString(ARG_VIEW_MODE),
        )
    }

    /** The page's view model, under the name the panel and its pages read it. */
    val param: SelectGridListViewModel
        get() = viewModel

    /** The nearest enclosing fragment that is the panel. */
    private val host: DataLoader?
        get() = generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is DataLoader } as? DataLoader

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)

    override fun setUpAdapter(adapter: MultiTypeAdapter) {
        // host is resolved when a tap happens, so a page that is no longer under a panel drops the
        // tap instead of crashing.
        adapter.register(SelectMediaBinder.SelectMediaItem::class.java, SelectMediaBinder({ host?.onItemConfirm(it.mediaItem) }, { host?.onItemPreview(it.mediaItem) }))
        adapter.register(AssetMediaBinder.AssetMediaItem::class.java, AssetMediaBinder({ host?.onItemConfirm(it.assetItem) }, { host?.onItemPreview(it.assetItem) }))
        adapter.register(EntryCellBinder.Item::class.java, EntryCellBinder { host?.onEntryClick(it) })
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The cells are built with the panel's selection state, so the panel is handed over
        // before the first page loads.
        when (val vm = viewModel) {
            is MediaGridViewModel -> vm.selector = host
            is AlbumMediaGridViewModel -> vm.pendingCursor = host
            is PortraitGridListViewModel -> vm.view = host
            is AssetGridListViewModel -> vm.selection = host
        }
        super.initViews(view, savedInstanceState)
    }

    /** Loads the first page again. */
    fun reload() = viewModel.reload(true)

    companion object {
        const val SPAN_COUNT = 3
        const val ARG_LIST_TYPE = "_key_list_type"
        const val ARG_PARAM = "_key_param"
        const val ARG_VIEW_MODE = "_key_view_mode"

        // A null viewMode is stored as a null string extra and read back as null by the factory.
        fun newInstance(listType: String, param: SelectMediaPanelParam, viewMode: String? = null): AssetPageFragment =
            AssetPageFragment().apply {
                arguments = bundleOf(ARG_LIST_TYPE to listType, ARG_PARAM to param, ARG_VIEW_MODE to viewMode)
            }
    }
}
