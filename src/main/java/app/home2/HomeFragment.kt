/*
 * Hosts the home screen's bottom tab bar and shows the child fragment of the selected tab.
 * initViews builds one tab view per entry of the activity-scoped TabViewModel. Each tab press goes
 * through guardTabSwitch and then onTabClicked. From there a tab either shows its fragment through
 * switchTab, opens the creator flow, or first passes a subscription check. The selection is
 * tracked in both currentTabIndex and viewModel.currentTab, and switchTab keeps the two in step.
 * The fragment also runs a delayed subscription promo sticker whose limits are stored in
 * HomeRepository, handles double-back-to-exit on the first tab, and manages the dismissal of an
 * onboarding bubble.
 */
package app.home2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import analytics.Event
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.analytics3.EventDelegate
import app.account.listener.LoginListener
import app.campaign.feed.CampaignFeedActions
import app.common3.ThreadUtils
import app.common3.dpToPx
import app.debug.WebkitSettings
import homeaction.HomeActionReceiver
import app.home.databinding.HomeFragmentBinding
import home2.HomeRepository
import app.home.permission.HomePermission
import app.home.permission.OwnerBinder
import app.home.permission.OwnerHolder
import app.home.permission.PermissionContract
import home.tabs.AssetsTab
import home.tabs.CreateTab
import home.tabs.HomeTab
import home.tabs.MeTab
import home.tabs.SubscribeTab
import home.tabs.TabContract.TabKey
import home.tabs.TabContract.TabHolder
import home.tabs.TabModel
import home.tabs.TabViewDelegate
import home.tabs.attachPressAnimation
import home.tabs.createViewDelegate
import app.log2.Logger
import app.login.LoginCheck
import app.login.LoginChecker
import app.paging.BaseDialogFragment
import app.paging.BaseViewModel
import app.relink.Navigator
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.ui.context.FragmentModel
import app.ui.context.Refreshable
import app.wallet2.ConfigService
import app.wallet2.ShowDiscountOfferEvent
import app.wallet2.SubscribeCheck
import app.wallet2.WalletNavigator
import com.pelneren.moss.business.home.api.HomeAction
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.intent
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.runWhenResumed
import creatorpanel.CreatorPanel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页容器：承载底部导航栏，按 Tab 切换子 Fragment。
 */
