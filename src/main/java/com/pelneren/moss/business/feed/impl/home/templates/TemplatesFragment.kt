/*
 * Hosts a templates page made of a collapsing header, a row of horizontal pill tabs and a
 * ViewPager2 with one page per category. The view model's item list feeds both the pill adapter
 * and the pager adapter, and the view model's blockId picks the tab to open. Pill clicks and pager
 * swipes each update the other. The app bar offset drives the view model's progressState and the
 * title's alpha. Once the bar is fully collapsed, scrolling a category list fades three
 * backgrounds in through CategoryScrollListener, which reads appBarCollapsed and
 * scrollThresholdPx, and expanding the bar resets them to transparent.
 */
package com.pelneren.moss.business.feed.impl.home.templates

import analytics.Event
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.paging.BaseDialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.model.event.EventModel
import feed.databinding.FragmentTemplatesBinding
import app.ui.context.FragmentModel
import app.analytics3.EventDelegate
import kotlinx.parcelize.Parcelize
import app.log2.Logger
import app.login.LoginCheck
import app.login.LoginChecker
import app.params.getParcelableValue
import app.params.putContainerData
import app.ralnotix.ui.RalnoTixAdapter
import app.ralnotix.ui.RalnoTixItem
import feed.templates.TopicSubBlockTab

/**
 * Templates page: collapsing app bar header, horizontal category pill tabs
 * and a ViewPager2 with one page per category.
 */
