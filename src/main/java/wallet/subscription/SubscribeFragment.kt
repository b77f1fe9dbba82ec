/*
 * A subscription purchase screen built from an activity-scoped SubscribeViewModel and a fragment
 * that renders it. When the ViewModel is created it loads product tabs on a background dispatcher,
 * posts them to productTabs, and derives button, price, bonus and balance text from selectedCard
 * and from the wallet and subscription LiveData. The fragment observes productTabs, rebuilds a
 * hand-made tab row that mirrors a ViewPager2 of per-tab pages, picks a default tab (which can
 * also set selectedCard) and then registers the page callback. On every layout pass it compares
 * the current page's indicator with the bottom container, which toggles app bar scrolling and
 * buttonEnabledLiveData. Purchases start in showSubscribeConfirm, which may show a policy, notice
 * or upgrade dialog before startPurchase picks a pay channel and calls onSubscribe.
 */
package wallet.subscription

import analytics.Event
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import annotations.ClaymoreServiceLoader
import app.common3.dpToPxRoundedInt
import app.common3.mergeTwoWithFlag
import app.identity.JsonUtils.orDefault
import app.params.getParcelableValue
import app.tracking2.LoginCache
import app.ui.context.FragmentModel
import appenv.AppContext
import app.paging.BaseFragment
import app.paging.MessageState as IdleState
import app.paging.LoadingState
import app.paging.NetworkErrorState
import app.paging.ViewState.LoadConfig
import base.WalletViewModel
import com.google.android.material.appbar.AppBarLayout
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubUpgradeParams
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import com.pelneren.moss.common.uikit.widget.ButtonStyles
import com.pelneren.moss.common.util.finishHostActivity as finishHost
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils
import com.pelneren.moss.common.util.ViewUtils
import app.wallet.binding.WalletSubscribeFragmentBinding
import wallet.binding.dateFormat
import app.analytics3.EventDelegate
import app.executor.AppDispatchers
import io.PayStatus
import io.PurchaseResult
import io.WalletRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.LogOptions
import app.log2.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import billing.TrialInfoParser
import report.SubscribeReporter
import autoscroll.AutoScrollAdapter
import app.wallet.UserSubscriptionResp
import app.wallet.isSpecialType
import app.wallet.isRecurring
import paywall.SubscribePageFragment
import app.ui.multitype.ItemViewHolder
import app.wallet2.ConfigService
import app.wallet2.PayChannel
import app.wallet2.SubscribeFlag
import kotlin.math.abs

/**
 * The fragment is bound as the layout's viewModel variable in createBinding, so layout expressions
 * can reach its public members. Event tracking calls such as trackFragment go through the
 * EventDelegate it delegates to.
 */
class SubscribeFragment : BaseFragment(), FragmentModel<EventModel> by EventDelegate<EventModel>() {
    companion object {
        val TAG: String = "SubscribeFragment"
    }

    /**
     * Set only by resolveDefaultTab. onPageSelected reports a tab change only when the new page
     * differs from it, so swiping back to the default tab is never reported.
     */
    var selectedTab = 0
    /**
     * The index last styled by updateTabSelection. Tab clicks compare against it to skip a
     * setCurrentItem to the page already shown.
     */
    private var currentTab = 0
    /**
     * The latest vertical offset from the app bar listener. Zero means fully expanded, and
     * updateBottomMask measures only in that state.
     */
    private var appBarOffset = 0

    override val layoutId: Int = R.layout.wallet_subscribe_fragment

    /**
     * Scoped to the activity, so the loaded product list and selection outlive this fragment's
     * view.
     */
    override val viewModel: SubscribeViewModel by activityViewModels()
    val vm: SubscribeViewModel get() = viewModel

    /**
     * Passed inside EventModel when the recharge and recharge history pages are opened.
     */
    val pageId: String = "subscription_page"

    /**
     * Read lazily from the arguments. resolveDefaultTab changes its periodType and privilegeType
     * in place, and -1 marks an unset value in both.
     */
    val subscribeParam: SubscribeParam<*>? by lazy {
        arguments?.getParcelableValue<SubscribeParam<*>>()
    }

    val allowBack: Boolean = true

    /**
     * True until the first resolveDefaultTab call. The choices driven by the arguments and by
     * subtitles apply only while it is true, so later reloads of the product list can only land on
     * a tab through the buttonType 7 rule.
     */
    var autoSelectPending = true

    val loadConfig: LoadConfig = LoadConfig(backgroundColor = ResourceUtils.getColor(this, R.color.bg_02))

    /**
     * Each page is created from its item's id. findCurrentPageIndicator finds the live page again
     * by comparing the ITEM_ID_KEY argument with that same id.
     */
    val tabAdapter: AutoScrollAdapter<SubscribePageItem> by lazy {
        object : AutoScrollAdapter<SubscribePageItem>(this, ArrayList()) {
            override fun createFragment(position: Int) = SubscribePageFragment.newInstance(data[position].id)
        }
    }

