/*
 * Ties a horizontal row of category pills to a ViewPager2 of category pages and keeps both on the
 * same index. A pill tap jumps the pager with no animation, and a page change moves the pill
 * selection. initViews observes categoryTabs before calling loadCategoryTabs, and each emitted tab
 * list rebuilds both the pills and the pager adapter. The page's Args reach the view model through
 * its factory.
 */
package com.pelneren.moss.business.feed.impl.home.tools

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.paging.BaseDialogFragment
import app.params.getParcelableValue
import app.params.putContainerData
import app.ralnotix.ui.RalnoTixAdapter
import app.ralnotix.ui.RalnoTixItem
import com.pelneren.moss.business.feed.impl.R
import feed.databinding.FragmentAllToolsBinding
import kotlinx.parcelize.Parcelize

/**
 * All tools: a pill row of tool categories over a pager with one tool grid per category
 * ([AllToolsCategoryFragment]).
 */
class AllToolsFragment : BaseDialogFragment() {

    /** [entrance] and [source] name where the page was opened from; [title] heads the page. */
    @Parcelize
    data class Args(
        val title: String = "",
        val entrance: String = "",
        val source: String = "",
    ) : Parcelable

    companion object {
        fun newInstance(args: Args): AllToolsFragment = AllToolsFragment().apply {
            arguments = Bundle().apply { putContainerData(args) }
        }
    }

    /**
     * Reads the Args on every call; missing arguments give Args() with empty strings rather than
     * an exception.
     */
    fun requireArgs(): Args = arguments?.getParcelableValue<Args>() ?: Args()

    override val viewModel: AllToolsViewModel by viewModels { AllToolsViewModel.Factory(requireArgs()) }

    override val layoutId: Int = R.layout.fragment_all_tools

    override val pageName: String = "all_tools_page"

    /**
     * Narrows the base binding to this page's type; it is null whenever the base binding is absent
     * or of another type.
     */
    override val binding: FragmentAllToolsBinding?
        get() = super.binding as? FragmentAllToolsBinding

    /**
     * The binding is read at tap time, so a tap when there is no binding does nothing.
     */
    private val categoryAdapter = RalnoTixAdapter { position, _ -> binding?.viewPager?.setCurrentItem(position, false) }

    override fun createBinding(view: View): FragmentAllToolsBinding =
        FragmentAllToolsBinding.bind(view).apply {
            viewModel = this@AllToolsFragment.viewModel
            fragment = this@AllToolsFragment
            // Lets the layout's data-bound expressions observe LiveData with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Everything below needs the binding; without one, nothing is wired.
        val binding = binding ?: return
        // Back finishes the hosting activity, not just this fragment.
        binding.backIv.setOnClickListener { activity?.finish() }
        binding.categoryRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryRv.adapter = categoryAdapter
        // Moves the pill selection in step with swipes; together with the pill click above, each
        // side moves the other to the same index.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                categoryAdapter.setSelectedPosition(position)
            }
        })
        // Observed with the view lifecycle, so updates stop once the view is gone.
        viewModel.categoryTabs.observe(viewLifecycleOwner) { tabs ->
            categoryAdapter.setItems(tabs.map { RalnoTixItem(id = it.tabId, text = getString(it.tabNameResId)) })
            // Each emitted tab list gets a new pager adapter built from the same list as the
            // pills.
            binding.viewPager.adapter = AllToolsCategoryAdapter(this, tabs)
            // A lone category hides the pill row: 1 tab gives GONE, 2 tabs give VISIBLE.
            binding.tabContainer.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        }
        // Requested after the observer is attached, so the result is seen whether it arrives at
        // once or later.
        viewModel.loadCategoryTabs()
    }
}
