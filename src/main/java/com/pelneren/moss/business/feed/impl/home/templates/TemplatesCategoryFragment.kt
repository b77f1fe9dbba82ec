package com.pelneren.moss.business.feed.impl.home.templates

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.params.getParcelableValue
import app.params.putContainerData
import business.feed.home.BaseFlowFeedFragment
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

    private val args: Args by lazy { arguments?.getParcelableValue<Args>() ?: Args("") }

    override val viewModel: TemplatesCategoryViewModel by viewModels {
        TemplatesCategoryViewModel.TemplatesCategoryViewModelFactory(args.blockId)
    }

    override val blockIdSource: String get() = args.blockId

    override val pageName: String = "templates_page"

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
}
