/*
 * Shows one asset list in a three-column grid with full-width date headers, using AssetFeedModel
 * for data, filter and selection. Inside AssetFragment it shares the parent's model, so selection
 * mode and counts are one state for the page and the list. Card taps and header select buttons
 * update the items' selected flags, then refresh the count and notify a hosting
 * AssetSelectionListener. Filter changes write the model's filter and reload the list.
 */
package feed.asset

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.list.BaseListFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.business.feed.impl.asset.selection.AssetSelectionListener
import com.pelneren.moss.business.feed.impl.R
import feed.asset.binder.AssetCardBinder
import feed.asset.binder.AssetSectionBinder
import feed.asset.binder.AssetUpgradeTipTypeBinder
import feed.databinding.FeedAssetFragmentBinding
import feed2.FilterType

/**
 * One asset list (the my-assets video tab, a folder's creations, the select dialog): the media
 * filter tabs over AssetFeedModel's cards, grouped by date in three columns.
 */
class AssetFeedFragment : BaseListFragment() {

    companion object {
        private const val PARAMS_KEY = "asset_feed_params"
        private const val SPAN_COUNT = 3

        /**
         * A null params is stored as is and reaches the model factory as null.
         */
        fun newInstance(params: AssetFeedParams?): AssetFeedFragment = AssetFeedFragment().apply {
            arguments = bundleOf(PARAMS_KEY to params)
        }
    }

    /** Inside the my-assets page the list shares the page's model (selection mode, count). */
    override val viewModel: AssetFeedModel by viewModels({ parentFragment as? AssetFragment ?: this }) {
        AssetFeedModel.ViewModelFactory(arguments?.getParcelable(PARAMS_KEY, AssetFeedParams::class.java))
    }

    override val layoutId: Int = R.layout.feed_asset_fragment

    /** The template filter is offered wherever the list is not a picker for a folder. */
    val isTemplateEnabled: Boolean
        get() = !viewModel.isSelectionSource

    override fun createBinding(view: View): ViewBinding = FeedAssetFragmentBinding.bind(view).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.setListViewModel(viewModel)
        // The fragment itself is bound as the header model, so the layout's header can reach this
        // fragment's members.
        it.setHeaderViewModel(this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Cards take one of the three columns; headers, the upgrade tip and any position
                // past the items take the whole row. Example: a header, four cards and a header
                // lay out as a full row, a row of three, a row with one card, then a full row.
                override fun getSpanSize(position: Int): Int =
                    if (viewModel.adapter.items.getOrNull(position) is AssetCardBinder.Item) 1 else SPAN_COUNT
            }
        }

    override fun setUpAdapter(adapter: MultiTypeAdapter) {
        adapter.register(AssetCardBinder.Item::class.java, AssetCardBinder(::onSelectionChanged))
        adapter.register(AssetSectionBinder.Item::class.java, AssetSectionBinder(::onSectionSelectClick))
        adapter.register(AssetUpgradeTipTypeBinder.Item::class.java, AssetUpgradeTipTypeBinder())
    }

    override fun initViews(view: View, savedInstanceState: android.os.Bundle?) {
        viewModel.registerEventBus()
        super.initViews(view, savedInstanceState)
    }

    fun onFilterTypeSelected(type: FilterType) {
        // Choosing the filter already in force does not reload.
        if (viewModel.mediaFilterState.value == type) return
        viewModel.mediaFilterState.value = type
        viewModel.refresh(true)
    }

    /** The picked cards changed: the count, and a picker that hosts the list (AssetFeedDialog) is told. */
    private fun onSelectionChanged() {
        viewModel.updateSelectedCountText()
        (parentFragment as? AssetSelectionListener)?.onSelectionChanged()
    }

    /** A date header's select button picks or drops all the cards of that date. */
    private fun onSectionSelectClick(section: AssetSectionBinder.Item) {
        // Example: a header that is not yet selected flips to selected, and every card whose
        // groupKey equals its dateStr becomes selected; a second tap clears them. Cards of other
        // dates keep their state.
        val selected = section.selected.value != true
        section.selected.value = selected
        viewModel.adapter.items.filterIsInstance<AssetCardBinder.Item>()
            .filter { it.groupKey == section.dateStr }
            .forEach { it.selected.value = selected }
        onSelectionChanged()
    }
}
