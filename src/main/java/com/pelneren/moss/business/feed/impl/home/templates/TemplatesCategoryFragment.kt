/*
 * Builds one templates category page from its Args. newInstance stores the Args in the arguments
 * bundle and the lazy args reads them back. The block id then keys the view model's factory and is
 * handed to the base feed fragment as blockIdSource. The binding receives the page and its model,
 * and a two-column staggered grid lays out the list.
 */
package com.pelneren.moss.business.feed.impl.home.templates

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.params.getParcelableValue
import app.params.putContainerData
import business.feed.home.BaseFlowFeedFragment
import com.pelneren.moss.business.feed.impl.R
import feed.databinding.FragmentTemplatesCategoryBinding
import kotlinx.parcelize.Parcelize

/**
 * One category page of the templates browser: the templates of the category's block
 * ([Args.blockId]) in a two-column staggered grid, paged by cursor.
 */
internal class TemplatesCategoryFragment : BaseFlowFeedFragment() {

    @Parcelize
    data class Args(val blockId: String) : Parcelable

    companion object {
        fun newInstance(args: Args): TemplatesCategoryFragment = TemplatesCategoryFragment().apply {
            arguments = Bundle().apply { putContainerData(args) }
        }
    }

    /**
     * Lazy, so arguments are read only on first use, after newInstance has set them; missing
     * arguments fall back to an empty block id instead of failing.
     */
    private val args: Args by lazy { arguments?.getParcelableValue<Args>() ?: Args("") }

    /**
     * The factory receives the block id, so each category page gets a model for its own block.
     */
    override val viewModel: TemplatesCategoryViewModel by viewModels {
        TemplatesCategoryViewModel.TemplatesCategoryViewModelFactory(args.blockId)
    }

    /**
     * A getter, so the base fragment always reads the same block id that keyed the view model.
     */
    override val blockIdSource: String get() = args.blockId

    override val pageName: String = "templates_page"

    override val layoutId: Int = R.layout.fragment_templates_category

    /** The page and its model go to the binding; a pull on the refresh layout reloads the category. */
    override fun createBinding(view: View): FragmentTemplatesCategoryBinding = FragmentTemplatesCategoryBinding.bind(view).also { binding ->
        binding.viewModel = viewModel
        binding.page = this
        // finishRefresh runs right after refresh(true) is called, so the pull indicator closes
        // without waiting on any result of that call.
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh(true); it.finishRefresh() }
    }

    /**
     * A staggered grid lets cards of different heights pack into the two columns without lining up
     * in rows.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
}