class HomeFragment : BaseDialogFragment(), LoginChecker by LoginCheck(), WalletNavigator by SubscribeCheck(),
    FragmentModel<EventModel> by EventDelegate(), PermissionContract by HomePermission(),
    OwnerBinder by OwnerHolder(), LoginListener {

    /**
     * Fields declared here live in the companion object, so they are shared by every HomeFragment
     * instance and survive view recreation until the process ends. The session flags below
     * therefore reset only on a new process.
     */
    companion object {
        private const val TAG = "HomeFragment"
        private const val SCHEMA_RECOVER_TAG = "ShareSchemaRecover"

        /** 按返回键退出的二次确认间隔（ms），也用作引导气泡的空闲等待时长 */
        private const val EXIT_CONFIRM_WINDOW_MS = 3_000L
        private const val MAX_CLOSE_COUNT = 3

        fun newInstance() = HomeFragment()

        // 本次会话内关闭过引导气泡后不再展示
        private var onboardingDisabledInSession: Boolean = false
        // Guard duplicate scheduling
        private var guideScheduled: Boolean = false
        /**
         * Time tryShowPromoSticker waits after the trigger before it shows the sticker. Each new
         * trigger cancels the previous wait and starts it again.
         */
        private const val PROMO_STICKER_DELAY_MS = 2_000L
        /**
         * Outside debug mode, the sticker stops being offered once
         * HomeRepository.promoStickerCloseCount reaches this value. For example, after the fifth
         * close the count is 5, and the check 5 >= 5 blocks it.
         */
        private const val MAX_PROMO_SHOW_COUNT = 5
    }

    private val cacheEnabled = true

    // 页面名
    override val pageName = "video_home_page"

    // 双击返回退出：待确认标志与主线程延迟复位 Runnable
    private var exitPending = false
    /**
     * Posted on the main handler by onBackPressed, this clears exitPending after
     * EXIT_CONFIRM_WINDOW_MS. A second back press after that time shows the toast again instead of
     * exiting.
     */
    private val exitRunnable = Runnable { exitPending = false }

    // 用户是否已在首页操作过（操作过则跳过引导气泡）
    private var userOperated = false

    // 引导气泡空闲计时协程
    private var guideJob: Job? = null
    private var guideBubbleAnimator: ObjectAnimator? = null
    private var promoAnimator: ObjectAnimator? = null
    // 促销气泡延迟展示协程
    private var promoJob: Job? = null
    // 当前选中 Tab 索引与待切换 Tab 索引
    private var currentTabIndex = -1
    /**
     * currentTabIndex starts at -1, meaning no tab is selected yet, so the first switch deselects
     * nothing. pendingTabIndex is the tab chosen at setup: 0 unless the launch intent names a tab
     * that findTabIndex can locate.
     */
    private var pendingTabIndex = 0

    // 各 Tab 对应的视图持有者
    val tabHolders: MutableMap<TabKey, TabHolder> = LinkedHashMap()

    // Tab ViewModel：持有当前选中 tab 与 tab 列表
    override val viewModel: TabViewModel by activityViewModels()

    // 登陆状态变化：按需刷新首页子 Fragment
    override fun onLoginRefresh(loginFrom: LoginSource, user: UserBean) {
        // The interface default runs first, before the active check. So it still runs when the
        // fragment is not active and no refresh follows.
        super<LoginListener>.onLoginRefresh(loginFrom, user)
        if (!isFragmentActive()) {
            return
        }

        // switchTab tags child fragments with getTabId(). This lookup finds a child only when some
        // tab's id is exactly "home" and that tab's fragment has already been added.
        val refreshable =
            childFragmentManager.findFragmentByTag("home") as? Refreshable
        refreshable?.refresh()
    }

    /**
     * The logout callback reuses the normal tab path with isClick=false. Going back to index 0 is
     * therefore still subject to the login guard, and it reports a tabbar_click event like a user
     * tap.
     */
    override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
        // 登出后需要切回首页
        applyIntentHomeAction(0)
        // 登出后隐藏促销气泡并取消延迟
        hidePromoSticker()
    }

    override val title: String
        get() = pageName

    fun isCacheEnabled(): Boolean {
        return cacheEnabled
    }

    /**
     * On any tab other than index 0, back is first offered to the visible child fragment. If the
     * child does not consume it, back returns to the first tab. On the first tab, the first press
     * only arms exitPending. A second press within the window falls through to the base handling.
     */
    override fun onBackPressed(): Boolean {
        if (currentTabIndex != 0) {
            val currentTab = tabHolders[viewModel.getTabAt(currentTabIndex)]
            if (currentTab is TabViewDelegate) {
                val currentFragment = currentTab.getFragment() as? BaseDialogFragment
                if (currentFragment != null && currentFragment.isFragmentActive() && currentFragment.onBackPressed()) {
                    // 优先交给当前子 Fragment 处理返回键
                    return true
                }
            }
            // 子 Fragment 未处理返回键时切回首页
            applyIntentHomeAction(0)
            return true
        } else {
            // The first press shows the toast and schedules exitRunnable. While exitPending is
            // still true, this branch is skipped, and the press reaches super.onBackPressed()
            // below.
            if (!exitPending) {
                ResourceUtils.showToast(R.string.double_press_exit)
                exitPending = true
                ThreadUtils.getMainHandler().postDelayed(exitRunnable, EXIT_CONFIRM_WINDOW_MS)
                return true
            }
        }
        return super.onBackPressed()
    }

    /**
     * Runs on every resume. The campaign feed is re-attached to the activity's fragment manager
     * here and paused in onPause, so its lifetime follows this fragment's resumed state.
     */
    override fun onResume() {
        super.onResume()
        ClaymoreServiceLoader.loadFirst(CampaignFeedActions::class.java)
            .attachFragmentManager(requireActivity().supportFragmentManager)
        Logger.i(SCHEMA_RECOVER_TAG) { describeHomeResume() }
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).notifyResumed(requireActivity())
    }

    private fun describeHomeResume(): String {
        return "[step=homeResume] HomeFragment.onResume -> drainPendingSchema"
    }

    override fun onPause() {
        super.onPause()
        ClaymoreServiceLoader.loadFirst(CampaignFeedActions::class.java).pause()
    }

    /**
     * Called once from initViews through runWhenResumed. It asks SettingApi to refresh with the
     * "home_resume" reason, then starts a coroutine in the fragment's lifecycleScope rather than
     * the view's.
     */
    private fun onHomeResumed() {
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).refreshSettings("home_resume")
        lifecycleScope.launch {
            drainPendingSchema()
        }
    }

    private suspend fun drainPendingSchema() {
    }

    /**
     * isClick=true marks the initial selection made during setup and suppresses tabbar_click
     * tracking. Real taps arrive with false. Tapping the current tab reports clk_type 2 and only
     * re-marks its holder as selected. Tapping another tab reports clk_type 1 before the switch.
     */
    private fun onTabClicked(index: Int, tabKey: TabKey, isClick: Boolean) {
        if (currentTabIndex != index) {
            // This branch has to be checked before the TabModel branch. onSubscribeResult casts a
            // SubscribeTab to TabModel, so an earlier TabModel match would switch tabs without the
            // subscription check.
            if (tabKey is SubscribeTab) {
                handleSubscribeEvent(SubscribeEventModel("home", "tabbar_subscribe")) {
                    onSubscribeResult(isClick, tabKey, index, it)
                }
            } else if (tabKey is TabModel) {
                // 承载 Fragment 的 Tab
                if (!isClick) {
                    // 非初始化切换时上报 tabbar_click
                    val currentPage = viewModel.currentTab?.let { tabPageName(it) }
                    Event(
                        "tabbar_click",
                        mapOf(
                            "tabbar_mode" to tabModeName(tabKey),
                            "page" to (currentPage ?: ""),
                            "clk_type" to 1
                        )
                    ).trackWithoutContext()
                }
                // if to 资产tab 开启资产面板
                if (tabKey is AssetsTab) {
                    val creatorPanelModule = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                    val creatorPanel = creatorPanelModule.getPanelState()
                    creatorPanel.fetchProcessingData()
                }
                // When the target is the assets tab, fresh processing data is requested from the
                // creator panel before the switch, so the panel's processing count can update.
                switchTab(index, tabKey)
            } else if (tabKey is CreateTab) {
                if (!isClick) {
                    val currentPage = viewModel.currentTab?.let { tabPageName(it) }
                    Event(
                        "tabbar_click",
                        mapOf(
                            "tabbar_mode" to tabModeName(tabKey),
                            "page" to (currentPage ?: ""),
                            "clk_type" to 1
                        )
                    ).trackWithoutContext()
                }
                // 跳转到创作页面
                val creatorPanelModule = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                // The create tab never calls switchTab. currentTabIndex and viewModel.currentTab
                // keep the previous tab, and a later press on it again takes this branch rather
                // than the re-select branch.
                creatorPanelModule.openCreate(requireActivity(), CreateInitParam.createDefault(), EventModel(viewModel.currentTab?.let { tabPageName(it) } ?: ""))
            }
        } else {
            if (!isClick) {
                    val currentPage = viewModel.currentTab?.let { tabPageName(it) }
                    Event(
                        "tabbar_click",
                        mapOf(
                            "tabbar_mode" to tabModeName(tabKey),
                            "page" to (currentPage ?: ""),
                            "clk_type" to 2
                        )
                    ).trackWithoutContext()
                }
            // Re-select path. The holder may not exist if createTabViews found no container, so
            // the safe call turns that case into a no-op.
            tabHolders[tabKey]?.setSelected(true)
        }
    }

    /**
     * Callback for handleSubscribeEvent. When can is false, nothing happens: no tracking and no
     * switch, and the previously selected tab stays shown.
     */
    private fun onSubscribeResult(
        isClick: Boolean, tabKey: TabKey, index: Int, can: Boolean
    ) {
        if (can) {
            if (!isClick) {
                val currentPage = viewModel.currentTab?.let { tabPageName(it) }
                Event(
                    "tabbar_click",
                    mapOf(
                        "tabbar_mode" to tabModeName(tabKey),
                        "page" to (currentPage ?: ""),
                        "clk_type" to 1
                    )
                ).trackWithoutContext()
            }
            switchTab(index, tabKey as TabModel)
        }
    }

    private fun logTabChange(tab: TabKey) {
        Logger.i(TAG) { describeTabChange(tab) }
    }

    private fun describeTabChange(tab: TabKey): String {
        return "onCurrentTabChanged ${tab.getTabId()}"
    }

    /**
     * An index of -1 or one past the list makes getTabAt return null. The map lookup then finds no
     * holder, so the call does nothing.
     */
    private fun setTabSelected(index: Int, selected: Boolean) {
        tabHolders[viewModel.getTabAt(index)]?.setSelected(selected)
    }


    // 释放所有引用，避免内存泄漏
    override fun onDestroyView() {
        // Undoes the per-view work from initViews. The account listener added there is removed.
        // The promo and guide coroutines and their endless bob animators are cancelled, so nothing
        // touches the released views afterwards.
        super.onDestroyView()
        // 移除账号监听，避免泄漏
        AccountManager.removeListener(this)
        guideJob?.cancel()
        guideJob = null
        guideBubbleAnimator?.cancel()
        guideBubbleAnimator = null
        promoJob?.cancel()
        promoJob = null
        promoAnimator?.cancel()
        promoAnimator = null
    }

    override val layoutId: Int
        get() = R.layout.home_fragment

    override fun createBinding(view: View): ViewBinding {
        return HomeFragmentBinding.bind(view)
    }

    override val binding: HomeFragmentBinding?
        get() = super.binding as? HomeFragmentBinding

    /**
     * Tab views must exist before applyIntentHomeAction runs, because selection goes through the
     * holders created in createTabViews. The assets badge then follows the creator panel's
     * processing count for as long as the view lifecycle lasts.
     */
    private fun setupTabs() {
        //create tab views
        createTabViews()
        // Reads the launch intent and may overwrite pendingTabIndex with the tab the intent names.
        ResourceUtils.runOnMainThread {
            applyIntentHomeAction()
        }
        // isClick=true selects the starting tab without reporting a tabbar_click event. The
        // starting tab is whatever pendingTabIndex holds when this line runs.
        applyIntentHomeAction(pendingTabIndex, true)
        // 资产 Tab 的余额 badge
        viewModel.tabs.filterIsInstance<AssetsTab>().firstOrNull()?.let { assetsTab ->
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                .getPanelState()
                .getProcessingCount().observe(viewLifecycleOwner) {
                setAssetsBadgeCount(assetsTab, it)
            }
        }

        // 更新订阅 Tab 的 badge
        refreshDiscountCountdown()
    }

    /**
     * A delegate is created for every tab, even when the binding or container is missing. In that
     * case no views are added and the holders stay unattached.
     */
    private fun createTabViews() {
        for (tabKey in viewModel.tabs) {
            // 创建tab对应的viewDelegate
            tabHolders[tabKey] = tabKey.createViewDelegate()
        }
        val tabs = viewModel.tabs
        binding?.let { homeBinding ->
            val container: ViewGroup = homeBinding.linearLayout ?: return@let
            // Tabs are added to the container in list order, so the on-screen order matches the
            // index used by getTabAt. A delegate whose createView returns null gets no view, no
            // bind and no onAttached.
            for (i in 0 until viewModel.tabs.size) {
                val tabKey = tabs[i]
                val tabDelegate = tabHolders[tabs[i]]
                if (tabDelegate != null) {
                    val tabView = tabDelegate.createView(layoutInflater, container)
                    if (tabView != null) {
                        tabDelegate.bind(tabKey)
                        // The index is looked up from the list when the tap happens. The tap then
                        // goes through the same guarded path as every other selection, with
                        // isClick=false, so it is tracked.
                        tabView.setOnClickListener { applyIntentHomeAction(tabs.indexOf(tabKey)) }
                        tabView.attachPressAnimation()
                        // Width 0 with weight 1 splits the bar evenly. With the five default tabs,
                        // each tab gets one fifth of the container width.
                        container.addView(tabView, tabsLayoutParams())
                        tabHolders[tabs[i]]?.onAttached(this)
                    }
                }
            }
        }
    }

    /**
     * The order here matters. setupTabs needs the binding from the base class. bindPromoSticker
     * hides the sticker before any show request, so showPromoSticker's visibility check starts
     * from GONE. The account listener added here is removed again in onDestroyView.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        attachToFragment()
        showWalletDialog(this)
        bindFragment()
        onUpdate(this)
        setupTabs()
        bindGuideBubbleClicks()
        // The sticker starts hidden here. It appears only through the sticky
        // ShowDiscountOfferEvent handler below.
        bindPromoSticker()
        AccountManager.addListener(this)
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).refresh()
        // onHomeResumed is deferred until the fragment reaches the resumed state.
        runWhenResumed { onHomeResumed() }
    }

    /**
     * The fragments of all other tabs are hidden in one transaction, and the target is added on
     * first use or shown if it already exists. For example, going from index 0 to 1 hides the
     * first tab's fragment and adds the assets fragment under the tag from getTabId(). The
     * fragment is placed in homeContentLyt.
     */
    private fun switchTab(index: Int, tab: TabModel) {
        try {
            // Holder highlighting changes before the transaction. If a later step returns early or
            // throws, the highlight has already moved while the old fragment stays visible.
            setTabSelected(currentTabIndex, false)
            setTabSelected(index, true)
            var tabFragment = childFragmentManager.findFragmentByTag(tab.getTabId())

            // 隐藏其他 Tab 的 Fragment
            val transaction = childFragmentManager.beginTransaction()
            for (i in 0 until viewModel.tabs.size) {
                val model = viewModel.getTabAt(i)
                if (model != null && index != i) {
                    childFragmentManager.findFragmentByTag(model.getTabId())?.also { fragment ->
                        if (fragment.isAdded) {
                            transaction.hide(fragment)
                        }
                    }
                }
            }

            // A fragment that is found already by its tag is reused, which keeps its state across
            // switches. Only a tab with no fragment yet asks its delegate for one.
            if (tabFragment == null) {
                val tabDelegate = tabHolders[tab]
                if (tabDelegate is TabViewDelegate) {
                    // If the delegate has no fragment, or the holder is not a TabViewDelegate, the
                    // method returns before commit. The queued hides are discarded, and
                    // currentTabIndex and viewModel.currentTab keep their old values.
                    tabFragment = tabDelegate.getFragment() ?: return
                    if (childFragmentManager.findFragmentByTag(tab.getTabId()) == null) {
                        transaction.add(R.id.homeContentLyt, tabFragment, tab.getTabId())
                    }
                } else {
                    return
                }
            }

            // The index and the view model's current tab are updated only after the commit
            // succeeds. This keeps onBackPressed and the tracking page names in step with what is
            // shown.
            transaction.show(tabFragment)
            transaction.commit()
            currentTabIndex = index

            viewModel.currentTab = tab
            logTabChange(tab)
        } catch (exception: Exception) {
            // Any exception during the switch is printed and swallowed. The selection fields then
            // keep their previous values.
            exception.printStackTrace()
        }
    }

    /**
     * Sticky delivery on the main thread means an event posted before this fragment subscribed is
     * still received once it does. Every event only requests the delayed show and does not show
     * the sticker at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onShowDiscountOfferEvent(event: ShowDiscountOfferEvent) {
        tryShowPromoSticker()
    }

    // === helpers ===
    private fun describeCanShow(): String =
        "tryScheduleHomeOnboardingGuideBubble scheduled=${guideScheduled} disabledInSession=${onboardingDisabledInSession}" +
            " hasGuided=${HomeRepository.homeOnboardingGuideHasGuided}" +
            " closeCount=${HomeRepository.homeOnboardingGuideCloseCount}" +
            " eligible=${HomeRepository.homeOnboardingGuideEligible}"

    private fun canShowGuide(): Boolean {
        if (onboardingDisabledInSession) return false
        val repo = HomeRepository
        if (repo.homeOnboardingGuideHasGuided) return false // hasGuided=true => disable for this user
        if (repo.homeOnboardingGuideCloseCount >= MAX_CLOSE_COUNT) return false
        return true
    }

    private fun scheduleGuideBubble() {
        Logger.d(TAG) { describeCanShow() }
        if (guideScheduled) return
        // 本地可展示校验；若本地不允许，直接隐藏
        if (!canShowGuide()) {
            Logger.d(TAG) { "tryScheduleHomeOnboardingGuideBubble blocked by shouldShow=false" }
            hideGuideBubble()
            return
        }
        // 配置未开启则不展示
        val settingApi = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        if (!settingApi.isHomeOnboardingGuideEnabled()) {
            hideGuideBubble()
            return
        }
        val repo = HomeRepository
        if (!repo.homeOnboardingGuideEligible) {
            repo.homeOnboardingGuideEligible = true
        }
        guideScheduled = true
        userOperated = false
        guideJob?.cancel()
        val scope = viewLifecycleOwner.lifecycleScope
        guideJob = scope.launch {
            delay(EXIT_CONFIRM_WINDOW_MS)
            if (!isFragmentActive()) {
                Logger.d(TAG) { "homeOnboardingGuide idle done: not safe for UI" }
                return@launch
            }
            if (userOperated) {
                Logger.d(TAG) { "homeOnboardingGuide idle done: user operated, skip" }
                return@launch
            }
            // 展示前再校验一次本地条件
            if (!canShowGuide()) {
                Logger.d(TAG) { "homeOnboardingGuide idle done: shouldShow=false, skip" }
                return@launch
            }
            Logger.d(TAG) { "homeOnboardingGuide idle done: show bubble" }
            val newCount = repo.homeOnboardingGuideCloseCount + 1
            repo.homeOnboardingGuideCloseCount = newCount
            // 累加展示次数；达到上限则标记已引导
            if (newCount >= MAX_CLOSE_COUNT) {
                repo.homeOnboardingGuideHasGuided = true
            }
            showGuideBubble()
        }
    }

    /**
     * In debug mode, the stored limits are bypassed and so is the subscription check. Otherwise
     * the sticker is skipped when homeGuideShowing is set or the close count has reached
     * MAX_PROMO_SHOW_COUNT. Only a subscription whose isFree is false blocks the delayed show; a
     * null subscription still shows the sticker.
     */
    private fun tryShowPromoSticker() {
        val isDebug = ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).isDebugEnabled()
        // 调试模式跳过条件；否则已标记或关闭次数达到上限时不展示
        if (!isDebug) {
            val repo0 = HomeRepository
            if (repo0.homeGuideShowing ||
                repo0.promoStickerCloseCount >= MAX_PROMO_SHOW_COUNT
            ) return
        }

        // Repeated triggers do not stack. Only the latest delay can end in a show.
        promoJob?.cancel()

        promoJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(PROMO_STICKER_DELAY_MS)
            if (!isFragmentActive()) return@launch

            // The fragment may have left the active state during the delay, so the check above is
            // repeated after the wait before any view is touched.
            if (isDebug) {
                showPromoSticker()
                return@launch
            } else {
                val walletService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
                val subResp = walletService.getSubscription()
                // isFree == false is true only for a non-null subscription that is not free. A
                // null response or a free one continues to the show.
                if (subResp?.isFree == false) {
                    return@launch
                }

                showPromoSticker()
            }

        }
    }

    /**
     * The view event is tracked before the binding and visibility checks. A request made while the
     * sticker is already visible is still counted, even though nothing is animated.
     */
    private fun showPromoSticker() {
        Event("subscribe_bubble_view").trackFragment(this)
        val html = binding?.promoSticker ?: return
        val view = html.rootConstraint
        if (view.visibility == View.VISIBLE) return
        promoAnimator?.cancel()
        promoAnimator = null
        view.visibility = View.VISIBLE
        // The sticker starts fully transparent 14dp below its resting place and rises over 300ms.
        // The endless bob starts only when this entry animation ends.
        view.alpha = 0f
        view.translationY = dpToPx(14f)
        view.animate().alpha(1f).translationY(0f).setDuration(300L).setInterpolator(DecelerateInterpolator())
            .withEndAction {
                startPromoBobAnimation(view)
            }.start()
    }

    /**
     * Cancelling promoJob here also stops a pending delayed show, so a later timer cannot bring
     * the sticker back after a hide. A sticker that is already not visible is simply reset without
     * animation.
     */
    private fun hidePromoSticker() {
        promoJob?.cancel()
        promoJob = null
        promoAnimator?.cancel()
        promoAnimator = null
        val html = binding?.promoSticker ?: return
        val view = html.rootConstraint
        // Resetting alpha and translation, both here and at the end of the fade, means the next
        // showPromoSticker always starts from a neutral state.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.GONE
            view.alpha = 1f
            view.translationY = 0f
            return
        }
        view.animate().alpha(0f).translationY(dpToPx(20f)).setDuration(200L)
            .setInterpolator(AccelerateInterpolator()).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
                view.translationY = 0f
            }.start()
    }

    /**
     * Both the bar and the gift open the offer. The image acts as the close control. The two
     * observers follow the view lifecycle, so they stop when the view is destroyed.
     */
    private fun bindPromoSticker() {
        val h = binding ?: return
        val html = h.promoSticker ?: return
        val v = html.rootConstraint
        v.visibility = View.GONE
        html.promoStickerImage.setOnClickListener { onPromoCloseAction() }
        html.promoStickerBar.setOnClickListener { onPromoStickerAction() }
        html.promoStickerGift.setOnClickListener { onPromoStickerAction() }

        // 折扣倒计时：有剩余秒数时展示倒计时，否则展示副标题
        val service = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        service.getCountdownLiveData().observe(viewLifecycleOwner) { seconds ->
            val timer = html.promoStickerTimer
            val subtitle = html.promoStickerSubtitle
            // A value of 0 still counts as a running countdown and shows the timer. Only null or a
            // negative value switches to the subtitle and the plain title.
            if (seconds != null && seconds >= 0) {
                timer.visibility = View.VISIBLE
                subtitle.visibility = View.GONE
                html.promoStickerTitle.setText(R.string.home_discount_bubble_text)
                timer.setCountdownSeconds(seconds)
            } else {
                timer.visibility = View.GONE
                subtitle.visibility = View.VISIBLE
                subtitle.setText(R.string.home_discount_bubble_subtitle)
                html.promoStickerTitle.setText(R.string.home_discount_bubble_title)
            }
        }

        // Once the subscription is reported as not free, a visible or pending sticker is removed
        // at once.
        service.getSubscriptionLiveData().observe(viewLifecycleOwner) { sub ->
            if (sub?.isFree == false) {
                hidePromoSticker()
            }
        }
    }

    /**
     * The sticker moves from its resting place up 6dp and back over 2.5s, then repeats forever
     * until cancelled. Keeping the animator in promoAnimator is what lets hide and onDestroyView
     * stop it.
     */
    private fun startPromoBobAnimation(view: View) {
        promoAnimator?.cancel()
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, dpToPx(-6f), 0f)
        animator.duration = 2500L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        promoAnimator = animator
    }

    /**
     * Setting homeGuideShowing makes later non-debug calls to tryShowPromoSticker return early. A
     * countdown value above 0 opens the discount page. A value of 0, a negative value, or a
     * missing value (read as -1) opens the regular subscribe page.
     */
    private fun onPromoStickerAction() {
        Event("subscribe_bubble_click").trackFragment(this)
        val repo = HomeRepository
        repo.homeGuideShowing = true
        val walletService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        val credits = walletService.getCountdownLiveData().value ?: -1
        if (credits > 0) {
            walletService.launchDiscountOfferPage(requireContext(), "home_promo_sticker")
        } else {
            walletService.launchSubscribePage(
                this.context, SubscribeParam(
                    eventModel = SubscribeEventModel(
                        "home_promo_sticker", "home_promo_sticker"
                    )
                )
            )
        }
    }

    /**
     * Each close adds 1 to the stored count and sets homeGuideShowing. Either of these can block
     * future non-debug shows.
     */
    private fun onPromoCloseAction() {
        Event("subscribe_bubble_close").trackFragment(this)
        val repo = HomeRepository
        val newValue = repo.promoStickerCloseCount + 1
        repo.promoStickerCloseCount = newValue
        repo.homeGuideShowing = true
        hidePromoSticker()
    }

    private fun showGuideBubble() {
        hidePromoSticker()
        val h = binding ?: return
        val html = h.onboardingGuideBubble ?: return
        val view = html.rootConstraint
        if (view.visibility == View.VISIBLE) return
        guideBubbleAnimator?.cancel()
        guideBubbleAnimator = null
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.translationY = dpToPx(20f)
        view.animate().alpha(1f).translationY(0f).setDuration(300L).setInterpolator(DecelerateInterpolator())
            .withEndAction {
                startGuideBobAnimation(view)
            }.start()
    }

    /**
     * Also cancels any pending idle timer. A bubble that is not visible is only reset. A visible
     * one fades out over 200ms while moving 20dp down, then resets so it can be shown again
     * cleanly.
     */
    private fun hideGuideBubble() {
        guideJob?.cancel()
        guideJob = null
        guideBubbleAnimator?.cancel()
        guideBubbleAnimator = null
        val h = binding ?: return
        val html = h.onboardingGuideBubble ?: return
        val view = html.rootConstraint
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.GONE
            view.alpha = 1f
            view.translationY = 0f
            return
        }
        view.animate().alpha(0f).translationY(dpToPx(20f)).setDuration(200L)
            .setInterpolator(AccelerateInterpolator()).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
                view.translationY = 0f
            }.start()
    }

    private fun startGuideBobAnimation(view: View) {
        guideBubbleAnimator?.cancel()
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, dpToPx(-6f), 0f)
        animator.duration = 2500L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        guideBubbleAnimator = animator
    }

    /**
     * Marks that the user has interacted and stops the idle countdown. A coroutine that still
     * wakes up later sees userOperated and skips showing the bubble.
     */
    private fun onUserTouchedGuide() {
        userOperated = true
        // 取消空闲计时
        guideJob?.cancel()
        guideJob = null
    }

    /**
     * The flag lives in the companion object. After a close, canShowGuide returns false for every
     * HomeFragment until the process ends.
     */
    private fun onGuideBubbleClose() {
        onboardingDisabledInSession = true
        hideGuideBubble()
    }

    /**
     * Starts the bubble hidden and binds its icon as the close control. The root's touch listener
     * counts ACTION_DOWN events as user activity.
     */
    private fun bindGuideBubbleClicks() {
        val h = binding ?: return
        val html = h.onboardingGuideBubble ?: return
        html.rootConstraint.visibility = View.GONE
        html.iconView.setOnClickListener {
            onGuideBubbleClose()
        }
        // any touch on home root counts as user operation
        h.root.setOnTouchListener { _, ev ->
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) onUserTouchedGuide()
            // Returning false leaves the event unconsumed, so the root's normal touch handling
            // continues after the activity is recorded.
            false
        }
    }

    /**
     * Fresh params for each tab: width 0, height that fills the container, and weight 1.
     */
    private fun tabsLayoutParams() = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

    /**
     * A null value is passed through unchanged into the badge.
     */
    private fun setAssetsBadgeCount(assetsTab: AssetsTab, credits: Int?) {
        assetsTab.badgeCount.value = credits
    }

    /**
     * Maps the current tab to the page name sent with tracking events. SubscribeTab and any
     * unlisted tab type give an empty string.
     */
    private fun tabPageName(tabKey: TabKey): String {
        return when (tabKey) {
            is HomeTab -> "video_home_page"
            is AssetsTab -> "me_page"
            is MeTab -> "assets_page"
            is CreateTab -> "assets_page"
            else -> ""
        }
    }

    private fun tabModeName(tabKey: TabKey): String {
        return when (tabKey) {
            is HomeTab -> "home"
            is AssetsTab -> "assets"
            is MeTab -> "me"
            is CreateTab -> "create"
            else -> ""
        }
    }

    /**
     * Reads the badge count once during setup. It is not updated again from this fragment
     * afterwards.
     */
    private fun refreshDiscountCountdown() {
        viewModel.tabs.filterIsInstance<SubscribeTab>().firstOrNull()?.let { subscribeTab ->
            subscribeTab.badgeCount.value = HomeRepository.getSubscribeBadgeCount()
        }
    }

    fun markGuideDone() {
        HomeRepository.homeOnboardingGuideHasGuided = true
    }

    // === tab click guard (login interception) ===
    private fun guardTabSwitch(targetTab: TabKey, proceed: () -> Unit) {
        // A tab that needs login, while the user is logged out, first shows the login flow and
        // switches only if login succeeds. A failed or cancelled login leaves the current tab as
        // it is.
        if (targetTab.requiresLogin() && !AccountManager.isLoggedIn()) {
            val source = viewModel.currentTab?.let { tabPageName(it) }
            requireLogin(title = source ?: "") { isLoggedIn -> if (isLoggedIn) proceed() }
            return
        }
        proceed()
    }

    /**
     * The single entry for every tab selection: initial setup, tab taps, logout, back navigation
     * and handleHomeAction. An index with no tab, such as -1 from a failed lookup, makes the call
     * return without any effect.
     */
    private fun applyIntentHomeAction(tabIndex: Int, isClick: Boolean = false) {
        val currentTab = viewModel.getTabAt(tabIndex) ?: return
        guardTabSwitch(currentTab) {
            onTabClicked(tabIndex, currentTab, isClick)
        }
    }

    /**
     * Only a valid index replaces pendingTabIndex. A missing extra, or a tab id that findTabIndex
     * cannot match, leaves the earlier value in place.
     */
    private fun applyIntentHomeAction() {
        intent.getParcelableExtra<HomeAction>("INTENT_HOME_ACTION_KEY")?.let { homeAction ->
            val tabIndex = viewModel.findTabIndex(homeAction.tabKey)
            if (tabIndex > -1) {
                pendingTabIndex = tabIndex
            }
        }
    }

    /**
     * If the tab is not found, the index is -1 and no switch happens. The action is still
     * forwarded to every child that implements HomeActionReceiver.
     */
    fun handleHomeAction(homeAction: HomeAction) {
        applyIntentHomeAction(viewModel.findTabIndex(homeAction.tabKey), false)
        // Iterates all attached child fragments, hidden ones included, so a tab's fragment can
        // take the action even when it is not on screen.
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is HomeActionReceiver) {
                fragment.selectHomeAction(homeAction)
            }
        }
    }

    /**
     * Obtained through activityViewModels, so it is scoped to the activity and shared with any
     * other fragment there. currentTab is written only by switchTab in this fragment.
     */
    class TabViewModel : BaseViewModel() {
        var currentTab: TabKey? = null

        /**
         * The order is fixed: home 0, assets 1, create 2, subscribe 3, me 4. onBackPressed and
         * onLogout rely on index 0 being the first tab.
         */
        val tabs: List<TabKey> = ArrayList<TabKey>().apply {
            add(HomeTab())
            add(AssetsTab())
            add(CreateTab())
            add(SubscribeTab())
            add(MeTab())
        }

        fun getTabAt(index: Int): TabKey? {
            return tabs.getOrNull(index)
        }

        /**
         * A linear search by getTabId(). It returns the first match, or -1 for an empty name or no
         * match. For example, the id of the subscribe tab gives 3.
         */
        fun findTabIndex(name: String): Int {
            if (tabs.isNotEmpty() && !TextUtils.isEmpty(name)) {
                for (i in 0 until tabs.size) {
                    if (TextUtils.equals(name, tabs[i].getTabId())) {
                        return i
                    }
                }
            }
            return -1
        }

        /**
         * Returns a new TabViewModel whatever modelClass is requested. The unchecked cast is
         * correct only when TabViewModel itself is asked for.
         */
        class TabViewModelFactory : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TabViewModel() as T
            }
        }
    }
}
