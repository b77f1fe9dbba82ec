/*
 * Shows a dialog that lists creation choices: a grid of tool shortcuts from FeedApi, followed by a
 * fixed list of create types. initViews registers one binder per item class and builds the list
 * once with buildItems. A coroutine then appends the items to the adapter one by one, so the item
 * animator plays for each of them. The grid's span lookup reads the same adapter.items list that
 * the coroutine fills. Analytics go through eventHelper, which onViewCreated binds before the base
 * class runs, and title and extras are read from it.
 */
package app.creator.select

import analytics.Event
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import annotations.ClaymoreServiceLoader
import app.common3.ActivityObserver
import app.creator.databinding.CreatorSelectCreateTypeFragmentBinding
import app.log2.Logger
import app.paging.BaseDialogFragment
import app.status.CreateType
import app.ui.context.FragmentModel
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.bean.home.ToolListItem
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.fadeIn
import com.pelneren.moss.common.util.finishHostActivity
import app.executor.AppDispatchers
import app.analytics3.EventDelegate
import feed2.FeedApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.list.ListItem
import recycler.animation.FadeSlideItemAnimator
import select.binder.SelectCreateTypeBinder
import select.binder.SelectCreateTypeBinder.CreateTypeItem
import select.binder.SectionBinder
import select.binder.SectionBinder.SectionItem
import select.binder.SelectCreateTypeToolBinder
import select.binder.ToolPagerBinder

class SelectCreateTypeFragment : BaseDialogFragment(), FragmentModel<EventModel> {
    /**
     * Supplies value2 and extras for tracking, and is bound to this fragment in onViewCreated
     * through bindFragment.
     */
    private val eventHelper = EventDelegate<EventModel>()

    override val layoutId: Int
        get() = R.layout.creator_select_create_type_fragment

    override fun Fragment.bindFragment() {
        with(eventHelper) { this@bindFragment.bindFragment() }
    }

    override val binding: CreatorSelectCreateTypeFragmentBinding?
        get() = super.binding as? CreatorSelectCreateTypeFragmentBinding

    override val value2: EventModel?
        get() = eventHelper.value2

    /**
     * These five entries always come last in the list, after the creation section header.
     */
    private val createTypes = listOf(
        CreateTypeItem(CreateType.OMNI),
        CreateTypeItem(CreateType.A2I),
        CreateTypeItem(CreateType.I2V),
        CreateTypeItem(CreateType.T2V),
        CreateTypeItem(CreateType.S2V)
    )

