/*
 * Sets up the list when the view is created. It registers the two item binders and a two-column
 * grid in which headers span both columns. It then binds the view model's tool list into the
 * adapter and requests the list for the feed id and type. The argument getters read the Bundle on
 * every access and fall back to empty text or 0. A tool tap passes the tool's schema to openTool,
 * which hands the built URL to the first Navigator loaded.
 */
package ownertool

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import annotations.ClaymoreServiceLoader
import app.paging.BaseFragment
import app.relink.Navigator
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.owner.tools.OwnerToolListActivity
import detail.databinding.FragmentOwnerToolListBinding
import detail.owner.tools.OwnerToolListViewModel
import toolgrid.ToolCategorySectionDelegate
import toolgrid.ToolGridItemBinder

/**
 * The owner page's tool list ([OwnerToolListActivity]): the tools that can be used on the shown
 * creation, under their categories ([OwnerToolListViewModel]), two to a row; a tool opens its page
 * with the creation appended (as the owner page's tool column does), the close button closes the list.
 * Written from its callers: the activity gives it the feed id and type, the creation's JSON and
 * its key ("image" or "video") in its arguments.
 */
class OwnerToolFragment : BaseFragment() {

    override val viewModel: OwnerToolListViewModel by viewModels()

    override val layoutId: Int get() = R.layout.fragment_owner_tool_list

    private val adapter = MultiTypeAdapter()

    private val feedId: String get() = arguments?.getString(OwnerToolListActivity.EXTRA_FEED_ID).orEmpty()
    private val feedType: Int get() = arguments?.getInt(OwnerToolListActivity.EXTRA_FEED_TYPE) ?: 0
    private val mediaJson: String get() = arguments?.getString(OwnerToolListActivity.EXTRA_MEDIA_JSON).orEmpty()
    private val mediaKey: String get() = arguments?.getString(OwnerToolListActivity.EXTRA_MEDIA_KEY).orEmpty()

    override fun createBinding(view: View): FragmentOwnerToolListBinding = FragmentOwnerToolListBinding.bind(view)

    override fun getContainer() = (binding as? FragmentOwnerToolListBinding)?.container

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // A binding of another type, or none at all, skips all setup, so the list stays empty.
        val binding = binding as? FragmentOwnerToolListBinding ?: return
        binding.toolIcon.setOnClickListener { activity?.finish() }
        adapter.register(ToolCategorySectionDelegate.Item::class.java, ToolCategorySectionDelegate())
        adapter.register(ToolGridItemBinder.Item::class.java, ToolGridItemBinder { tool -> openTool(tool.schema) })
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // A category's header takes the whole row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // getOrNull keeps a position past the current items from throwing; such a position
                // takes one column.
                override fun getSpanSize(position: Int): Int =
                    if (adapter.items.getOrNull(position) is ToolCategorySectionDelegate.Item) 2 else 1
            }
        }
        binding.recyclerView.adapter = adapter
        // The whole list is replaced on each emission and redrawn in full, so items do not
        // animate.
        viewModel.toolList.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
        // The fetch comes after the observer is attached, so its result lands in the adapter.
        viewModel.fetchToolList(feedId, feedType)
    }

    /** Opens a tool's page with the creation appended under its key, as the owner page's tool column does. */
    private fun openTool(schema: String) {
        // A tool without a schema does nothing when tapped.
        if (schema.isEmpty()) return
        // The creation is appended only when both its JSON and its key are present. With key
        // video, the schema gains ?video= followed by the encoded JSON, or &video= when it already
        // has a query.
        val url = if (mediaJson.isEmpty() || mediaKey.isEmpty()) schema else
            android.net.Uri.parse(schema).buildUpon().appendQueryParameter(mediaKey, mediaJson).build().toString()
        // requireContext throws if the fragment is no longer attached when the tap arrives.
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).navigate(requireContext(), url)
    }

    companion object {
        const val TAG = "OwnerToolFragment"
    }
}
