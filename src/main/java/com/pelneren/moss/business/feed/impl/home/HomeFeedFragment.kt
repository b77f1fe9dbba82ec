/*
 * Builds the home screen: a banner carousel, pill tabs over a paged set of feed pages, kingkong
 * shortcut entries, a tool block and credit and subscription entry bars, all inside a collapsing
 * app bar. Tabs come first from the HomeRepo cache, through the lazy tabState and initPillTabs,
 * and are then replaced by a server fetch started in initViews. Pill clicks move the pager through
 * onTabSelected, and the pager's page callback moves the pill highlight back. The app bar offset
 * listener sets isAppBarCollapsed and fades the title area. Child feed lists then drive
 * viewModel.scrollProgress only while that flag is true. Banner auto-scroll is started in onResume
 * and on touch or zoom release, and stopped in onPause and on touch or zoom start.
 */
package com.pelneren.moss.business.feed.impl.home

import app.account.AccountManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.paging.BaseDialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.zalmevel.app.claymore.impl
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.feed.impl.home.internal.EmbeddedFlowFeedFragment
import com.pelneren.moss.business.feed.impl.widget.BannerZoomBehavior
import com.pelneren.moss.business.home.api.HomeAction
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.bean.home.TabBean
import com.pelneren.moss.common.bean.video.FeedSection
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.isFragmentVisible
import com.pelneren.moss.common.util.isViewDestroyed
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.util.runOnResumed
import app.binding2.setPaddingTop
import com.pelneren.moss.common.util.showToastInActivity
import com.pelneren.moss.common.util.statusBarHeight
import com.pelneren.moss.common.util.visibleAreaRatio
import commonext.ClickFeedback
import commonext.appendEntranceParam
import commonext.doOnDestroy
import app.common3.toJson
import creatorpanel.CreatorPanel
import app.analytics3.EventDelegate
import analytics.Event
import ugc.insert.InsertIds
import app.status.CreateType
import homeaction.HomeActionReceiver
import app.home.bridge.HomeActionBridge
import feed.databinding.FeedHomeFragmentBinding
import feed.databinding.FeedToolBlockItemBinding
import app.feed.FeedHomeListener
import app.feed.FeedHomeViewModel
import app.feed.HomeFloatView
import app.feed.HomeFloatViewDelegate
import feed.home.HomeBannerAdapter
import feed.home.HomeFeedViewModel
import feed.home.RecyclerExposureListener
import feed.home.binder.HomeFeedBannerViewBinder.BannerViewModel
import feed.home.binder.ToolBlockBinder
import feed.home.binder.ToolCardBinder
import com.pelneren.moss.business.feed.impl.home.templates.ItemSpacingDecoration
import feed.home.repo.HomeRepo
import app.config3.KingkongEntryBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.log2.Logger
import app.login.LoginCheck
import app.login.LoginChecker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.context.FragmentModel
import app.ui.context.Refreshable
import app.ralnotix.ui.RalnoTixAdapter
import app.ralnotix.ui.RalnoTixItem
import app.relink.Navigator
import app.feed2.CornerFillDrawable
import app.ui.util.applyH8LabelR
import feed2.FeedApi
import app.ui.binding2.OnPreDrawOnceListener
import app.wallet2.ConfigService

/**
 * Each instance gets its own EventDelegate, HomeFloatViewDelegate, LoginCheck and FeedHomeListener
 * view model as the delegates for those interfaces, so their behaviour lives in those objects
 * rather than here.
 */