class TemplatesFragment :
    BaseDialogFragment(),
    LoginChecker by LoginCheck(),
    FragmentModel<EventModel> by EventDelegate<EventModel>() {

    /**
     * Without an arguments bundle this falls back to Args(), whose fields are all empty strings.
     */
    val args: Args by lazy {
        arguments?.getParcelableValue<Args>() ?: Args()
    }
    /**
     * The factory is built from args, so args is resolved the first time the view model is needed.
     */
    override val viewModel: TemplatesViewModel by viewModels { createViewModelFactory() }
    val tabAdapter: TemplatesPagerAdapter by lazy { createTabAdapter() }
    /**
     * True only while the app bar has scrolled its whole range; CategoryScrollListener ignores
     * list scrolls while this is false.
     */
    private var appBarCollapsed = false

    /**
     * Set in setupBackgrounds; until then it is 0, and the scroll listener raises it to at least 1
     * before dividing.
     */
    private var scrollThresholdPx = 0

    /**
     * Becomes true only when a list scroll pushes the backgrounds to full opacity (255), and false
     * again whenever the app bar is not fully collapsed.
     */
    private var backgroundFaded = false

    override val layoutId = R.layout.fragment_templates
    override val pageName = "templates_page"

    companion object {
        const val TAG = "TemplatesFragment"
        const val ITEM_SPACING_DP = 6
        const val SCROLL_THRESHOLD_DP = 100
        /**
         * The args are stored with putContainerData and read back through getParcelableValue in
         * the args property.
         */
        fun newInstance(args: Args) = TemplatesFragment().apply {
            arguments = Bundle().apply { putContainerData(args) }
        }
    }

    /**
     * Parcelable so that it can travel in the fragment's arguments bundle.
     */
    @Parcelize
    data class Args(val topicId: String = "", val topicName: String = "", val initialCategoryTabId: String = "") : Parcelable


    /**
     * Each setup step reads binding and returns early if it is not a FragmentTemplatesBinding, so
     * they run after bindFragment; the topic detail is requested only after all observers and
     * listeners are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFragment()
        attachToFragment()
        observeTemplateList()
        setupAppBarOffsetListener()
        setupBackgrounds()
        observeLiveData()
        viewModel.loadTopicDetail()
    }

    /** 监听 header 中两个 TextView 的布局和 visibility 变化 */
    fun observeLiveData() {
        // If the cast fails, none of the diagnostic listeners or observers below are registered.
        val currentBinding = binding as? FragmentTemplatesBinding ?: return

        // 监听 headerTitleLayout 的布局变化
        currentBinding.headerTitleLayout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val h = bottom - top
            val oldH = oldBottom - oldTop
            // Logs only real changes; for example, a height going from 48 to 72 is logged, while a
            // relayout with the same size and top is not.
            if (h != oldH || top != oldTop) {
                Logger.logInfo(TAG) {
                    "headerTitleLayout LAYOUT h=$oldH→$h top=$oldTop→$top " +
                            "templateCountVis=${currentBinding.countDescText.visibility} " +
                            "titleText=${currentBinding.titleText.text}"
                }
            }
        }

        // 监听 templateCountTv 可见性变化
        currentBinding.countDescText.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            Logger.logInfo(TAG) {
                "templateCountTv LAYOUT vis=${currentBinding.countDescText.visibility} " +
                        "text=${currentBinding.countDescText.text} h=${currentBinding.countDescText.height}"
            }
        }

        // These observers only log; they do not change the UI.
        viewModel.viewCountState.observe(viewLifecycleOwner) { count ->
            Logger.logInfo(TAG) { "templateCount changed=$count, curVis=${currentBinding.countDescText.visibility}" }
        }

        viewModel.descriptionState.observe(viewLifecycleOwner) { desc ->
            Logger.logInfo(TAG) { "pageDescription changed='$desc', curVis=${currentBinding.countDescText.visibility}" }
        }
    }

    /** Click back button */
    fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Wires the pill list and the pager together. The pager's page callback updates the pill
     * selection, and pill clicks move the pager through onTabSelected.
     */
    override fun createBinding(view: View): ViewBinding {
        val b = FragmentTemplatesBinding.bind(view)
        b.page = this
        b.viewModel = viewModel
        b.lifecycleOwner = viewLifecycleOwner

        // 水平 Pill Tab
        b.recyclerViewRalnoTix.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        b.recyclerViewRalnoTix.adapter = categoryAdapter
        // Converts dp to px with rounding; for example, 6 dp at density 2.75 gives 16.5 + 0.5 = 17
        // px.
        val spacingPx = (ITEM_SPACING_DP * resources.displayMetrics.density + 0.5f).toInt()
        b.recyclerViewRalnoTix.addItemDecoration(ItemSpacingDecoration(spacingPx))

        b.viewPager.adapter = tabAdapter
        // Keeps one page on each side of the current one alive, so those neighbours can also have
        // their views created and get scroll listeners.
        b.viewPager.offscreenPageLimit = 1
        b.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe highlights the matching pill. A pill click calls setCurrentItem, which
                // comes back here and sets the same position again.
                categoryAdapter.setSelectedPosition(position)
            }
        })
        return b
    }

    /** Convert TopicSubBlockTab to RalnoTixItem for horizontal pill tab display */
    fun toCategoryItem(tab: TopicSubBlockTab) =
        RalnoTixItem(id = tab.blockId, text = tab.blockName)

    /**
     * The callback receives the tapped position; the item itself is looked up again from the view
     * model's list.
     */
    private val categoryAdapter = RalnoTixAdapter { position, _ ->
        onTabSelected(position)
    }

    /**
     * Sends topic_id as an empty string when the fragment was created without args.
     */
    override fun onFragmentResume() {
        Event("templates_page_view", mutableMapOf<String, Any>(
            "topic_id" to args.topicId
        )).trackFragment(this)
    }

    fun setupBackgrounds() {
        val b = binding as? FragmentTemplatesBinding ?: return

        // For example, 100 dp at density 3 gives 300.5, which is truncated to 300 px of list
        // scroll to reach full opacity.
        scrollThresholdPx = (SCROLL_THRESHOLD_DP * resources.displayMetrics.density + 0.5f).toInt()
        // mutate() gives each view its own drawable state, so setting alpha here does not affect
        // other users of the same resource. Views without a background are left null.
        b.headerLyt.background = b.headerLyt.background?.mutate()?.also { it.alpha = 0 }
        b.viewPager.background = b.viewPager.background?.mutate()?.also { it.alpha = 0 }
        b.consTop.background = b.consTop.background?.mutate()?.also { it.alpha = 0 }

        // Register CategoryScrollListener on each CategoryFragment's RecyclerView
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // Registered as non-recursive, so only direct children of childFragmentManager are
                // seen. Each time a category page's view is recreated, its RecyclerView gets a new
                // listener.
                override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, v: View, savedInstanceState: Bundle?) {
                    if (fragment !is TemplatesCategoryFragment) return
                    (v.findViewById<RecyclerView?>(R.id.recyclerView))?.addOnScrollListener(
                        CategoryScrollListener(this@TemplatesFragment, fragment),
                    )
                }
            },
            false,
        )
    }

    fun setupAppBarOffsetListener() {
        val b = binding as? FragmentTemplatesBinding ?: return
        val desc = b.titleText
        val pill = b.consTop
        val titleLayout = b.headerTitleLayout
        val appBar = b.appBarLayout
        val descLoc = IntArray(2)
        val pillLoc = IntArray(2)
        val titleLoc = IntArray(2)

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val range = appBar.totalScrollRange
            // A range of 0 means there is nothing to collapse, and a zero desc height would make
            // innerRange zero and the division below undefined.
            if (range == 0 || desc.height == 0) {
                viewModel.progressState.setValue(0f)
                return@OnOffsetChangedListener
            }

            // descProgress = 0→1 as desc disappears under pill
            desc.getLocationInWindow(descLoc)
            pill.getLocationInWindow(pillLoc)
            val descTop = descLoc[1]
            val descBot = descTop + desc.height
            val pillBot = pillLoc[1] + pill.height
            val innerRange = desc.height.toFloat()
            // Example: desc height 40, descTop 500 and pillBot 520 give (520 - 500) / 40 = 0.5,
            // meaning half of the description is under the pill.
            val raw = when {
                descTop >= pillBot -> 0f
                descBot <= pillBot -> 1f
                else -> (pillBot - descTop) / innerRange
            }
            viewModel.progressState.setValue(raw.coerceIn(0f, 1f))

            // Title fade: headerTitleLayout fades out as it scrolls above the pill bottom
            titleLayout.getLocationInWindow(titleLoc)
            val titleRange = titleLayout.height
            // Example: title height 60, top 480 and pillBot 520 give (540 - 520) / 60 ≈ 0.33
            // alpha.
            titleLayout.alpha = when {
                titleLoc[1] >= pillBot -> 1f // below pill: fully visible
                titleLoc[1] + titleRange <= pillBot -> 0f // above pill: hidden
                else -> (titleLoc[1] + titleRange - pillBot).toFloat() / titleRange
            }.coerceIn(0f, 1f)

            // Collapsed once the app bar has scrolled its full range
            val newCollapsed = range > 0 && -verticalOffset >= range
            // verticalOffset becomes more negative as the bar scrolls up; with range 300, an
            // offset of -300 counts as collapsed and -299 does not.
            appBarCollapsed = newCollapsed
            // Any offset short of full collapse clears all three backgrounds, so the fade starts
            // again from zero the next time the bar collapses.
            if (!newCollapsed) {
                backgroundFaded = false
                // -1 stands for no background; the reset is logged only when something was
                // actually visible.
                val wasAlpha = b.headerLyt.background?.alpha ?: -1
                if (wasAlpha != 0) {
                    Logger.logInfo(TAG) { "offsetListener RESET alpha→0, verticalOffset=$verticalOffset, totalScrollRange=$range, wasAlpha=$wasAlpha" }
                }
                b.headerLyt.background?.alpha = 0
                b.viewPager.background?.alpha = 0
                b.consTop.background?.alpha = 0
            }
        })
    }

    fun observeTemplateList() {
        // A null list is treated as empty, which clears both adapters.
        viewModel.items.observe(viewLifecycleOwner) { topics ->
            val list = topics ?: emptyList()

            // 同步数据给 RalnoTixAdapter
            categoryAdapter.setItems(list.map { toCategoryItem(it) })

            // 同步数据给 ViewPager2 Adapter
            tabAdapter.dataList = list.toMutableList()
            // The whole pager is rebound because the list is replaced without a diff.
            tabAdapter.notifyDataSetChanged()

            // With no categories there is nothing to select, so the selection is left unchanged.
            if (list.isEmpty()) return@observe

            // 定位到目标 tab
            var targetIndex = list.indexOfFirst { it.blockId == viewModel.blockId }
            // If the view model's blockId matches no tab, the first tab is opened.
            if (targetIndex < 0) targetIndex = 0
            categoryAdapter.setSelectedPosition(targetIndex)
            (binding as? FragmentTemplatesBinding)?.viewPager?.setCurrentItem(targetIndex, false)
        }
    }

    /**
     * Jumps without animation. The switch event is sent only when the items list exists and the
     * position falls inside it.
     */
    private fun onTabSelected(position: Int) {
        (binding as? FragmentTemplatesBinding)?.viewPager?.setCurrentItem(position, false)
        val item = (viewModel.items.value as? List<TopicSubBlockTab>)?.getOrNull(position) ?: return
        Event("templates_tab_switch", mutableMapOf<String, Any>(
            "tab_id" to item.blockId,
            "tab_name" to item.blockName,
            "position" to position,
            "topic_id" to args.topicId
        )).trackFragment(this)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return TemplatesViewModel.TemplatesViewModelFactory(args)
    }

    private fun createTabAdapter(): TemplatesPagerAdapter {
        // Starts empty; observeTemplateList replaces its dataList whenever the items change.
        return TemplatesPagerAdapter(this, mutableListOf())
    }

    /**
     * Scrolling a category's list once the app bar is collapsed fades the header, pager and pill
     * bar backgrounds in over the first [scrollThresholdPx] of the list; the app bar's offset
     * listener clears them again when it expands.
     */
    private class CategoryScrollListener(
        private val host: TemplatesFragment,
        private val page: TemplatesCategoryFragment,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Pages that are not resumed, such as offscreen neighbours, never drive the fade.
            if (!host.appBarCollapsed || !page.isResumed) return
            val b = host.binding as? FragmentTemplatesBinding ?: return
            val threshold = host.scrollThresholdPx.coerceAtLeast(1)
            // Example: a scroll offset of 150 with a threshold of 300 gives 150 × 255 / 300 = 127;
            // any offset of 300 or more is capped at 255.
            val alpha = (recyclerView.computeVerticalScrollOffset() * 255 / threshold).coerceIn(0, 255)
            b.headerLyt.background?.alpha = alpha
            b.viewPager.background?.alpha = alpha
            b.consTop.background?.alpha = alpha
            host.backgroundFaded = alpha == 255
        }
    }
}