    /**
     * Restyles the tab row on every page change, whether it came from a swipe or a tap. It tracks
     * a tab change event whose tab_id is the tab bean's type, passed through orDefault with -1 for
     * a position that productTabs does not hold.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateTabSelection(position)
            if (selectedTab != position) {
                val tabId = vm.productTabs.value?.get(position)?.bean?.type
                Event("subscription_tab_change", mapOf("tab_id" to orDefault(tabId, -1).toString()))
                    .trackFragment(this@SubscribeFragment)
                Logger.logDebug(TAG) { "onPageSelected:$position" }
            }
        }
    }

    override val binding: WalletSubscribeFragmentBinding? get() = super.binding as? WalletSubscribeFragmentBinding

    /**
     * Wires everything before returning the binding: the binding variables, the policy text
     * observer, the app bar offset listener, the productTabs observer, the layout listener and
     * link handling on the text views. The productTabs observer uses viewLifecycleOwner, so it
     * ends with the view.
     */
    override fun createBinding(view: View): ViewBinding {
        Logger.logDebug(TAG) { "initBinding:${arguments}---${subscribeParam}" }
        val viewBinding = WalletSubscribeFragmentBinding.bind(view)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        // Layout expressions see the fragment through viewModel and the ViewModel's LiveData
        // through uiState.
        viewBinding.viewModel = this
        viewBinding.uiState = vm
        bindFragment()

        observeTabPriceText(viewBinding)

        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            appBarOffset = verticalOffset
            Logger.logDebug("test") { "onOffsetChanged verticalOffset: $verticalOffset" }
            // The title appears once the header has scrolled at least the coordinator layout's
            // measured height. For example, with a height of 600 an offset of -600 shows it and
            // -599 hides it. The visibility checks avoid repeated show and hide calls.
            if (abs(verticalOffset) >= viewBinding.coordinatorLayout.measuredHeight) {
                if (viewBinding.titleText.visibility == View.GONE) {
                    ViewUtils.show(viewBinding.titleText)
                }
            } else {
                if (viewBinding.titleText.visibility == View.VISIBLE) {
                    ViewUtils.hide(viewBinding.titleText)
                }
            }
        })
        // An empty list is ignored, so the tabs from an earlier load stay in place.
        vm.productTabs.observe(viewLifecycleOwner) { tabs ->
            if (tabs.isEmpty()) return@observe
            // The pager adapter is refreshed before setCurrentItem, so the default index already
            // exists in the pager when it is selected.
            tabAdapter.setItems(tabs.toMutableList())
            tabAdapter.notifyDataSetChanged()
            val tabContainer = viewBinding.tabContainer
            populateTabs(tabContainer, tabs)
            // resolveDefaultTab may also select a card and set bonus visibility as a side effect.
            // A result of -1 leaves the pager where it is.
            val defaultIndex = resolveDefaultTab(tabs)
            if (defaultIndex >= 0) {
                // selectedTab is set before the jump. On later loads the callback is still
                // registered from the previous load, and this order keeps the jump from being
                // reported as a tab change.
                selectedTab = defaultIndex
                viewBinding.viewPager.setCurrentItem(defaultIndex, false)
                updateTabSelection(defaultIndex)
            }
            // Re-register so the callback is attached exactly once.
            viewBinding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            viewBinding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        }
        viewBinding.viewPager.isUserInputEnabled = true
        // Runs on every layout pass of the pager's view tree, so the covered-indicator check
        // repeats whenever page content or sizes change.
        viewBinding.viewPager.viewTreeObserver.addOnGlobalLayoutListener {
            updateBottomMask()
        }
        // LinkMovementMethod makes ClickableSpans in this text respond to taps. The transparent
        // highlight removes the tap flash.
        viewBinding.noteText.apply {
            highlightColor = ResourceUtils.getColor(this@SubscribeFragment, R.color.transparent)
            movementMethod = LinkMovementMethod.getInstance()
        }
        viewBinding.subtitleText.apply {
            highlightColor = ResourceUtils.getColor(this@SubscribeFragment, R.color.transparent)
            movementMethod = LinkMovementMethod.getInstance()
        }
        return viewBinding
    }

    /**
     * Rebuilds the tab row from scratch, one inflated child per tab in list order, so each child's
     * index equals its pager position. updateTabSelection and the click listener both rely on that
     * match. The badge is shown only for a non-empty subtitle.
     */
    fun populateTabs(layout: LinearLayout, tabs: List<SubscribePageItem>) {
        layout.removeAllViews()
        val inflater = LayoutInflater.from(context)
        tabs.forEachIndexed { index, tab ->
            val child = inflater.inflate(R.layout.wallet_subscribe_tab_item, layout, false)
            val title = child.requireViewById<TextView>(R.id.tabTitle)
            val badge = child.requireViewById<TextView>(R.id.tabBadge)

            title.text = tab.title
            if (tab.subtitle.isNotEmpty()) {
                badge.visibility = View.VISIBLE
                badge.text = tab.subtitle
            } else {
                badge.visibility = View.GONE
            }
            // A tap on the current tab does nothing. Any other tap scrolls the pager smoothly, and
            // the page callback then restyles the tabs.
            child.setOnClickListener {
                if (currentTab != index) {
                    binding?.viewPager?.setCurrentItem(index, true)
                }
            }
            layout.addView(child)
        }
    }

    /**
     * Restyles every child. The selected child gets the selected background, its own title color
     * and a heavier weight, while the others lose their background. Visible badges switch between
     * no background with brand_02 text and the unselected background with brand_01 text. The
     * position is recorded as currentTab at the end.
     */
    fun updateTabSelection(position: Int) {
        val viewBinding = binding ?: return
        val tabContainer = viewBinding.tabContainer
        val childCount = tabContainer.childCount

        for (i in 0 until childCount) {
            val child = tabContainer.getChildAt(i)
            val isSelected = i == position

            child.isSelected = isSelected
            val bgRes = if (isSelected) {
                context?.let { ContextCompat.getDrawable(it, R.drawable.wallet_subscribe_tab_selected_bg) }
            } else {
                null
            }
            child.background = bgRes

            val title = child.requireViewById<TextView>(R.id.tabTitle)
            val badge = child.requireViewById<TextView>(R.id.tabBadge)
            if (title != null) {
                val textColor = if (isSelected) "#F5F6FF" else "#D9EBEEFF"
                title.setTextColor(Color.parseColor(textColor))
                // Typeface.create with a numeric weight exists only from API 28. There, a selected
                // title uses weight 500 and an unselected one 400; earlier versions fall back to
                // bold or normal style.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val typeface = Typeface.create(
                        title.typeface,
                        if (isSelected) 500 else 400,
                        false
                    )
                    title.typeface = typeface
                } else {
                    title.setTypeface(title.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                }
            }
            if (badge != null && badge.visibility == View.VISIBLE) {
                badge.apply {
                    alpha = 1f
                    if (isSelected) {
                        background = null
                        setTextColor(ResourceUtils.getColor(this@SubscribeFragment, R.color.brand_02))
                    } else {
                        background = context?.let { ContextCompat.getDrawable(it, R.drawable.wallet_subscribe_tab_badge_unselected_bg) }
                        setTextColor(ResourceUtils.getColor(this@SubscribeFragment, R.color.brand_01))
                    }
                }
            }
        }
        currentTab = position
    }

    /**
     * The flags are written only when they change, so the repeated layout-pass calls do not reset
     * the layout params each time. Turning scrolling off also expands the header with animation.
     */
    fun updateAppBarScrollable(scrollable: Boolean) {
        val appBarLayout = binding?.appBarLayout ?: return
        val child = appBarLayout.getChildAt(0) ?: return
        val params = child.layoutParams as? AppBarLayout.LayoutParams ?: return
        // Only let the header collapse when the bottom area covers the page indicator.
        val flags = if (scrollable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            0
        }
        if (params.scrollFlags != flags) {
            params.scrollFlags = flags
            child.layoutParams = params
            if (!scrollable) {
                appBarLayout.setExpanded(true, true)
            }
        }
    }

    /**
     * Called from the pager's layout listener. It works only while the app bar is fully expanded
     * and both views are laid out, then compares screen positions. Example: an indicator at y 1500
     * with height 20 has its bottom at 1520, and a bottom container at 1480 gives isObscured true.
     * That true value goes into buttonEnabledLiveData and turns on header scrolling.
     */
    fun updateBottomMask() {
        // Any non-zero offset leaves the previous scroll flags and button flag as they were.
        if (appBarOffset != 0) return
        val viewBinding = binding ?: return
        val bottomMask = viewBinding.bottomContainer
        val currentIndicator = findCurrentPageIndicator() ?: return
        if (!currentIndicator.isLaidOut || !bottomMask.isLaidOut) return
        val indicatorLocation = IntArray(2)
        val bottomMaskLocation = IntArray(2)
        currentIndicator.getLocationOnScreen(indicatorLocation)
        bottomMask.getLocationOnScreen(bottomMaskLocation)

        val indicatorBottom = indicatorLocation[1] + currentIndicator.height
        val bottomAreaTop = bottomMaskLocation[1]
        val isObscured = indicatorBottom > bottomAreaTop
        Logger.logDebug(TAG) { "updateAppBarScrollability: indicatorBottom=$indicatorBottom, bottomAreaTop=$bottomAreaTop, isObscured=$isObscured" }

        vm.buttonEnabledLiveData.value = isObscured
        updateAppBarScrollable(isObscured)
    }

    /**
     * Maps the pager's current position to its tab id, then looks for the SubscribePageFragment
     * whose ITEM_ID_KEY argument matches that id. Returns null when the tabs are not loaded, the
     * page fragment is not attached yet, or its view has no pageIndicator.
     */
    fun findCurrentPageIndicator(): View? {
        val viewBinding = binding ?: return null
        val pager = viewBinding.viewPager
        val currentPosition = pager.currentItem
        val currentTab = vm.productTabs.value?.getOrNull(currentPosition) ?: return null
        val currentId = currentTab.id

        val fragments = childFragmentManager.fragments
        val currentFragment = fragments.filterIsInstance<SubscribePageFragment>()
            .firstOrNull { fragment ->
                val args = fragment.arguments
                args != null && args.getLong("ITEM_ID_KEY") == currentId
            } ?: return null
        return currentFragment.view?.findViewById<View>(R.id.pageIndicator)
    }

    /**
     * Rebuilds statusText each time selectedCard changes. A null card counts as non-recurring, so
     * only the service agreement link appears.
     */
    fun observeTabPriceText(viewBinding: WalletSubscribeFragmentBinding) {
        vm.selectedCard.observe(this) { currentCard ->
            val isRecurring = currentCard?.packageBean?.isRecurring == true
            viewBinding.statusText.text = buildPolicyText(isRecurring)
        }
        viewBinding.statusText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ResourceUtils.getColor(this@SubscribeFragment, R.color.transparent)
        }
    }

    /**
     * Returns the tab index to show, or -1, trying these in order. First, a tab whose bean type
     * equals periodType. Next, the first tab holding a card with the requested privilegeType.
     * Then, the first tab with a non-empty subtitle. Last, any tab with a buttonType 7 card. The
     * first three run only while autoSelectPending is true. Example: periodType -1 with no free
     * subscription, privilegeType 3, and tabs A and B where only B has a privilegeType 3 card. The
     * result is 1, and that card becomes selectedCard.
     */
    fun resolveDefaultTab(data: List<SubscribePageItem>?): Int {
        if (data == null) {
            return -1
        }

        val conSubscription = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().targetSubscription.targetSubscription

        // Members without an explicit target fall back to the configured subscription.
        if (subscribeParam?.periodType == -1) {
            val isFree = ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getSubscriptionLiveData().value?.isFree == true
            if (isFree) {
                subscribeParam?.periodType = conSubscription.periodType
            }
        }

        if (subscribeParam?.privilegeType == -1) {
            val isFree = ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getSubscriptionLiveData().value?.isFree == true
            if (isFree) {
                subscribeParam?.privilegeType = conSubscription.privilegeType
            }
        }

        // With no subscribeParam the comparison null != -1 is true, but the inner let gives null,
        // which never equals true, so indexOfFirst returns -1.
        var target = if (subscribeParam?.periodType != -1 && autoSelectPending) {
            data.indexOfFirst { tab ->
                subscribeParam?.let { tab.bean.type == it.periodType } == true
            }
        } else {
            -1
        }

        // A privilege match also picks the card inside the chosen tab. That card alone gets a
        // visible bonus flag and becomes selectedCard. If a tab chosen by period holds no such
        // card, the selection is left unchanged.
        if (subscribeParam?.privilegeType != -1 && autoSelectPending) {
            if (target == -1) {
                target = data.indexOfFirst { tab ->
                    tab.cardItems.firstOrNull { it.packageBean.privilegeType == subscribeParam?.privilegeType } != null
                }
            }
            if (target != -1) {
                val items = data[target].cardItems
                val card = items.firstOrNull { it.packageBean.privilegeType == subscribeParam?.privilegeType }
                if (card != null) {
                    items.forEach {
                        it.bonusVisibleLiveData.value = false
                    }
                    card.bonusVisibleLiveData.value = true
                    vm.selectedCard.value = card
                }
            }
        }

        if (target == -1 && autoSelectPending) {
            target = data.indexOfFirst { tab -> StringUtils.isNotEmpty(tab.subtitle) }
        }
        // Runs even after autoSelectPending is cleared. A reload therefore lands on the first tab
        // with a buttonType 7 card, or returns -1 and keeps the current page.
        if (target == -1) {
            target = data.indexOfFirst { tab ->
                tab.cardItems.any { it.packageBean.buttonType == 7L }
            }
        }
        if (autoSelectPending) {
            autoSelectPending = false
        }

        return target
    }

    fun openWalletPage() {
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).openRecharge(context, EventModel(pageId))
    }

    fun finishHostActivity() {
        finishHost()
    }

    /**
     * A null value counts as off, so the toggle sets true.
     */
    fun toggleAutoRenewState() {
        val current = vm.autoRenewEnabled.value == true
        vm.autoRenewEnabled.value = !current
    }

    fun openMembershipTermsPage() {
        val settingApi = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        settingApi.openPaymentAgreement(context ?: return, ResourceUtils.getString(R.string.auto_renewal_agreement))
    }

    /**
     * Launched in lifecycleScope, so the refresh is cancelled if the fragment is destroyed first.
     */
    fun refreshSubscriptionStatus() {
        lifecycleScope.launch {
            WalletRepository.refreshSubscription()
        }
    }

    fun openWalletTransactions() {
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).openRechargeHistory(context ?: return, EventModel(pageId))
    }

    /**
     * Entry point for the purchase button, and a card without a buttonType does nothing. If
     * auto-renew consent is off and the buttonType is not 7, the policy dialog opens, and
     * confirming re-enters this method with consent on. buttonTypes 7 and 8, 15, and 12 show an
     * information dialog and report an aborted purchase. Types 1 and 14 with a recurring card go
     * through SubscribeUpgradeDialog. Every other case buys directly.
     */
    fun showSubscribeConfirm(subscribe: Boolean) {
        // The first card with buttonType 7 across all tabs. It is passed as the previous card to
        // every report and to the purchase.
        val buyCreditItem = vm.findRecurringCard()
        val currentCard = vm.selectedCard.value ?: return
        val buttonType = currentCard.packageBean.buttonType ?: return
        // True only on the subscribe=false path for a non-recurring card. It becomes the autoRenew
        // argument of onSubscribe.
        val isRenewal = !subscribe && !currentCard.packageBean.isRecurring
        if (vm.autoRenewEnabled.value != true && buttonType != 7L) {
            // Confirming sets autoRenewEnabled to true before calling this method again, so the
            // second call gets past this check instead of reopening the dialog.
            ConfirmDialog.show(
                fragmentManager = childFragmentManager,
                title = ResourceUtils.getString(R.string.popup_policy_confirm_title),
                message = buildPolicyText(vm.selectedCard.value?.packageBean?.isRecurring == true),
                cancelText = ResourceUtils.getString(R.string.subscription_confirm_button),
                cancelable = false,
                onResult = { confirmPolicyResult(subscribe, it == ConfirmDialog.Action.CONFIRM) }
            )
            return
        }
        // Deferred so that the upgrade dialog callback can start the purchase later, using the
        // activity it reads at that moment.
        val startPurchaseBlock: (Activity) -> Job = { activity ->
            startPurchase(buyCreditItem, currentCard, isRenewal, activity)
        }
        if (buttonType == 7L || buttonType == 8L) {
            CommonConfirmDialogFragment.show(
                fragmentManager = childFragmentManager,
                title = ResourceUtils.getString(R.string.membership_info_title),
                desc = ResourceUtils.getString(
                    R.string.membership_status_template_1,
                    buyCreditItem?.packageBean?.name ?: ""
                ) +
                        ResourceUtils.getString(
                            R.string.membership_status_template_2,
                            dateFormat.format(WalletRepository.subscriptionLiveData().value?.subscription?.endTime)
                        ),
                actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                    ResourceUtils.getString(R.string.dialog_confirm_button)
                ),
                onClick = { onMembershipDialogClick(it) }
            )
            // Information dialogs end the flow here, and the purchase is reported as aborted with
            // no reason.
            trackPurchase(buyCreditItem, currentCard, isRenewal)
            return
        }
        if (buttonType == 15L) {
            CommonConfirmDialogFragment.show(
                fragmentManager = childFragmentManager,
                title = ResourceUtils.getString(R.string.notification_title),
                desc = ResourceUtils.getString(R.string.subscription_platform_notice),
                actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                    ResourceUtils.getString(R.string.dialog_confirm_button)
                ),
                onClick = { onPlatformNoticeClick(it) }
            )
            trackPurchase(buyCreditItem, currentCard, isRenewal)
            return
        }
        if (buttonType == 12L) {
            CommonConfirmDialogFragment.show(
                fragmentManager = childFragmentManager,
                title = ResourceUtils.getString(R.string.notification_title),
                desc = currentCard.packageBean.forbiddenToast,
                actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                    ResourceUtils.getString(R.string.dialog_confirm_button)
                ),
                onClick = { onRefundNoticeClick(it) }
            )
            trackPurchase(buyCreditItem, currentCard, isRenewal)
            return
        }
        // An upgrade needs a recurring card to upgrade from. If its name or the current selection
        // is null, the method returns without showing a dialog or sending a report.
        if ((buttonType == 1L || buttonType == 14L) && buyCreditItem != null) {
            val pkgName = buyCreditItem.packageBean.name ?: return
            val currentCardValue = vm.selectedCard.value ?: return
            SubscribeUpgradeDialog.show(
                childFragmentManager,
                SubUpgradeParams(pkgName, currentCardValue.packageBean)
            ) { ok ->
                if (ok) {
                    SubscribeReporter.reportUpgradeConfirmed(buyCreditItem, currentCard, isRenewal, this)
                    // If the activity is gone when the user confirms, the upgrade is still
                    // reported as confirmed, but no purchase starts.
                    val activity = activity ?: return@show
                    startPurchaseBlock(activity)
                } else {
                    trackPurchase(buyCreditItem, currentCard, isRenewal)
                }
            }
            return
        }
        // Direct purchase path. Without an activity nothing happens and nothing is reported.
        val activity = activity ?: return
        startPurchaseBlock(activity)
    }

    /**
     * Declining leaves autoRenewEnabled unchanged and ends the flow with no report.
     */
    private fun confirmPolicyResult(subscribe: Boolean, confirmed: Boolean) {
        if (confirmed) {
            vm.autoRenewEnabled.value = true
            showSubscribeConfirm(subscribe)
        }
    }

    private fun onMembershipDialogClick(it: String) {
    }

    private fun onRefundNoticeClick(it: String) {
    }

    private fun onPlatformNoticeClick(it: String) {
    }

    /**
     * Wraps each agreement name in 《》, inserts both into one template, then finds each label by
     * its text and attaches a ClickableSpan. The auto-renewal label starts with a space, so its
     * span covers that space too. Each span opens the matching agreement page through SettingApi.
     */
    fun buildPolicyText(isRecurring: Boolean): CharSequence {
        val serviceAgreementLabel = "《${ResourceUtils.getString(R.string.about_galdelin_video_service_agreement)}》"
        val autoRenewLabel = if (isRecurring) " 《${ResourceUtils.getString(R.string.auto_renewal_agreement)}》" else ""
        val spannable = SpannableString(
            ResourceUtils.getString(
                R.string.popup_policy_confirm_content,
                "$serviceAgreementLabel$autoRenewLabel"
            )
        )
        val serviceIndex = spannable.indexOf(serviceAgreementLabel)
        if (serviceIndex > 0 && serviceIndex + serviceAgreementLabel.length <= spannable.length) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openPrivacyPolicy(context ?: return, ResourceUtils.getString(R.string.about_galdelin_video_service_agreement))
                }

                // linkColor is set before super, so ClickableSpan's default drawing uses text_01.
                // The underline that super turns on is then switched off.
                override fun updateDrawState(ds: TextPaint) {
                    ds.linkColor = ResourceUtils.getColor(this@SubscribeFragment, R.color.text_01)
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, serviceIndex, serviceIndex + serviceAgreementLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (isRecurring) {
            val renewIndex = spannable.indexOf(autoRenewLabel)
            if (renewIndex > 0 && renewIndex + autoRenewLabel.length <= spannable.length) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openAutoRenewalAgreement(context ?: return, ResourceUtils.getString(R.string.auto_renewal_agreement))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = ResourceUtils.getColor(this@SubscribeFragment, R.color.text_01)
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, renewIndex, renewIndex + autoRenewLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    /**
     * Reports an aborted subscription with both cards, the renewal flag and an optional reason.
     * startPurchase passes the name of the Failed status as that reason.
     */
    private fun trackPurchase(
        previousCard: SubscriptionCardBinder.SubscriptionItem?,
        currentCard: SubscriptionCardBinder.SubscriptionItem,
        isRenewal: Boolean,
        reason: String? = null
    ) {
        SubscribeReporter.reportSubscribeAborted(previousCard, currentCard, isRenewal, reason, this)
    }

    /**
     * Asks ConfigService for a pay channel, keyed by the package name (or the product ID when the
     * name is null) and the display price. A null channel ends the job with no report. Only a
     * Failed result is reported; other statuses produce no report here.
     */
    private fun startPurchase(
        previousCard: SubscriptionCardBinder.SubscriptionItem?,
        currentCard: SubscriptionCardBinder.SubscriptionItem,
        isRenewal: Boolean,
        activity: Activity
    ): Job = lifecycleScope.launch {
        val channel = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .selectPayChannel(currentCard.packageBean.name ?: currentCard.packageBean.productID.orEmpty(), currentCard.product.displayPrice) ?: return@launch
        vm.onSubscribe(activity, isRenewal, channel) { result ->
            if (result.status == PayStatus.Failed) {
                trackPurchase(previousCard, currentCard, isRenewal, result.status.name)
            }
        }
    }

    fun openServiceTerms() {
        val settingApi = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        settingApi.openUserAgreement(context ?: return, ResourceUtils.getString(R.string.about_galdelin_video_service_agreement))
    }

    private fun openPlayStoreSubscriptions() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
        context?.startActivity(intent)
    }

    /**
     * Every resume tracks a page view, so coming back from another screen counts again.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        reportPageView()
    }

    /**
     * The first value of the LoginCache credentials pair goes into function and the second into
     * deeplink. Both are null when no credentials are cached.
     */
    fun reportPageView() {
        val source = LoginCache.INSTANCE.credentials
        Event("page_view")
            .putString("function", source?.first)
            .putString("deeplink", source?.second)
            .trackFragment(this)
    }

    /**
     * Joins the current tab's title and the selected package name with no separator.
     */
    fun selectedPlanName(): String {
        val tabTitle = vm.productTabs.value?.getOrNull(orDefault(binding?.viewPager?.currentItem))?.title
        val packageName = vm.selectedCard.value?.packageBean?.name
        return tabTitle + packageName
    }

    /**
     * EventBus delivers this on the main thread. The reload sets the loading state and, on
     * success, replaces productTabs, which runs the fragment's tab setup again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWalletEvent(event: SubscribeFlag) {
        vm.loadSubscribeProductList()
    }

    /**
     * Holds the loaded tabs, the selected card and the LiveData derived from them for the binding.
     * Loading starts in init, so the request is already running before any view observes
     * productTabs.
     */
    class SubscribeViewModel : WalletViewModel() {
        /**
         * The receipt from the last successful load, passed to every purchase.
         */
        private var promoCodeInput: String? = null

        var isChanging = false
            private set

        /**
         * Starts as true, then holds the isObscured result written by the fragment's
         * updateBottomMask.
         */
        val buttonEnabledLiveData = MutableLiveData(true)
        val productTabs = MutableLiveData<List<SubscribePageItem>>()
        /**
         * Null until a card is selected. Every value derived below treats null as no selection.
         */
        val selectedCard = MutableLiveData<SubscriptionCardBinder.SubscriptionItem?>(null)

        /**
         * True when nothing is selected or the card is not of the special type, so the price shows
         * only for special cards.
         */
        val priceHidden: LiveData<Boolean> = selectedCard.map { currentCard ->
            val packageBean = currentCard?.packageBean ?: return@map true
            !packageBean.isSpecialType()
        }

        val walletBalance = ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getEquityLiveData()

        val promoCodeVisible: Boolean = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().showPromoCodeEntry

        /**
         * True when the subscription reports isFree and total credits are zero or less; a missing
         * balance counts as 0.
         */
        val insufficientBalance: MediatorLiveData<Boolean> =
            MediatorLiveData(false).mergeTwoWithFlag(
                ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getSubscriptionLiveData(),
                walletBalance
            ) { membership, balance ->
                membership?.isFree == true && (balance?.totalCredits ?: 0) <= 0
            }

        /**
         * True when credits are above 0 and the selected card is not special. No selection counts
         * as not special.
         */
        val showBalanceHint: MediatorLiveData<Boolean> =
            MediatorLiveData(false).mergeTwoWithFlag(
                walletBalance,
                selectedCard
            ) { balance, currentCard ->
                (balance?.totalCredits ?: 0) > 0 && currentCard?.packageBean?.isSpecialType() != true
            }

        /**
         * For example, 120 credits give +120 and a missing balance gives +0.
         */
        val balanceText: LiveData<String> = walletBalance.map { balance ->
            "+${balance?.totalCredits ?: 0}"
        }

        /**
         * Parses the card's billingPeriod with TrialInfoParser. A period of 1 to 6 days, for
         * example 3, gives the annotated text with an info icon. A period of 0 or of 7 or more, a
         * null period, or a parse exception all give the plain string.
         */
        val bonusText: LiveData<CharSequence> = selectedCard.map { currentCard ->
            val billingPeriod = currentCard?.product?.billingPeriod
            val hasBonus = try {
                val promoCode = billingPeriod?.let { TrialInfoParser.parse(it) }
                promoCode != null && promoCode.days() in 1..6
            } catch (e: Exception) {
                false
            }
            if (hasBonus) {
                val annotation = ResourceUtils.getString(R.string.app_promo_code_subscribe_bonus_annatation_android)
                val builder = SpannableStringBuilder(annotation)
                builder.append("  ")
                // The drawable and its tint come from the application context held by AppContext,
                // since the ViewModel has no view.
                val icon = ContextCompat.getDrawable(AppContext.holder.context, R.drawable.wallet_info_icon)
                if (icon != null) {
                    val iconSizePx = dpToPxRoundedInt(12)
                    icon.setBounds(0, 0, iconSizePx, iconSizePx)
                    icon.setTint(ContextCompat.getColor(AppContext.holder.context, R.color.text_03))
                    val start = builder.length
                    // Two spaces were just appended, so start - 1 is the second one. The ImageSpan
                    // draws the 12dp icon in place of that character, centered on the text.
                    builder.setSpan(
                        ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER),
                        start - 1,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append("  ")
                    // Covers the trailing spaces and the icon.
                    builder.setSpan(newBonusSpan(), start - 2, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                return@map builder
            }
            ResourceUtils.getString(R.string.app_promo_code_subscribe_bonus_annatation_ios)
        }

        private fun newBonusSpan(): UnderlineSpan {
            return object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                }
            }
        }

        val buttonStyle: LiveData<ButtonStyles.ButtonTone> = selectedCard.map { currentCard ->
            if (currentCard?.packageBean?.isSpecialType() == true) {
                ButtonStyles.SECONDARY
            } else {
                ButtonStyles.PRIMARY
            }
        }

        /**
         * A missing memberText becomes an empty string.
         */
        val membershipInfo: LiveData<String> =
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getEquityLiveData().map { info ->
                info.memberText.orEmpty()
            }

        val autoRenewEnabled = MutableLiveData(false)

        val promoPlaceholder = MutableLiveData(ResourceUtils.getString(R.string.subscription_select_your_plan))

        /**
         * Types 7 and 8 show the manage label. Type 1 shows the one-time label when isChanging is
         * set or no card has type 7, and the change label otherwise. Types 12, 14 and 16 show the
         * change label. Anything else, including no selection, fills subscribe_for_price with the
         * price label. It is recomputed only when selectedCard changes.
         */
        val buttonText: LiveData<String> = selectedCard.map { currentCard ->
            val buttonType = currentCard?.packageBean?.buttonType
            if (buttonType == 8L || buttonType == 7L) {
                ResourceUtils.getString(R.string.subscription_change_manage)
            } else if (buttonType == 1L) {
                if (isChanging || findRecurringCard() == null) {
                    ResourceUtils.getString(R.string.subscription_once_btn)
                } else {
                    ResourceUtils.getString(R.string.subscription_change_button)
                }
            } else if (buttonType == 16L || buttonType == 12L || buttonType == 14L) {
                ResourceUtils.getString(R.string.subscription_change_button)
            } else {
                ResourceUtils.getString(
                    R.string.subscribe_for_price,
                    currentCard?.priceLabel?.value.toString()
                )
            }
        }

        /**
         * Null when nothing is selected or the card is recurring but not special. A recurring
         * special card shows the subscription end date, and a non-recurring card shows the
         * one-time description.
         */
        val priceText: MediatorLiveData<SpannableStringBuilder?> = MediatorLiveData<SpannableStringBuilder?>().mergeTwoWithFlag(
            WalletRepository.subscriptionLiveData(),
            selectedCard
        ) { membership, currentCard ->
            if (currentCard == null) {
                null
            } else if (currentCard.packageBean.isRecurring) {
                if (currentCard.packageBean.isSpecialType()) {
                    buildExpiryTextSpan(membership)
                } else null
            } else {
                buildOneTimeDescription(currentCard)
            }
        }

        /**
         * Empty when nothing is selected. If the card's subscribeEnabled is true, the price tip
         * uses its subtitle; otherwise the notice joins the product name and plan description.
         */
        val autoRenewNotice: LiveData<CharSequence> = selectedCard.map { currentCard ->
            if (currentCard == null) {
                ""
            } else if (currentCard.subscribeEnabled.value == true) {
                SpannableString(
                    ResourceUtils.getString(
                        R.string.subscription_auto_renew_price_tip,
                        currentCard.subtitle.value.toString()
                    )
                )
            } else {
                ResourceUtils.getString(
                    R.string.subscription_auto_renew_notice,
                    "" + currentCard.productName.value + currentCard.planDescription.value
                )
            }
        }

        /**
         * Runs once per ViewModel instance. Further loads come only from the refresh event or the
         * retry in the error state.
         */
        init {
            loadSubscribeProductList()
        }

        /**
         * Scans the tabs in order and returns the first card with buttonType 7. Returns null when
         * no card has that type or the tabs are not loaded.
         */
        fun findRecurringCard(): SubscriptionCardBinder.SubscriptionItem? {
            productTabs.value?.forEach { tab ->
                tab.cardItems.firstOrNull { it.packageBean.buttonType == 7L }?.let {
                    return it
                }
            }
            return null
        }

        /**
         * Any failure while formatting the date is caught by runCatching and leaves the builder
         * empty.
         */
        fun buildExpiryTextSpan(membership: UserSubscriptionResp?): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            val text = runCatching {
                ResourceUtils.getString(
                    R.string.membership_expired_at_x,
                    dateFormat.format(membership?.subscription?.endTime)
                )
            }.getOrNull()
            builder.append(text ?: "")
            return builder
        }

        /**
         * Uses originalDisplayPrice when displayPrice is empty. durationType 1 to 4 pick the
         * month, season, year and week labels, and any other value gives an empty string. The
         * result is the fixed tip, a comma, then the one-time sentence, and only that last part is
         * underlined.
         */
        fun buildOneTimeDescription(currentCard: SubscriptionCardBinder.SubscriptionItem): SpannableStringBuilder {
            val displayPrice = currentCard.product.displayPrice
            val priceText = if (displayPrice.isEmpty()) currentCard.product.originalDisplayPrice else displayPrice
            val durationText = when (currentCard.packageBean.durationType) {
                1L -> ResourceUtils.getString(R.string.plan_duration_month)
                2L -> ResourceUtils.getString(R.string.plan_duration_season)
                3L -> ResourceUtils.getString(R.string.plan_duration_year)
                4L -> ResourceUtils.getString(R.string.plan_duration_week)
                else -> ""
            }
            val oneTimeText = ResourceUtils.getString(R.string.subscription_one_time_purchase, priceText, durationText)
            return SpannableStringBuilder().apply {
                append(ResourceUtils.getString(R.string.subscription_auto_renew_tip))
                append("，")
                val start = length
                append(oneTimeText)
                setSpan(newAutoRenewSpan(), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun newAutoRenewSpan(): UnderlineSpan {
            return object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                }
            }
        }

        /**
         * Sets the loading state synchronously, which LiveData allows only on the main thread,
         * then fetches on the background dispatcher and posts the results. A null page, an empty
         * duration list and any exception all post NetworkErrorState, whose refresh calls this
         * method again. On success it posts the tabs, receipt and optional title before
         * subscribeReady and the idle state.
         */
        fun loadSubscribeProductList() {
            subscribeState.value = LoadingState("")
            Logger.logDebug(TAG) { "loadSubscribeProductList: start" }
            viewModelScope.launch(AppDispatchers.background()) {
                try {
                    val pageInfo = WalletRepository.fetchSubscribePage()
                    Logger.logDebug(TAG) {
                        "loadSubscribeProductList: pageInfo=${pageInfo != null}, durationList.size=${pageInfo?.durationList?.size}, receipt=${pageInfo?.receipt}"
                    }
                    if (pageInfo == null || pageInfo.durationList.isEmpty()) {
                        Logger.logTrace(TAG) { "loadSubscribeProductList: pageInfo is null or empty" }
                        subscribeState.postValue(NetworkErrorState(onRefresh = {
                            loadSubscribeProductList()
                        }))
                        return@launch
                    }

                    pageInfo.durationList.forEachIndexed { tabIndex, tab ->
                        Logger.logDebug(TAG) { "  tab[$tabIndex]: title=${tab.title}, tag=${tab.subtitle}, subscribeList.size=${tab.cardItems.size}" }
                        tab.cardItems.forEachIndexed { cardIndex, card ->
                            Logger.logDebug(TAG) { "    card[$cardIndex]: planTitle=${card.subtitleText}, productId=${card.product.bean.productID}, packageBean=${card.packageBean.name}, buttonType=${card.packageBean.buttonType}" }
                        }
                    }
                    productTabs.postValue(pageInfo.durationList)
                    promoCodeInput = pageInfo.receipt
                    if (StringUtils.isNotBlank(pageInfo.title)) {
                        promoPlaceholder.postValue(pageInfo.title)
                    }
                    subscribeReady.postValue(true)
                    subscribeState.postValue(IdleState())
                } catch (e: Exception) {
                    Logger.logError(
                        TAG,
                        LogOptions(showTrace = true)
                    ) { "loadSubscribeProductList failed:${e.message}" }
                    subscribeState.postValue(NetworkErrorState(onRefresh = {
                        loadSubscribeProductList()
                    }))
                }
            }
        }

        /**
         * Reports Failed at once when nothing is selected. Otherwise it pauses the ConfigService
         * countdown, shows a loading state and runs the purchase on the background dispatcher with
         * the stored receipt. The finally block resumes the countdown even if the purchase throws.
         * The idle state and onEnd run only after a normal return.
         */
        fun onSubscribe(
            activity: Activity,
            autoRenew: Boolean,
            purchaseChannel: PayChannel,
            onEnd: (PurchaseResult) -> Unit
        ) {
            // The card is captured before the launch, so changing the selection during the
            // purchase does not change what is bought.
            val currentCard = selectedCard.value
            if (currentCard == null) {
                onEnd(PurchaseResult(PayStatus.Failed))
                return
            }

            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).pauseCountdown()
            subscribeState.value = LoadingState("", true)

            viewModelScope.launch {
                val result = try {
                    withContext(AppDispatchers.background()) {
                        WalletRepository.purchase(activity, purchaseChannel, currentCard.packageBean, autoRenew, promoCodeInput)
                    }
                } finally {
                    ClaymoreServiceLoader.loadFirst(ConfigService::class.java).resumeCountdown()
                }
                subscribeState.value = IdleState()
                onEnd(result)
            }
        }
    }
}