class HomeFeedFragment :
    BaseDialogFragment(),
    FragmentModel<EventModel> by EventDelegate<EventModel>(),
    HomeFloatView by HomeFloatViewDelegate(),
    LoginChecker by LoginCheck(),
    FeedHomeListener by FeedHomeViewModel(),
    Refreshable,
    HomeActionReceiver {

    /**
     * The dp constants below are turned into pixels as dp times density plus 0.5, truncated, which
     * rounds to the nearest pixel.
     */
    companion object {
        /** Pill tabs 间距（dp） */
        const val PILL_TAB_SPACING_DP = 6

        /** kingkong 入口最多展示数量 */
        const val MAX_KINGKONG_COUNT = 3

        /** kingkong 入口间距（dp） */
        const val KINGKONG_SPACING_DP = 6

        /** tab 可见面积比例超过该值才认为曝光 */
        const val TAB_EXPOSURE_VISIBLE_RATIO = 0.2f

        /** 折叠阈值（dp） */
        const val COLLAPSE_THRESHOLD_DP = 100

        /** tab 角标类型：未读数 */
        const val TAB_LABEL_TYPE_UNREAD = 3

        /**
         * simpleName is nullable in Kotlin reflection, so the fixed fallback keeps the log tag
         * non-null.
         */
        private val LOG_TAG = HomeFeedFragment::class.simpleName ?: "HomeFeedFragment"

        fun create(): HomeFeedFragment {
            return HomeFeedFragment()
        }
    }

    /** 折叠阈值 (px) */
    private var collapseThresholdPx: Int = 0

    /** AppBar 是否已完全折叠 */
    private var isAppBarCollapsed = false

    /**
     * Scoped to this fragment through the viewModels delegate, so it outlives view recreation but
     * not the fragment.
     */
    override val viewModel: HomeFeedViewModel by viewModels()

    /**
     * Gives null whenever the base binding is null or is not a FeedHomeFragmentBinding, which is
     * why every caller below uses safe calls or returns early.
     */
    override val binding: FeedHomeFragmentBinding?
        get() = super.binding as? FeedHomeFragmentBinding

    /**
     * Built once, on first access, from the cached HomeRepo tabs, or from an empty list when there
     * is no cache. The server fetch in initViews later replaces the items through setItems. Each
     * cached tab is logged as it is mapped.
     */
    val tabState: HomeTabsAdapter by lazy {
        val tabList = HomeRepo.homeTabs?.tabs?.map {
            Logger.logInfo(LOG_TAG) { "[DIAG-TAB] cached tab: name=${it.tabName}, id=${it.tabId}, tabType=${it.tabType}, displayMode=${it.displayMode}" }
            HomeTabsAdapter.TabItem(it.tabName, it.tabId, it.tabLabelType, it.displayMode)
        }?.toMutableList() ?: arrayListOf()
        HomeTabsAdapter(this, tabList)
    }

    /** 本 session 已上报过曝光的 tab ID 集合，防止重复上报 */
    private val reportedTabIds = LinkedHashSet<String>()

    /**
     * Coroutine for a single page advance. It is launched as a child of autoScrollJob on every
     * tick, and the previous one is cancelled first.
     */
    private var pageSwitchJob: Job? = null

    /**
     * Coroutine running the delay-and-advance loop. It is replaced by each startAutoScroll call
     * and cleared by stopAutoScroll.
     */
    private var autoScrollJob: Job? = null

    /** 自动切换间隔（毫秒） */
    private val autoScrollIntervalMs = 4000L

    /** 手动交互后恢复自动切换的延迟（毫秒） */
    private val autoScrollResumeDelayMs = 1500L

    /** 下拉放大手势行为，挂载到 AppBarLayout */
    private var bannerZoomBehavior: BannerZoomBehavior? = null

    /**
     * Both gradients are created lazily by the first confContentFrameAlpha call and then only have
     * their colour changed.
     */
    private var topGradient: GradientDrawable? = null
    private var bottomGradient: GradientDrawable? = null
    /**
     * Stays 0 until confContentFrameAlpha first creates topGradient and reads the colours from
     * resources.
     */
    private var gradientStartColor = 0
    private var gradientEndColor = 0

    /** 标题区 Pill tabs 适配器 */
    private val ralnoTixAdapter = RalnoTixAdapter { position, _ ->
        onTabSelected(position)
    }

    /**
     * Used as the page in analytics events, as the page of subscribe event models and as the title
     * passed to requireLogin.
     */
    override val pageName: String = "video_home_page"

    /**
     * Builds a search URI, adding the cached search placeholders as a JSON query parameter when
     * there are any. It then percent-encodes the whole URI into the openUrl parameter of the
     * compose route, with a slide_right animation parameter.
     */
    fun openComposePage() {
        val uriBuilder = Uri.Builder()
            .scheme("exampleapp")
            .authority("search")

        // A null or empty placeholder list leaves the search URI without any placeholders
        // parameter.
        val placeholders = HomeRepo.searchPlaceholders.value
        if (!placeholders.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("placeholders", placeholders.toJson())
        }
        val uri = uriBuilder.build()
        val targetUriStr = uri.toString()
        // Uri.encode escapes the inner URI's colon, slashes and ampersands, so the whole search
        // URI stays a single openUrl value and its own parameters do not merge with the anim
        // parameter.
        val url = "exampleapp://compose?openUrl=".plus(Uri.encode(targetUriStr)).plus("&anim=slide_right")

        impl<Navigator>().open(
            context,
            url
        )
    }

    /**
     * A banner with an empty linkUrl does nothing when clicked.
     */
    private fun onBannerClick(pager: ViewPager2, item: BannerViewModel) {
        if (item.bannerBean.linkUrl.isNotEmpty()) {
            impl<Navigator>().open(pager.context, item.bannerBean.linkUrl)
        }
    }

    private fun ignoreResult(result: Boolean) {}

    /**
     * The click event is tracked only when editPrompt is true. The creator panel opens with the
     * home page event model in either case.
     */
    fun openFunctionBarType(type: CreateType, editPrompt: Boolean = true) {
        if (editPrompt) {
            Event("function_bar_click", mutableMapOf<String, Any>("function" to type.value)).trackFragment(this)
        }
        impl<CreatorPanel>().openCreate(type, requireActivity(), EventModel("video_home_page"))
    }

    /**
     * Runs on the main thread. A visible embedded flow feed takes priority and is refreshed
     * without parameters. Otherwise a visible section feed is refreshed with the first inserted id
     * as video_id. When neither child is visible, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFeedEvent(event: InsertIds) {
        Logger.logDebug(LOG_TAG) { "onRefreshFeedEvent: insertIds=${event.insertIds}" }
        val embeddedFeedFragment = childFragmentManager.fragments
            .firstOrNull { it.isVisible && it is EmbeddedFlowFeedFragment }
            as? EmbeddedFlowFeedFragment
        if (embeddedFeedFragment != null) {
            embeddedFeedFragment.viewModel.refresh(false, false)
            return
        }
        val sectionFeedFragment = childFragmentManager.fragments
            .firstOrNull { it.isVisible && it is HomeSectionFeedFragment }
            as? HomeSectionFeedFragment ?: return
        // firstOrNull gives null for an empty id list, and the bundle then carries a null
        // video_id.
        val videoID = event.insertIds.firstOrNull()
        Logger.logDebug(LOG_TAG) { "onRefreshFeedEvent: refreshing HomeSectionFeedFragment with videoID=$videoID" }
        sectionFeedFragment.viewModel.refresh(false, params = bundleOf("video_id" to videoID))
    }

    /**
     * Does nothing once the view is gone. Otherwise it expands the app bar with animation and
     * refreshes whichever visible child feed is active, trying the section feed before the
     * embedded feed.
     */
    override fun refresh() {
        if (isViewDestroyed()) return

        // 展开 AppBarLayout，确保 banner 区域可见
        binding?.appBar?.setExpanded(true, true)
        val store = (childFragmentManager.fragments.firstOrNull { it.isVisible && it is HomeSectionFeedFragment } as? HomeSectionFeedFragment)
        if (store != null && store.isFragmentActive()) {
            // stopScroll comes first so that a running fling cannot carry the list away from
            // position 0 after the jump.
            store.recyclerView?.let {
                it.stopScroll()
                it.scrollToPosition(0)
            }
            store.viewModel.refresh(false, false)
            return
        }
        val embeddedFeedFragment = childFragmentManager.fragments
            .firstOrNull { it.isVisible && it is EmbeddedFlowFeedFragment }
                as? EmbeddedFlowFeedFragment
        if (embeddedFeedFragment != null && embeddedFeedFragment.isFragmentActive()) {
            embeddedFeedFragment.viewModel.refresh(false, false)
        }
    }

    /**
     * 暂停自动切换，释放资源。
     */
    fun stopAutoScroll() {
        // Cancelling the loop job also cancels its child page job. Clearing both fields leaves no
        // stale job for the next startAutoScroll.
        autoScrollJob?.cancel()
        autoScrollJob = null
        pageSwitchJob?.cancel()
        pageSwitchJob = null
    }

    override val layoutId: Int get() = R.layout.feed_home_fragment

    /**
     * The data binding variables expose the view model and this fragment to the layout. The
     * lifecycle owner lets LiveData used in binding expressions update the views.
     */
    override fun createBinding(view: View): FeedHomeFragmentBinding {
        return FeedHomeFragmentBinding.bind(view).apply {
            feedViewModel = this@HomeFeedFragment.viewModel
            homeViewModel = this@HomeFeedFragment
            lifecycleOwner = this@HomeFeedFragment
        }
    }

    /**
     * The order of the setup calls matters. initPillTabs sets the pager adapter, which first
     * touches the lazy tabState and fills it from the cache. initAppBarScrollListener computes
     * collapseThresholdPx, which the child list listeners read. The child fragment callback only
     * catches page views created after it is registered.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // 三个 Delegate 通用初始化
        attachToFragment()
        // The login checker's attach (on any BaseDialogFragment) registers the login launcher.
        (this as BaseDialogFragment).attachToFragment()
        bindFragment()
        registerFeedHomeListener()
        initPillTabs()
        initBanner()
        initBannerZoomBehavior()
        initAppBarScrollListener()
        registerFragmentScrollListener()
        setupAppBarLayoutListener()
        initKingkongSection()
        observeToolBlocks()
        // The observer is registered just above, so the tool block produced by this refresh is
        // rendered into the container.
        viewModel.refreshToolBlock()

        OnPreDrawOnceListener.register(view) { view.requestLayout(); true }
        // 拉取服务端 tabs 并刷新
        lifecycleScope.launch {
            val tabs = HomeRepo.fetchHomeTabs()?.tabs
            // A null or empty server result leaves the cached tabs, pills and pager untouched.
            if (!tabs.isNullOrEmpty()) {
                tabs.forEach {
                    Logger.logInfo(LOG_TAG) { "[DIAG-TAB] server tab: name=${it.tabName}, id=${it.tabId}, tabType=${it.tabType}, displayMode=${it.displayMode}" }
                }
                tabState.setItems(tabs.map {
                    HomeTabsAdapter.TabItem(
                        it.tabName,
                        it.tabId,
                        it.tabLabelType,
                        it.displayMode
                    )
                }.toMutableList())
                // setItems alone does not tell the pager adapter that its pages changed, so a full
                // data-set change is signalled after it.
                tabState.notifyDataSetChanged()
                val pillItems = tabs.map { it.toRalnoTix() }.toRalnoTixList()
                ralnoTixAdapter.setItems(pillItems)
                // The pill row is shown only for two or more tabs, matching the rule applied to
                // the cache in initPillTabs.
                binding?.ralnoTixRecyclerView?.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
                // The tab a home route asked for (its tabId parameter, in home's intent) is shown once the tabs are in.
                activity?.intent?.getStringExtra(HomeActionBridge.tabIdKey)?.let { selectHomeAction(HomeAction("home", it)) }
            }
        }
        // The subscribe popup check is deferred until the fragment is resumed.
        runOnResumed {
            showAutoPopupSubscribe()
        }
        viewModel.publishCachedTools()
    }

    /**
     * 初始化标题区 Pill tabs，与 ViewPager2 的 tab 切换联动。
     */
    fun initPillTabs() {
        // Sets up the horizontal pill row, its exposure tracking and spacing, fills it from the
        // cached tabs, and binds the feed pager to tabState.
        val binding = binding ?: return
        val rv = binding.ralnoTixRecyclerView
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = ralnoTixAdapter
        bindRalnoTixLifecycle(rv)

        // For example, 6 dp at density 2.75 gives 16.5 + 0.5 = 17.0, so the spacing is 17 px.
        val spacingPx = (PILL_TAB_SPACING_DP * resources.displayMetrics.density + 0.5f).toInt()
        rv.addItemDecoration(ItemSpacingDecoration(spacingPx))

        // 从缓存填充 tabs，多于一个 tab 时才展示
        val cachedTabs = HomeRepo.homeTabs?.tabs
        // One or zero cached tabs hides the row entirely.
        if (!cachedTabs.isNullOrEmpty() && cachedTabs.size > 1) {
            val pillItems = cachedTabs.map { it.toRalnoTix() }.toRalnoTixList()
            ralnoTixAdapter.setItems(pillItems)
            rv.visibility = View.VISIBLE
        } else {
            rv.visibility = View.GONE
        }

        binding.viewPager.apply {
            adapter = tabState
            // Swiping is disabled, so pages change only through setCurrentItem from onTabSelected
            // or selectHomeAction.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Keeps the pill highlight in step with the page, including page changes that
                    // did not start from a pill click.
                    ralnoTixAdapter.setSelectedPosition(position)
                }
            })
        }
    }

    /**
     * 渲染 kingkong 入口列表，只渲染前 3 个入口。
     */
    fun initKingkongSection() {
        // Old children are removed first, so calling this again replaces the kingkong row instead
        // of stacking another one below it.
        val cachedBinding = binding ?: return
        val cornerRadius = resources.getDimension(R.dimen.app_24dp)
        val cardBgColor = ContextCompat.getColor(requireContext(), R.color.bg_00)
        cachedBinding.kingkongCard.background = CornerFillDrawable(cardBgColor, cornerRadius)
        cachedBinding.kingkongContainer.removeAllViews()
        cachedBinding.kingkongContainer.renderKingkongRow(viewModel.settingItems)
    }

    /** 将 [TabBean] 转换为 [RalnoTixItem] */
    fun TabBean.toRalnoTix(): RalnoTixItem = RalnoTixItem(
        id = tabId,
        text = tabName,
        badgeText = if (tabLabelType == 2) "NEW" else null,
        badgeCount = if (tabLabelType == TAB_LABEL_TYPE_UNREAD) {
            // The stored read counts are read through loose casts. A missing map, a missing entry
            // or a value that is not a Number all count as 0 read.
            val readCounts = HomeRepo.readTabUnreadCounts as? Map<*, *>
            val read = (readCounts?.get(tabId) as? Number)?.toInt() ?: 0
            if (read < unreadCount) unreadCount else 0
        } else 0,
        iconRes = if (tabLabelType == 1) R.drawable.common_hot_ic else 0
    )

    fun List<RalnoTixItem>.toRalnoTixList(): List<RalnoTixItem> = this

    private var bannerAdapter: HomeBannerAdapter? = null

    /**
     * 初始化 Banner 轮播：过滤版本不满足的 banner 并渲染。
     */
    fun initBanner() {
        val bannerView = binding?.bannerPager ?: return
        val banners = impl<SettingApi>().getAppSetting().homeBannerList
        val validBanners = banners.filter { it.minVersion == 0 || it.minVersion <= 21804 }
        val bannerItems = validBanners.mapIndexed { index, banner ->
            BannerViewModel(banner, viewModel.scrollProgress, index)
        }
        val adapter = HomeBannerAdapter(bannerItems) { onBannerClick(bannerView, it) }
        bannerView.adapter = adapter
        bannerAdapter = adapter
        bannerView.offscreenPageLimit = 1
        val count = bannerItems.size
        // The view model gets the banner count. loading2 is true only when there are at least two
        // banners to cycle.
        viewModel.bannerCount.value = count
        viewModel.loading2.value = count > 1
        // 起始位置对齐到 count 的整数倍，便于向两侧无限循环
        if (count > 1) {
            // For example, with count 3, 499999 % 3 is 1, so the pager starts at 499998, which is
            // an exact multiple of 3. With zero or one banner there is no jump.
            bannerView.setCurrentItem(499999 - 499999 % count, false)
        }
        // 注册 Banner 页面切换监听，用于指示点（realPosition）刷新
        bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The view model receives the adapter's real banner index for the indicator, while
                // the adapter receives the raw pager position.
                viewModel.currentIndex.value = adapter.getRealPosition(position)
                adapter.setSelectedPosition(position)
            }
        })
        // setCurrentItem ran before the callback was registered, so the starting position is
        // synced by hand here.
        viewModel.currentIndex.value = adapter.getRealPosition(bannerView.currentItem)
        adapter.setSelectedPosition(bannerView.currentItem)
        // 注册触摸监听：手动划动时暂停自动切换，抬手后延迟恢复
        setupBannerTouchListener()
    }

    /**
     * 初始化 BannerZoomBehavior，挂载到 AppBarLayout 的 LayoutParams。
     */
    fun initBannerZoomBehavior() {
        // Returns silently when the app bar is not laid out in a CoordinatorLayout, leaving it
        // without the zoom gesture.
        val ab = binding?.appBar ?: return
        val lp = ab.layoutParams as? CoordinatorLayout.LayoutParams ?: return

        val behavior = BannerZoomBehavior()
        behavior.zoomListener = { isZooming ->
            onBannerZoomStateChanged(behavior, isZooming)
        }
        // Assigning the layout params back to the app bar makes the new behavior take effect.
        lp.behavior = behavior
        ab.layoutParams = lp
        bannerZoomBehavior = behavior
    }

    /**
     * Banner 缩放状态变化回调。
     * isZooming=true 暂停自动切换；false 重置缩放并恢复自动切换。
     */
    private fun onBannerZoomStateChanged(behavior: BannerZoomBehavior, isZooming: Boolean) {
        // While a pull-down zoom is active, auto-scroll stops. On release, the scale is reset and
        // auto-scroll resumes after the short resume delay.
        if (isZooming) {
            stopAutoScroll()
        } else {
            behavior.resetScale()
            startAutoScroll(autoScrollResumeDelayMs)
        }
    }

    /**
     * 初始化 AppBarLayout 折叠监听，根据滚动距离更新标题区透明度与折叠状态。
     */
    private fun initAppBarScrollListener() {
        // For example, 100 dp at density 3 gives 300.5, which truncates to a threshold of 300 px.
        collapseThresholdPx = (COLLAPSE_THRESHOLD_DP * resources.displayMetrics.density + 0.5f).toInt()
        // The title area's fade progress is mapped onto the last tab-height stretch of the content
        // frame. For example, with a frame of 600 and a tab of 120, the transition starts at 480.
        // A scroll of 540 then gives 60 / 120 = 0.5, a scroll of 400 clamps to 0, and a scroll of
        // 620 clamps to 1.
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // When the app bar cannot scroll, progress is reset and the alpha update is skipped.
            if (totalScrollRange == 0) {
                viewModel.scrollProgress.value = 0f
                return@OnOffsetChangedListener
            }
            // When a view is missing, the frame height falls back to the scroll range and the tab
            // height falls back to a quarter of the frame.
            val frameH = binding?.contentFrame?.height ?: totalScrollRange
            val tabH = binding?.bottomLayout?.height ?: (frameH / 4)
            val transitionStart = (frameH - tabH).coerceAtLeast(0)

            val scrolled = -verticalOffset
            val normalized = if (tabH > 0) {
                ((scrolled - transitionStart).toFloat() / tabH).coerceIn(0f, 1f)
            } else {
                // With a zero tab height the fade becomes a step: fully shown only once the scroll
                // reaches the frame height.
                if (scrolled >= frameH) 1f else 0f
            }

            confContentFrameAlpha(normalized)

            // The bar counts as collapsed only when the full scroll range has been consumed. Only
            // in that state may the child list listener drive scrollProgress, so here it is held
            // at 0 otherwise.
            val scrolledEnough = totalScrollRange > 0 && scrolled >= totalScrollRange
            isAppBarCollapsed = scrolledEnough

            // 未完全折叠时清零进度
            if (!isAppBarCollapsed) {
                viewModel.scrollProgress.value = 0f
            }
        })
    }

    /**
     * 监听子 Feed 页面的列表滚动，在 AppBar 完全折叠后更新滚动进度。
     */
    fun registerFragmentScrollListener() {
        // Only direct child fragments are watched, because the recursive flag is false. Only
        // section or embedded feed pages with a view whose id is recyclerView get the listener.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !is HomeSectionFeedFragment && f !is EmbeddedFlowFeedFragment) return
                val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Progress is list offset divided by the threshold, clamped to 0..1. For
                        // example, an offset of 150 with a 300 px threshold gives 0.5. Nothing is
                        // updated before the app bar is fully collapsed, or when the threshold is
                        // not positive.
                        if (!isAppBarCollapsed || collapseThresholdPx <= 0) return
                        val progress = recyclerView.computeVerticalScrollOffset().toFloat() / collapseThresholdPx
                        viewModel.scrollProgress.value = progress.coerceIn(0f, 1f)
                    }
                })
            }
        }, false)
    }

    fun observeToolBlocks() {
        val container = binding?.toolBlockContainer ?: return
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not receive duplicate renders.
        viewModel.toolBlockState.observe(viewLifecycleOwner) { renderToolBlock(container, it) }
    }

    /**
     * Each time bottomLayout is laid out, its height is copied to three places: the app bar's top
     * padding, a matching negative top margin on the collapsing toolbar, and the title bar
     * background height. With clipToPadding off, content can still draw into that padding.
     */
    fun setupAppBarLayoutListener() {
        val binding = binding ?: return
        val bottomLayout = binding.bottomLayout ?: return
        val appBar = binding.appBar ?: return
        val titleBarView = binding.titleBarView ?: return
        val collapsingToolbar = binding.collapsingToolbar ?: return
        appBar.clipToPadding = false
        bottomLayout.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val titleBarHeight = bottom - top
            val oldTitleBarHeight = oldBottom - oldTop
            Logger.logInfo(LOG_TAG) { "titleBar layout: height=$titleBarHeight, oldHeight=$oldTitleBarHeight, paddingTop=${appBar.paddingTop}" }
            // A zero or negative height is ignored, so a layout pass before measuring does not
            // wipe the values.
            if (titleBarHeight > 0) {
                // Each value is written only when it differs, because every write requests another
                // layout, and rewriting equal values could re-trigger this listener indefinitely.
                if (appBar.paddingTop != titleBarHeight) {
                    appBar.setPadding(0, titleBarHeight, 0, 0)
                }
                // 同步 CollapsingToolbarLayout 的 topMargin
                (collapsingToolbar.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
                    val newMargin = -titleBarHeight
                    if (lp.topMargin != newMargin) {
                        lp.topMargin = newMargin
                        collapsingToolbar.layoutParams = lp
                    }
                }
                // 同步标题区背景高度
                val currentHeight = titleBarView.layoutParams.height
                if (currentHeight != titleBarHeight) {
                    titleBarView.layoutParams.height = titleBarHeight
                    // The height was changed in place, so the same params are assigned back to
                    // make the view request a new layout.
                    titleBarView.layoutParams = titleBarView.layoutParams
                }
            }
        }
    }

    fun applyStatusBarInset() {
        val binding = binding ?: return
        // The status bar height is applied as the top padding of bottomLayout.
        setPaddingTop(binding.bottomLayout, requireContext().statusBarHeight())
    }

    /** 渲染单个内置工具区块到容器中 */
    private fun renderToolBlock(container: FrameLayout, block: ToolBlockBinder.Item?) {
        // The container is cleared first, so a null block leaves it empty and a new block replaces
        // the old one.
        container.removeAllViews()
        if (block == null) return

        val blockBinding = FeedToolBlockItemBinding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )
        // A card click that carries no section of its own is reported with the block's
        // feedSection.
        ToolBlockBinder.ViewHolder(
            binding = blockBinding,
            onSeeAllClick = { onToolBlockSeeAllClick(it) },
            onCardClick = { toolItem, position, section -> onToolCardClick(toolItem, position, section ?: block.feedSection) }
        ).setItem(block)

        blockBinding.root.addOnAttachStateChangeListener(ToolBlockAttachListener(block))

        container.addView(blockBinding.root)
    }

    private fun onToolBlockSeeAllClick(block: FeedSection) {
        // A null feeds list is counted as zero tools.
        Event(
            "tool_block_see_all_click",
            mutableMapOf<String, Any>("section_id" to block.id, "tool_count" to (block.feeds ?: emptyList()).size)
        ).trackFragment(this)
        impl<FeedApi>().openAllTools(requireContext(), "home")
    }

    private fun onToolCardClick(item: ToolCardBinder.Item, position: Int, block: FeedSection) {
        Event(
            "tool_card_click",
            mutableMapOf<String, Any>(
                "tool_id" to item.feed.commonInfo.id,
                "tool_name" to item.title,
                "position" to position,
                "schema" to item.schema,
                "entrance" to "home_tool_block"
            )
        ).trackFragment(this)
        // A card with an empty schema only shows a toast and does not navigate. A non-empty schema
        // gets the home_tool_block entrance appended before opening.
        if (item.schema.isNotEmpty()) {
            val tagSchemaUrl = item.schema.appendEntranceParam("home_tool_block")
            impl<Navigator>().open(requireContext(), tagSchemaUrl)
        } else {
            requireContext().showToastInActivity(R.string.common_tools_more_tips2)
        }
    }

    /** 已登录且满足条件时自动弹出订阅页，随后打开创作面板 */
    private fun showAutoPopupSubscribe() {
        // The subscribe page appears only for a logged-in user. A null equity value never matches
        // privilege type 0, so the popup is skipped in that case. frequencyControl is passed as
        // true.
        if (AccountManager.isLoggedIn()) {
            val userEquityData = impl<ConfigService>().getEquityLiveData().value
            // The popup is shown only to a logged-in user whose privilege type is 0 and whom
            // the home view model says needs the upgrade.
            if (userEquityData?.privilegeType == 0 && viewModel.needsUpgrade()) {
                impl<ConfigService>().launchSubscribePage(
                    requireContext(),
                    SubscribeParam<Parcelable>(
                        actionId = -1,
                        eventModel = SubscribeEventModel(
                            pageName,
                            "auto_popup_splash"
                        ),
                        frequencyControl = true,
                    )
                )
            }
        }
        // The creator panel opens on every call, whether or not the user is logged in and whether
        // or not the popup was shown.
        impl<CreatorPanel>().open()
    }

    /**
     * Tab 切换回调：由 [RalnoTixAdapter] 的点击触发。
     * 切换 ViewPager 页面，更新未读角标并上报切换事件。
     */
    private fun onTabSelected(position: Int) {
        // The page switches without animation. The unread badge is updated next, and then the
        // switch event is tracked. The event is skipped when the position has no tab.
        binding?.viewPager?.setCurrentItem(position, false)
        updateTabCreditPill(position)

        val tab = tabState.getItems().getOrNull(position)
        if (tab != null) {
            Event(
                "home_tab_switch",
                mutableMapOf<String, Any>(
                    "tab_id" to tab.tabId,
                    "tab_name" to tab.tabName,
                    "position" to position
                )
            ).trackFragment(this)
        }
    }

    /**
     * Clears the unread badge of the selected unread-type tab. It stores the tab's current
     * unreadCount as read and rebuilds the pills, which toRalnoTix then renders with a count of 0.
     * Tabs of other types, tabs missing from the cache, and zero counts are left alone.
     */
    fun updateTabCreditPill(position: Int) {
        val currentTab = tabState.getItems().getOrNull(position) ?: return
        if (currentTab.type != TAB_LABEL_TYPE_UNREAD) return

        val tabs = HomeRepo.homeTabs?.tabs ?: return
        val matchedTab = tabs.firstOrNull { it.tabId == currentTab.tabId } ?: return
        if (matchedTab.unreadCount <= 0) return

        // 标记为已读：记录该 tab 当前未读数
        val readCounts = HomeRepo.readTabUnreadCounts?.toMutableMap() ?: mutableMapOf()
        readCounts[matchedTab.tabId] = matchedTab.unreadCount
        HomeRepo.readTabUnreadCounts = readCounts

        // 重新提交 Pill tabs 以刷新角标
        val tabsFromCache = HomeRepo.homeTabs?.tabs ?: return
        val pillItems = tabsFromCache.map { it.toRalnoTix() }.toRalnoTixList()
        ralnoTixAdapter.setItems(pillItems)
    }

    fun onSearchButtonClick() {
        // Unlike openComposePage, this opens the compose route with a bare search URI: no
        // placeholders and no anim parameter. The event is tracked without fragment context.
        Event(
            "search_btn_click",
            mutableMapOf<String, Any>("page" to pageName)
        ).trackWithoutContext()
        impl<Navigator>().open(
            context,
            "exampleapp://compose?openUrl=".plus(Uri.encode("exampleapp://search"))
        )
    }

    /**
     * The exposure listener is detached when the view lifecycle is destroyed, so a recreated view
     * gets a fresh listener.
     */
    fun bindRalnoTixLifecycle(rv: RecyclerView) {
        val exposureListener = RecyclerExposureListener(rv, ::trackTabExposureOf)
        viewLifecycleOwner.doOnDestroy { exposureListener.detach() }
    }

    /** 曝光上报：可见面积超过阈值的 tab，每个 tab ID 会话内只报一次 */
    fun trackTabExposureOf(view: RecyclerView) {
        // Nothing is reported unless the fragment is resumed and visible and the row is shown. A
        // pill must have more than 20% of its area visible, so exactly 0.2 does not count.
        if (!isResumed || !isFragmentVisible() || !view.isShown) return
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child.visibleAreaRatio() <= TAB_EXPOSURE_VISIBLE_RATIO) continue
            val position = view.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // The pill adapter position is used as the index into tabState, because both lists are
            // built in the same order from the same tab list.
            val tab = tabState.getItems().getOrNull(position) ?: continue
            // add returns false for an id that is already present, so each non-empty tab id is
            // reported at most once per fragment instance. Empty ids are never reported.
            if (tab.tabId.isNotEmpty() && reportedTabIds.add(tab.tabId)) {
                Event(
                    "home_tab_view",
                    mutableMapOf<String, Any>(
                        "tab_id" to tab.tabId,
                        "tab_name" to tab.tabName,
                        "position" to position
                    )
                ).trackView(child)
            }
        }
    }

    /**
     * Banner 自动切换：延迟 [delayMs] 后开始每 [autoScrollIntervalMs] 毫秒切换一次。
     * 协程在 viewLifecycleOwner 作用域内运行，销毁视图时自动取消。
     */
    fun startAutoScroll(delayMs: Long) {
        // Needs at least two pages. Any earlier loop is cancelled first, so only one loop runs.
        // After the initial delay, the loop advances the pager by one page with smooth scrolling
        // every 4000 ms until it is cancelled or the view lifecycle ends.
        val bannerPager = binding?.bannerPager ?: return
        val adapter = bannerPager.adapter ?: return
        if (adapter.itemCount <= 1) return

        // 取消上一次的自动切换任务
        autoScrollJob?.cancel()
        autoScrollJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMs)
            while (isActive) {
                pageSwitchJob?.cancel()
                pageSwitchJob = launch {
                    // The binding is read again on each tick, so a tick that runs after the view
                    // is gone does nothing.
                    val pager = binding?.bannerPager ?: return@launch
                    pager.setCurrentItem(pager.currentItem + 1, true)
                }
                delay(autoScrollIntervalMs)
            }
        }
    }

    fun setupBannerTouchListener() {
        val bpRecycler = binding?.bannerPager ?: return
        // The first child of a ViewPager2 is its internal RecyclerView, so touches on the pages
        // reach this listener. Returning false leaves the touch unconsumed, so swiping still
        // works.
        bpRecycler.getChildAt(0).setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // Pressing stops auto-scroll. Lifting or cancelling restarts it after the 1500 ms
                // resume delay.
                MotionEvent.ACTION_DOWN -> stopAutoScroll()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    startAutoScroll(autoScrollResumeDelayMs)
            }
            false
        }
    }

    /** 根据折叠进度更新标题区透明度与胶囊背景色 */
    fun confContentFrameAlpha(progress: Float) {
        // Cross-fades the title area by progress. At 0 the search bar is fully shown and the
        // avatar and title bar are gone. At 1 the reverse holds. At 0.5 all three are visible at
        // half alpha. Both pill backgrounds are set to one colour, blended linearly from the start
        // colour to the end colour.
        val binding = binding ?: return
        binding.searchLayout.alpha = 1f - progress
        binding.searchLayout.visibility = if (progress < 1f) View.VISIBLE else View.GONE
        binding.avatarImage.alpha = progress
        binding.avatarImage.visibility = if (progress > 0f) View.VISIBLE else View.GONE
        binding.titleBarView.alpha = progress
        binding.titleBarView.visibility = if (progress > 0f) View.VISIBLE else View.GONE
        val firstBackground = topGradient ?: GradientDrawable().also {
            // A radius of 100 dp exceeds half the height of these bars, which gives fully rounded
            // ends.
            it.cornerRadius = resources.displayMetrics.density * 100f
            topGradient = it
            binding.tabLayout.background = it
            gradientStartColor = ContextCompat.getColor(requireContext(), R.color.mask_01)
            gradientEndColor = ContextCompat.getColor(requireContext(), R.color.bg_07_5)
        }
        val secondBackground = bottomGradient ?: GradientDrawable().also {
            it.cornerRadius = resources.displayMetrics.density * 100f
            bottomGradient = it
            binding.categoryLayout.background = it
        }
        // The gradient colours are read only when topGradient is first created, so a later change
        // to the colour resources is not picked up by this instance.
        val color = ColorUtils.blendARGB(gradientStartColor, gradientEndColor, progress)
        firstBackground.setColor(color)
        secondBackground.setColor(color)
    }

    /** CreditSubscriptionBar 点击回调 → 登录后跳转购买页 */
    fun onCreditsBarClick() {
        if (isViewDestroyed()) return
        // Before login is requested, the tools flag is turned off and the credit red dot is
        // cleared.
        viewModel.toolsEnabled.value = false
        HomeRepo.showCreditRedDot = false
        Event(
            "credit_subscription_bar_click",
            mutableMapOf<String, Any>("bar_clk_type" to "credits")
        ).trackFragment(this)
        // The login state is read before requireLogin runs. The result is true only when the state
        // is explicitly false, so a null state does not count as a new entry.
        val isNewEntry = AccountManager.getLoginState().value == false
        requireLogin(title = pageName) { onCreditsEntryResult(isNewEntry, it) }
    }

    fun showCreditsPopup() {
        requireLogin(title = pageName) { ignoreResult(it) }
    }

    /** SubscriptionEntryBar 点击回调 → 登录后跳转订阅页 */
    fun onSubscribeBarClick() {
        // Same flow as the credits bar, except that the tools flag and the red dot are left
        // unchanged and the login result goes to onSubscribeEntryResult.
        if (isViewDestroyed()) return
        Event(
            "credit_subscription_bar_click",
            mutableMapOf<String, Any>("bar_clk_type" to "subscribe")
        ).trackFragment(this)
        val isNewEntry = AccountManager.getLoginState().value == false
        requireLogin(title = pageName) { onSubscribeEntryResult(isNewEntry, it) }
    }

    override fun reportPageView() {
        Event("page_view", mutableMapOf<String, Any>("page" to pageName)).trackWithoutContext()
    }

    override fun isEventBusEnabled(): Boolean = true

    /** HomeAction 处理：切换到对应 tabId 的页面 */
    override fun selectHomeAction(action: HomeAction) {
        // A tabId that matches no tab changes nothing. Unlike onTabSelected, this path does not
        // clear unread badges or track a switch event.
        val targetIndex = tabState.getItems().indexOfFirst { it.tabId == action.tabId }
        if (targetIndex != -1) {
            binding?.viewPager?.setCurrentItem(targetIndex, false)
            ralnoTixAdapter.setSelectedPosition(targetIndex)
        }
    }

    override fun onPause() {
        super.onPause()
        // Auto-scroll does not run while the fragment is paused.
        stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // After a resume, the first automatic advance happens one full interval later, after 4000
        // ms.
        startAutoScroll(autoScrollIntervalMs)
    }

    /**
     * Does nothing unless login succeeded or there is no context. A user who needs the upgrade
     * gets the subscribe page, with the countdown forced if they were logged out at click time.
     * Everyone else gets the recharge page.
     */
    private fun onCreditsEntryResult(isNewEntry: Boolean, isLoggedIn: Boolean) {
        if (!isLoggedIn) return
        if (viewModel.needsUpgrade()) {
            val walletApi = impl<ConfigService>()
            val context = context ?: return
            walletApi.launchSubscribePage(
                context,
                SubscribeParam<Parcelable>(
                    eventModel = SubscribeEventModel(pageName, "home_credits_entry"),
                    forceCountDown = isNewEntry
                )
            )
        } else {
            val walletApi = impl<ConfigService>()
            val context = context ?: return
            walletApi.openRecharge(context, EventModel(pageName))
        }
    }

    /**
     * Mirrors onCreditsEntryResult with a different entry name. The fallback for users not needing
     * the upgrade is the subscription detail page instead of recharge.
     */
    private fun onSubscribeEntryResult(isNewEntry: Boolean, isLoggedIn: Boolean) {
        if (!isLoggedIn) return
        if (viewModel.needsUpgrade()) {
            val walletApi = impl<ConfigService>()
            val context = context ?: return
            walletApi.launchSubscribePage(
                context,
                SubscribeParam<Parcelable>(
                    eventModel = SubscribeEventModel(pageName, "home_subscribe_entry"),
                    forceCountDown = isNewEntry
                )
            )
        } else {
            val walletApi = impl<ConfigService>()
            val context = context ?: return
            walletApi.openSubscribeDetail(context)
        }
    }

    fun createKingkongItemView(parent: LinearLayout, entry: KingkongEntryBean, isLast: Boolean, marginEnd: Int): View {
        // Inflating against the parent without attaching yields LinearLayout layout params. The
        // cast relies on the parent being a LinearLayout. Every item except the last gets the end
        // margin.
        val container = LayoutInflater.from(requireContext()).inflate(R.layout.feed_home_kingkong_item, parent, false)
            .apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    if (!isLast) this.marginEnd = marginEnd
                }
            }
        // The non-null assertions require the item layout to contain both ids.
        val imgIcon = container.findViewById<ImageView>(R.id.ivKingkongIcon)!!
        val tvLabel = container.findViewById<TextView>(R.id.tvKingkongLabel)!!

        loadKingkongIcon(imgIcon, entry.icon)
        tvLabel.text = entry.getKingkongLabel()
        applyH8LabelR(tvLabel, true)
        tvLabel.alpha = 0.8f

        container.setOnClickListener {
            ClickFeedback.perform()
            val targetUrl = entry.schema.appendEntranceParam("kingkong")

            // The click event is tracked only when the URL, with the kingkong entrance appended,
            // is non-empty.
            if (targetUrl.isNotEmpty()) {
                Event("function_bar_click", mutableMapOf<String, Any>("schema" to targetUrl)).trackFragment(this)
            }
            impl<Navigator>().open(requireContext(), targetUrl)
        }
        return container
    }

    /** 网络图标直接加载，否则按名称查找本地 drawable */
    fun loadKingkongIcon(imageView: ImageView, iconAlias: String) {
        // The http prefix also matches https URLs. Any other alias is looked up as a drawable name
        // in this package. An unknown name leaves the image unset and logs a warning.
        if (iconAlias.startsWith("http")) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.loadImage(iconAlias, keepScaleType = true)
        } else {
            val resId = resources.getIdentifier(iconAlias, "drawable", requireContext().packageName)
            if (resId != 0) {
                imageView.setImageResource(resId)
            } else {
                Logger.logWarn(LOG_TAG) { "Unknown local kingkong icon: $iconAlias" }
            }
        }
    }

    /** 优先使用多语言 key 对应的文案 */
    fun KingkongEntryBean.getKingkongLabel(): String {
        // A non-empty localized string for titleKey wins. An empty key or empty lookup result
        // falls back to the plain title.
        if (titleKey.isNotEmpty()) {
            val localized = impl<SettingApi>().getString3(titleKey)
            if (localized.isNotEmpty()) return localized
        }
        return title
    }

    fun LinearLayout.renderKingkongRow(list: List<KingkongEntryBean>) {
        // Only the first three entries are shown, and an empty list adds no row. For example, five
        // entries at density 3 give three items, with an 18 px end margin (18.5 truncated) on the
        // first two.
        val entries = list.take(MAX_KINGKONG_COUNT)
        if (entries.isEmpty()) return
        val margin = (KINGKONG_SPACING_DP * resources.displayMetrics.density + 0.5f).toInt()
        val row = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        entries.forEachIndexed { index, kingkongEntry ->
            row.addView(createKingkongItemView(row, kingkongEntry, isLast = index == entries.lastIndex, marginEnd = margin))
        }
        addView(row)
    }
}