    /**
     * The list starts empty and mutable so that initViews can append to it item by item.
     */
    val adapter = MultiTypeAdapter().apply {
        items = mutableListOf<Any>()
        setHasStableIds(true)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // buildItems can produce any of these four item classes, so all of them are registered
        // before the first insert.
        adapter.register(CreateTypeItem::class.java, SelectCreateTypeBinder())
        adapter.register(SectionItem::class.java, SectionBinder())
        adapter.register(SelectCreateTypeToolBinder.Item::class.java, SelectCreateTypeToolBinder())
        adapter.register(ToolPagerBinder.Item::class.java, ToolPagerBinder())

        activity?.let { ActivityObserver.hideSystemBars(it) }

        val buildItems = buildItems()

        binding?.let { viewBinding ->
            val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            // Single tools take one column, every other item spans the whole row.
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = adapter.items.getOrNull(position)
                    // A tool item takes one of SPAN_COUNT (4) columns, so up to four tools share a
                    // row; getOrNull makes a position outside the current list fall back to a
                    // full-width span.
                    return if (item is SelectCreateTypeToolBinder.Item) 1 else SPAN_COUNT
                }
            })
            viewBinding.entryList.setLayoutManager(layoutManager)
            viewBinding.entryList.setAdapter(adapter)

            viewBinding.entryList.setItemAnimator(FadeSlideItemAnimator().apply { y(120L) })

            // Insert the items one at a time with a short pause between them.
            lifecycleScope.launch(AppDispatchers.main()) {
                // Each pass adds one item and then waits 16 ms, so the list fills over time. For
                // example, 3 tools plus 2 headers plus 5 create types make 10 items, which take
                // about 160 ms. The loop runs on lifecycleScope, so it stops when the fragment's
                // lifecycle is destroyed.
                buildItems.forEachIndexed { index, item ->
                    val items = adapter.items as? MutableList<Any>
                    items?.add(buildItems[index])
                    adapter.notifyItemInserted(index)
                    Logger.logDebug(LOG_TAG) { "notifyItemInserted $index" }
                    delay(16L)
                }
            }
            view.fadeIn(300L)
        }
    }

    private fun buildItems(): List<ListItem> {
        // A tool is dropped when the page query parameter of its schema is one of
        // EXCLUDED_PAGE_KEYS. A schema with no page parameter gives null, which is not in the set,
        // so that tool is kept.
        val toolItems = ClaymoreServiceLoader.loadFirst(FeedApi::class.java).getVisibleTools()
            .filter { toolItem ->
                val pageValue =
                    Uri.parse(toolItem.schema).getQueryParameter("page")

                pageValue !in EXCLUDED_PAGE_KEYS
            }

        // When no tools survive the filter, the list begins with the creation header and has no
        // tools header. Otherwise the tools header, with its see-all action, comes first.
        return buildList {
            if (toolItems.isNotEmpty()) {
                add(
                    SectionItem(
                        title = getString(R.string.side_menu_title_tool),
                        isVisible = true,
                        onClick = { onSeeAllClicked(toolItems) }
                    )
                )
                val tools = toolItems.map { SelectCreateTypeToolBinder.Item(it) }
                // With more than TOOL_GROUP_THRESHOLD (12) tools, they go into a single full-width
                // tool page; 12 or fewer are added as separate one-column items, at most three rows
                // of four.
                if (tools.size > TOOL_GROUP_THRESHOLD) {
                    add(ToolPagerBinder.Item(tools))
                } else {
                    addAll(tools)
                }
            }

            add(
                SectionItem(
                    title = getString(R.string.app_h5_create_page_creation_select),
                )
            )

            addAll(createTypes)
        }
    }

    private fun onSeeAllClicked(toolItems: List<ToolListItem>) {
        // The tracked count is the filtered tool list, not the full list returned by FeedApi.
        Event(
            "creator_tool_see_all_click",
            mapOf("tool_count" to toolItems.size)
        ).trackFragment(this)
        // Opens the full tool list and passes "plus_button" as the entry source.
        ClaymoreServiceLoader.loadFirst(FeedApi::class.java)
            .openAllTools(requireContext(), "plus_button")
    }

    override fun createBinding(view: View): CreatorSelectCreateTypeFragmentBinding {
        return CreatorSelectCreateTypeFragmentBinding.bind(view).apply {
            // Binds this fragment as the layout's view model and ties the binding to the view
            // lifecycle rather than the fragment lifecycle.
            setViewModel(this@SelectCreateTypeFragment)
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Only finishes the host activity.
     */
    fun trackPageShow() {
        finishHostActivity()
    }

    override val extras: Map<String, Any?> get() = eventHelper.extras

    override val title: String get() {
        // The parent page from the event model is used when it is present; otherwise the fixed
        // page name is used.
        return value2?.parentPage ?: "select_create_type_page"
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Fires on every resume, not just the first display.
        Event("tabbar_create_wnd_view").trackFragment(this@SelectCreateTypeFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding happens before the base class's onViewCreated, so eventHelper is already
        // attached when that code runs.
        bindFragment()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val LOG_TAG = "SelectCreateTypeFragment"

        private const val SPAN_COUNT = 4

        /**
         * Compared by exact string against the page query parameter of each tool schema.
         */
        private val EXCLUDED_PAGE_KEYS = setOf("a2i", "i2v", "t2v", "s2v")

        private const val TOOL_GROUP_THRESHOLD = 12
    }
}
