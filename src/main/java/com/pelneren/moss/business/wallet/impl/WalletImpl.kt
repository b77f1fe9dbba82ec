/*
 * Implements the wallet ConfigService on top of the WalletRepository singleton, the activity
 * tracker and a set of dialogs and activities, so callers reach payment, subscription and offer UI
 * through one object. Most data calls delegate straight to WalletRepository, and the three
 * LiveData fields hold objects that the repository exposes. A limited-time countdown lives in
 * countdownData as remaining seconds, with -1 meaning none. One coroutine job drives it, and the
 * repository persists it as a start time plus a total so restoreCountdown can rebuild it later.
 * launchRecommendSubscribePage is the main routing path: it filters on the top activity and an
 * in-flight flag, loads the subscription and applies frequency control. It then either calls
 * routeSubscribePage, which may start the countdown and the discount offer page or open a
 * subscribe page, or it shows a cross-platform notice. UI helpers that need a FragmentActivity do
 * nothing, or return false or null, when the current activity is not one.
 */
package com.pelneren.moss.business.wallet.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.account.AccountManager
import app.campaign.feed.CampaignFeedActions
import app.common3.ActivityTracker
import app.common3.dpToPxRoundedInt
import app.debug.WebkitSettings
import app.log2.Logger
import app.login.LoginChecker
import app.network.response.BaseResp2
import app.wallet.FileInfo
import app.wallet.PackageResp
import app.wallet.UserSubscriptionResp
import app.wallet.ValidateAppDiscountCodeResp
import app.wallet2.BuryPoint
import app.wallet2.ConfigService
import app.wallet2.ErrorResult
import app.wallet2.PayChannel
import app.wallet2.WalletStateHolder
import app.webview3.WebNavigator
import analytics.Event
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.business.wallet.api.SubscribeResult
import com.pelneren.moss.business.wallet.impl.ui.discount.DiscountOfferActivity
import com.pelneren.moss.business.wallet.impl.ui.discount.RetentionDialogFragment
import com.pelneren.moss.business.wallet.impl.ui.giftcard.RedeemGiftCardActivity
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeActivity
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeHistoryActivity
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubUpgradeParams
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeActivity
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeDetailActivity
import com.pelneren.moss.business.web.api.model.ComposeArgs
import com.pelneren.moss.business.web.api.model.ComposeEventModel
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import contract.LoginVerifyContract
import ralvotra.RalvoTraDialog
import io.PayStatus
import io.WalletRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import wallet.subscription.BonusRewardInfoDialog
import wallet.subscription.PayChannelSelectDialog
import wallet.subscription.PromoCodeInputDialog
import paywall.SubscribeConfirmDialog
import wallet.subscription.SubscribeFragment
import paywall.SubscribePageFragment
import wallet.subscription.SubscribeUpgradeDialog
import wallet.binding.dateFormat
import java.util.concurrent.TimeUnit

/**
 * [ConfigService] 实现。
 */
@ComponentBinding(ConfigService::class)
class WalletImpl : ConfigService {

    /**
     * Remaining countdown seconds, or -1 when no countdown is active. The retention dialog
     * observes it and the recommend page link reads it, so it is only set from main-thread code,
     * as LiveData.setValue requires.
     */
    private val countdownData = MutableLiveData(-1)
    /**
     * The single job ticking countdownData. startCountdown cancels it before starting another, so
     * two jobs never write the value at once.
     */
    private var countdownJob: Job? = null
    /**
     * True from pauseCountdown until resumeCountdown or a new start. While it is set,
     * countdownData holds the frozen remaining time rather than a live one.
     */
    private var isCountdownPaused = false
    // 本次会话中倒计时优惠是否已启动
    @Volatile
    var isTimeRunning = false
    // 标记是否正在异步检查 recommend 页面状态，但还未打开 Activity
    private var isCheckingRecommendPage = false
    /**
     * These hold the LiveData objects WalletRepository exposes when this instance is created, and
     * the getters below hand out these same objects.
     */
    private val subscriptionData: MutableLiveData<UserSubscriptionResp> = WalletRepository.subscriptionLiveData
    private val equityData: MutableLiveData<UserEquityData> = WalletRepository.equityLiveData
    private val imageData: MutableLiveData<ValidateAppDiscountCodeResp> = WalletRepository.imageLiveData


    override fun refresh() {
        WalletRepository.refreshSubscription()
    }

    override fun getEquityLiveData(): MutableLiveData<UserEquityData> = equityData

    /**
     * Closes the bonus reward dialog on the current activity, and only when that activity is a
     * FragmentActivity.
     */
    override fun dismissBonusReward() {
        val activity = ActivityTracker.currentActivity() as? FragmentActivity ?: return
        BonusRewardInfoDialog.dismiss(activity.supportFragmentManager)
    }

    override fun getSubscriptionLiveData(): MutableLiveData<UserSubscriptionResp> = subscriptionData

    override fun getCountdownLiveData(): MutableLiveData<Int> = countdownData

    /**
     * Rebuilds a persisted countdown. For example, a start saved 120 s ago with a total of 600
     * gives elapsed 120 and remaining 480. It restarts without persisting, so the original start
     * time stays valid. An expired countdown has its stored values reset instead, and nothing
     * happens when start or total is not positive.
     */
    override fun restoreCountdown() {
        // 未登录时不恢复倒计时
        if (!AccountManager.isLoggedIn()) return
        val start = WalletRepository.getCountdownStart()
        val total = WalletRepository.getCountdownSeconds()
        if (start > 0 && total > 0) {
            val elapsed = ((System.currentTimeMillis() - start) / 1000).toInt()
            val remaining = total - elapsed
            if (remaining > 0) {
                isTimeRunning = true
                startCountdown(remaining, persist = false)
                EventBus.getDefault().post(WalletStateHolder())
            } else {
                WalletRepository.setCountdownStart(-1)
                WalletRepository.setCountdownSeconds(0)
            }
        }
    }

    /**
     * Takes the WebkitSettings default in minutes and falls back to 10 when that value is zero or
     * negative. Ten minutes becomes 600 seconds and is persisted as a fresh start.
     */
    override fun startCountdownDefault() {
        val defaultMinutes =
            ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).getCountdownDefault().takeIf { it > 0 } ?: 10
        startCountdownFrom(TimeUnit.MINUTES.toSeconds(defaultMinutes.toLong()).toInt())
    }

    override fun startCountdownFrom(seconds: Int) {
        startCountdown(seconds, persist = true)
    }

    /**
     * Ignored when already paused or when no countdown is shown (value below 0). It cancels the
     * job but leaves countdownData at its current second so resumeCountdown can continue from
     * there, and the persisted start time is left as it was.
     */
    override fun pauseCountdown() {
        if (isCountdownPaused || (countdownData.value ?: -1) < 0) return
        isCountdownPaused = true
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * Restarts ticking from the frozen value without persisting anything. A frozen value of 0 or
     * less is cleared to -1 instead of being restarted.
     */
    override fun resumeCountdown() {
        if (!isCountdownPaused) return
        isCountdownPaused = false
        val saved = countdownData.value ?: -1
        if (saved <= 0) {
            countdownData.value = -1
            return
        }
        startCountdownJob(saved)
    }

    /**
     * Sets countdownData directly, so it must be called on the main thread. With persist=true it
     * records now and the total in the repository, and restoreCountdown passes false so the
     * earlier start time is kept.
     */
    fun startCountdown(seconds: Int, persist: Boolean) {
        countdownJob?.cancel()
        isCountdownPaused = false
        countdownData.value = seconds
        if (persist) {
            WalletRepository.setCountdownStart(System.currentTimeMillis())
            WalletRepository.setCountdownSeconds(seconds)
        }
        startCountdownJob(seconds)
    }

    /**
     * Does not cancel an existing job itself, so callers must cancel first. The value steps
     * through seconds, seconds-1 and so on down to 1, each held for one second: 3 shows 3, 2, 1.
     * After the last delay it becomes -1, clears isTimeRunning and resets the persisted start and
     * total.
     */
    fun startCountdownJob(seconds: Int) {
        countdownJob = GlobalScope.launch(Dispatchers.Main) {
            repeat(seconds) { index ->
                if (!isActive) {
                    isTimeRunning = false
                    return@repeat
                }
                countdownData.value = seconds - index
                delay(1000)
            }
            // Skipped when the job was cancelled, so a pause or restart keeps the displayed value
            // and the stored start instead of resetting them.
            if (isActive) {
                isTimeRunning = false
                countdownData.value = -1
                WalletRepository.setCountdownStart(-1)
                WalletRepository.setCountdownSeconds(0)
            }
        }
    }

    override fun getConfigJson(): JSONObject? {
        return WalletRepository.getPayConfig()
    }

    override fun getUserInfoJson(): JSONObject? {
        return WalletRepository.getUserInfo()
    }

    override fun isRechargeEnabled(): Boolean {
        return WalletRepository.isRechargeEnabled()
    }

    override fun setRechargeEnabled(enable: Boolean) {
        WalletRepository.setRechargeEnabled(enable)
    }

    override suspend fun fetchUserConfig(): JSONObject? {
        return WalletRepository.fetchUserConfig()
    }

    override suspend fun fetchUserInfo(): JSONObject? {
        return WalletRepository.fetchUserInfo()
    }

    override fun getSessionToken(): String {
        return WalletRepository.sessionToken()
    }

    /**
     * Shows the generic abnormal-platform notice with one confirm button that does nothing
     * further. No dialog appears when the current activity is missing or is not a
     * FragmentActivity.
     */
    override fun showSubscriptionNotice() {
        val activity = ActivityTracker.currentActivity() ?: return
        val fragmentActivity = activity as? FragmentActivity ?: return
        CommonConfirmDialogFragment.show(
            fragmentManager = fragmentActivity.supportFragmentManager,
            title = ResourceUtils.getString(R.string.notification_title),
            desc = ResourceUtils.getString(R.string.subscription_platform_notice_abnormal),
            actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                ResourceUtils.getString(R.string.dialog_confirm_button)
            ),
            onClick = { }
        )
    }

    override suspend fun fetchPackages(): BaseResp2<PackageResp> {
        return WalletRepository.fetchPackages()
    }

    override suspend fun fetchEquityData(): UserEquityData? {
        // Runs the repository fetch on the IO dispatcher, so callers on the main thread are not
        // blocked.
        return withContext(Dispatchers.IO) { WalletRepository.fetchEquityData() }
    }

    /**
     * Reuses the cached response only when it carries a subscription object. Otherwise it reloads
     * on the IO dispatcher, and the result may be null.
     */
    override suspend fun getSubscription(): UserSubscriptionResp? {
        // 已有缓存且包含订阅数据时直接复用
        val cached = WalletRepository.subscriptionLiveData.value
        if (cached != null && cached.subscription != null) {
            return cached
        }
        return withContext(Dispatchers.IO) { WalletRepository.loadSubscription() }
    }

    /**
     * Returns a Deferred at once instead of waiting, and callers await it. When the trial count
     * has reached 3 it is already completed with false; otherwise a main-thread coroutine
     * completes it with the repository's check.
     */
    override suspend fun checkDiscountOffer(
        context: Context,
        includeDiscount: Boolean,
        fromModule: String
    ): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        // 次数达到 3 次上限时直接返回 false
        if (WalletRepository.getTrialCount() < 3) {
            GlobalScope.launch(Dispatchers.Main) {
                deferred.complete(WalletRepository.checkDiscountOffer(context, includeDiscount, fromModule))
            }
        } else {
            deferred.complete(false)
        }
        return deferred
    }

    /**
     * Maps the repository's purchase outcome to ErrorResult: only Cancel sets code 1000, and only
     * Failed carries extraCode. The when has no else branch, so a new PayStatus value needs its
     * own branch here.
     */
    override suspend fun subscribe(activity: Activity, purchaseChannel: PayChannel, bean: PackageBean, subscribe: Boolean, oldPurchaseToken: String?): ErrorResult {
        val result = WalletRepository.purchase(activity, purchaseChannel, bean, subscribe, oldPurchaseToken)
        return when (result.status) {
            PayStatus.Success -> ErrorResult(success = true)
            PayStatus.Cancel -> ErrorResult(success = false, code = 1000, errorMsg = "User cancelled")
            PayStatus.Timeout -> ErrorResult(success = false, errorMsg = "Payment verification timeout")
            PayStatus.Failed -> ErrorResult(success = false, errorMsg = "Payment failed", extraCode = result.extraCode)
        }
    }

    /**
     * Suspends until the upgrade dialog reports a choice, and returns false without showing
     * anything when the top activity is missing or not a FragmentActivity. If the dialog never
     * calls back, the caller stays suspended until it is cancelled.
     */
    override suspend fun showSubUpgrade(currentProductId: String, upgradeProduct: PackageBean): Boolean {
        val activity = ActivityTracker.currentActivity() ?: return false
        val fragmentActivity = activity as? FragmentActivity ?: return false
        return suspendCancellableCoroutine { continuation ->
            SubscribeUpgradeDialog.show(fragmentActivity.supportFragmentManager, SubUpgradeParams(currentProductId, upgradeProduct)) { accepted ->
                continuation.resume(accepted)
            }
        }
    }

    /**
     * Uses the same suspension pattern as showSubUpgrade and resolves to the confirm dialog's
     * answer.
     */
    override suspend fun showSubscribeConfirm(): Boolean {
        val activity = ActivityTracker.currentActivity() ?: return false
        val fragmentActivity = activity as? FragmentActivity ?: return false
        return suspendCancellableCoroutine { continuation ->
            SubscribeConfirmDialog.show(fragmentActivity.supportFragmentManager) { confirmed ->
                continuation.resume(confirmed)
            }
        }
    }

    /**
     * onDismiss is wired to both the claim and the close actions of the dialog.
     */
    override fun showRalvoTra(fragmentManager: FragmentManager, onDismiss: (() -> Unit)?, onDoNotRemindChanged: (() -> Unit)?) {
        RalvoTraDialog.show(fm = fragmentManager, onClaimClick = onDismiss, onCloseClick = onDismiss)
    }

    override fun showRechargeDialog(fragmentManager: FragmentManager, credits: Int) {
        RechargeDialogFragment.show(fragmentManager, RechargeDialogFragment.Args(credits))
    }

    override fun createSubscribeFragment(): Fragment {
        return SubscribePageFragment()
    }

    override fun <T : Parcelable> getSubscribeLauncher(): LoginVerifyContract<SubscribeParam<T>, SubscribeResult<T>> {
        return com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeActivity.contract()
    }

    override fun <T : Parcelable> launchSubscribePage(context: Context?, param: SubscribeParam<T>, onDismiss: (() -> Unit)?) {
        SubscribeActivity.start(context, param, onDismiss)
    }

    override fun <T : Parcelable> subscribeWithCallback(context: Context?, param: SubscribeParam<T>, onDismiss: (() -> Unit)?) {
        launchRecommendSubscribePage(context, param, onDismiss)
    }

    /**
     * The entry guards run in order on the calling thread. Each of these returns without calling
     * onDismiss: an empty activity stack, a compose web page or billing-library activity on top, a
     * check already in flight, or a showing campaign popup when frequencyControl is set.
     */
    override fun <T : Parcelable> launchRecommendSubscribePage(context: Context?, subscribeParam: SubscribeParam<T>, onDismiss: (() -> Unit)?) {
        // 获取最前面的 activity
        val stack = ActivityTracker.activityStack()
        if (stack.isEmpty()) return
        val topActivityRef = stack.peek()
        // 如果栈顶的activity 为WebNavigator的打开的webView，则阻断
        val navigator = ClaymoreServiceLoader.loadFirst(WebNavigator::class.java)
        // 检查是否有web相关的页面
        if (navigator.isComposeActivity(topActivityRef?.get())) return

        // 如果为 Google Billing 的页面，则阻断
        val curActivity = topActivityRef.get()
        val activityName = curActivity?.javaClass.toString()
        // javaClass.toString() yields "class " followed by the full name, so any activity from the
        // billing client package matches. A null activity gives "null" and passes.
        if (activityName.contains("com.android.billingclient.api")) return

        // Drops a second request while an earlier one is still loading the subscription, so two
        // pages or dialogs do not stack up.
        if (isCheckingRecommendPage) return

        if (subscribeParam.frequencyControl && ClaymoreServiceLoader.loadFirst(CampaignFeedActions::class.java).isPopupShowing()) {
            Logger.logInfo(SubscribeFragment.TAG) { "launchRecommendSubscribePage skipped: campaign popup is showing" }
            return
        }

        // Set before launching and cleared in the finally block, so an early return@launch or an
        // exception still releases the guard.
        isCheckingRecommendPage = true
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val subscriptionInfo = getSubscription()

                // A null subscription response is treated like one whose plan cannot be managed,
                // and it falls through to the cross-platform notice.
                if (subscriptionInfo?.canManagePlan == true) {
                    // 先进行频控检查
                    if (subscribeParam.frequencyControl && ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).isBlocked().not()) {
                        // 频率控制逻辑
                        val currentTime = System.currentTimeMillis()
                        val lastShowTime = WalletRepository.getLastRecommendTime()
                        // The window is subscribeFrequencyControl minutes from the app settings.
                        // With 30 and a last show 10 minutes ago, the request is dropped silently;
                        // at 31 minutes it proceeds and stamps the new time. The whole check is
                        // skipped when WebkitSettings.isBlocked() is true.
                        if (currentTime - lastShowTime < TimeUnit.MINUTES.toMillis(ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().subscribeFrequencyControl.toLong())) {
                            // 在频控期内，既不跳转也不执行回调
                            return@launch
                        }
                        WalletRepository.setLastRecommendTime(System.currentTimeMillis())
                    }
                    // 无论是否有 onDismiss，都执行路由逻辑
                    context?.let {
                        // Routing happens only with a non-null context, and onDismiss is not
                        // invoked when the context is null.
                        val countdown = countdownData.value ?: -1
                        Logger.logInfo(SubscribeFragment.TAG) { "launchRecommendSubscribePage: countdown=$countdown" }
                        routeSubscribePage(subscribeParam, onDismiss, it)
                    }
                } else {
                    // 上报事件dialog显示
                    Event("cross_platform_blocking_popup_view").trackPage(subscribeParam.eventModel!!.parentPage, subscribeParam.eventModel)

                    // Nothing is shown and onDismiss is not called when there is no current
                    // activity or no FragmentManager can be found for it.
                    val top = ActivityTracker.currentActivity()
                    if (top != null) {
                        // 解析 FragmentManager
                        val fragmentManager = ResourceUtils.findFragmentManager(top)
                        if (fragmentManager != null) {
                            val title = ResourceUtils.getString(R.string.notification_title)
                            // Platform codes 0, 1 and 2 fill the shared template with the matching
                            // name and settings hint. Any other value, including a missing
                            // subscription, uses the generic abnormal notice.
                            val message = when (subscriptionInfo?.subscription?.platform) {
                                0 -> {
                                    // web
                                    ResourceUtils.getString(
                                        R.string.subscription_platform_notice,
                                        ResourceUtils.getString(R.string.subscription_platform_web),
                                        ResourceUtils.getString(R.string.subscription_platform_web_setting)
                                    )
                                }
                                1 -> {
                                    // android
                                    ResourceUtils.getString(
                                        R.string.subscription_platform_notice,
                                        ResourceUtils.getString(R.string.subscription_platform_android),
                                        ResourceUtils.getString(R.string.subscription_platform_android_setting)
                                    )
                                }
                                2 -> {
                                    // ios
                                    ResourceUtils.getString(
                                        R.string.subscription_platform_notice,
                                        ResourceUtils.getString(R.string.subscription_platform_ios),
                                        ResourceUtils.getString(R.string.subscription_platform_ios_setting)
                                    )
                                }
                                else -> {
                                    // 未知平台
                                    ResourceUtils.getString(R.string.subscription_platform_notice_abnormal)
                                }
                            }

                            CommonConfirmDialogFragment.show(
                                fragmentManager = fragmentManager,
                                title = title,
                                desc = message,
                                actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                                    ResourceUtils.getString(R.string.dialog_confirm_button)
                                ),
                                onDismiss = { onDismiss?.invoke() },
                                onClick = { event ->
                                    // 上报事件
                                    Event("cross_platform_blocking_popup_click").trackPage(subscribeParam.eventModel!!.parentPage, EventModel())
                                }
                            )
                            // This call runs right after the dialog is shown, not when the dialog
                            // closes.
                            onDismiss?.invoke()
                        }
                    }
                }
            } finally {
                isCheckingRecommendPage = false
            }
        }
    }

    override fun openRecharge(context: Context?, eventModel: EventModel) {
        RechargeActivity.start(context, eventModel)
    }

    /**
     * Looks for a LoginChecker first in the fragment of a ContainerActivity, then in the activity
     * found for the context. It returns null when neither implements it.
     */
    internal fun findLoginChecker(context: Context?): LoginChecker? {
        val containerActivity = ResourceUtils.findFragmentActivity(context) as? ContainerActivity<*>
        return (containerActivity?.fragment as? LoginChecker)
            ?: (ResourceUtils.findFragmentActivity(context) as? LoginChecker)
    }

    override fun openRechargeHistory(context: Context, eventModel: EventModel) {
        RechargeHistoryActivity.start(context)
    }

    /**
     * Returns null when no FragmentActivity is on top; otherwise it returns the channel awaited
     * from PayChannelSelectDialog.
     */
    override suspend fun selectPayChannel(productId: String, entrySource: String): PayChannel? {
        val activity = ActivityTracker.currentActivity() ?: return null
        val fragmentActivity = activity as? FragmentActivity ?: return null
        return PayChannelSelectDialog.showAndAwait(fragmentActivity.supportFragmentManager, productId, entrySource)
    }

    /**
     * First-open path, taken when no countdown is running this session and the cached subscription
     * is free. A countdown promo that is present and not expired sets isTimeRunning, which blocks
     * this branch until the countdown ends. It also starts the default countdown and opens the
     * discount offer page, with onDismiss passed as that page's result callback.
     */
    private suspend fun <T : Parcelable> routeSubscribePage(subscribeParam: SubscribeParam<T>, onDismiss: (() -> Unit)?, context: Context) {
        // 本次会话尚未启动倒计时且为免费用户时，检查是否有倒计时优惠
        if (!isTimeRunning && WalletRepository.subscriptionLiveData.value?.isFree == true) {
            // 如果缓存中不存在，则先请求
            var promo = WalletRepository.promoInfo
            if (promo == null) {
                // Loads the promo only on a cache miss and then rereads the cache. If it is still
                // null afterwards, the call falls through to the normal route.
                WalletRepository.loadPromo(subscribeParam.includeDiscount)
                promo = WalletRepository.promoInfo
            }
            if (promo != null && !promo.isExpired && promo.promoType == FileInfo.COUNTDOWN_PROMO.code) {
                isTimeRunning = true
                Logger.logInfo("ContainerActivity") { "routeSubscribePage: first open in session → start countdown + DiscountOfferActivity" }
                startCountdownDefault()
                launchDiscountOfferPage(context, subscribeParam.eventModel?.trigger ?: "", onDismiss)
                return
            }
        }

        // Snapshot of the remaining seconds, -1 when none, which is placed in the deep link.
        val countdown = countdownData.value ?: -1
        val entrySource = subscribeParam.entrySource
        // The cover URLs are encoded because they are placed as query values inside another URL;
        // entrySource and credits are inserted unencoded.
        val encodedTemplateCover = Uri.encode(subscribeParam.templateCover)
        val encodedTemplateAnimatedCover = Uri.encode(subscribeParam.templateAnimatedCover)
        val credits = subscribeParam.credits

        Logger.logInfo("ContainerActivity") { "routeSubscribePage: subsequent open → RecommendSubscribePage, countdown=$countdown, entrySource=$entrySource, credits=$credits" }
        val eventModel = subscribeParam.eventModel

        // A free user gets the recommend-subscribe compose page. Anyone else, or a null response,
        // gets the regular subscribe activity.
        val subscriptionInfo = getSubscription()
        if (subscriptionInfo?.isFree == true) {
            ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openCompose(
                context,
                ComposeArgs(
                    openUrl = "hailuovideo://recommendSubscribe?countdown=$countdown&entrySource=$entrySource&templateCover=$encodedTemplateCover&templateAnimatedCover=$encodedTemplateAnimatedCover&credits=$credits",
                    composeEventModel = ComposeEventModel(parentPage = eventModel?.parentPage ?: "", trigger = eventModel?.trigger ?: ""),
                    maxHeightFraction = 0f,
                    roundRadius = dpToPxRoundedInt(8).toFloat()
                )
            )
        } else {
            launchSubscribePage(context, subscribeParam)
        }
        // onDismiss is called as soon as a page has been opened, not when the user leaves it.
        onDismiss?.invoke()
    }

    /**
     * Runs on the IO dispatcher, taking products from the repository's in-memory cache when
     * present and from loadProducts otherwise. It picks the product with the lowest per-week
     * price, and priceForSort sorts unpriced items last. Nothing opens, and onResult is not
     * called, when the list is null or empty or the chosen product's discount ratio is exactly 0.
     */
    override fun launchDiscountOfferPage(context: Context, trigger: String, onResult: (() -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            // 先尝试从内存缓存读取
            val cachedProducts = WalletRepository.cachedProducts()
            val packageList: List<ProductItem>? = cachedProducts?.second
                ?: WalletRepository.loadProducts()

            val weeklyProduct = packageList?.minByOrNull { pkg -> priceForSort(pkg) }
            val weeklyPrice = weeklyProduct?.let { product -> formatPrice(product) }

            Logger.logInfo(SubscribeFragment.TAG) {
                "launchDiscountOfferPage: useCache=${cachedProducts != null}, productID=${weeklyProduct?.bean?.productID}, weeklyPrice=$weeklyPrice"
            }

            // 优惠比例为 0 的情况 不显示
            if (weeklyProduct?.getDiscountRatio() == 0f) return@launch
            // 切回主线程打开优惠页
            withContext(Dispatchers.Main) {
                // On the main thread, passes the product and its formatted weekly price, or an
                // empty string when it has none, to discountOfferLauncher.
                discountOfferLauncher(context, weeklyProduct ?: return@withContext, weeklyPrice.orEmpty(), trigger, onResult)
            }
        }
    }

    /**
     * 将 ProductItem 换算为每周等效价格字符串，例如 "$4.98"。
     * 无定价时返回 null。
     */
    fun formatPrice(product: ProductItem): String? {
        // A missing, zero or negative amount, or a non-positive week count, yields null rather
        // than a price.
        val payAmount = product.payAmount ?: return null
        if (payAmount <= 0L) return null

        val months = billingMonths(product.billingPeriod)
        if (months <= 0) return null

        // payAmount 单位为乘数1,000,000；换算为每周单位
        val weeklyMd = payAmount / months

        // 尝试从 displayPrice 中提取货币符号（前缀的非数字字符）
        val prefix = currencyPrefix(product.displayPrice)
        // Falls back to the currency code when the display price has no text before its first
        // digit. The code is then placed directly before the number, with no space.
        val symbol = prefix.ifEmpty { product.currencyCode }

        // 格式化为 整数.0D / 整数.DD
        val whole = weeklyMd / 1_000_000L
        // Taking the absolute value keeps a negative remainder from printing a minus sign in the
        // cents part.
        val frac = ((weeklyMd % 1_000_000L) / 10_000L).let { if (it < 0) -it else it }
        val fracStr = if (frac < 10L) "0$frac" else "$frac"

        return "$symbol$whole.$fracStr"
    }

    /** 计费周期包含的周数。 */
    fun billingMonths(billingPeriod: String): Int {
        // Blank periods count as a year, 52 weeks, and so does any unit the checks below do not
        // recognise.
        if (billingPeriod.isBlank()) return WEEKS_PER_YEAR
        // Case is ignored and a leading P is stripped, so "p2w" gives 2.
        val normalized = billingPeriod.uppercase().removePrefix("P")
        return when {
            normalized.endsWith("Y") -> WEEKS_PER_YEAR
            // "3M" is checked before the general "M" case; a quarter counts as 13 weeks either way.
            normalized == "3M" -> WEEKS_PER_QUARTER
            // Months scale at 13 weeks per quarter: "P1M" gives 4, "P6M" gives 26.
            normalized.endsWith("M") -> (normalized.removeSuffix("M").toIntOrNull() ?: 1) * WEEKS_PER_QUARTER / 3
            // A week count that does not parse counts as 1 week, and an unparsable month count
            // counts as 1 month, which is 4 weeks.
            normalized.endsWith("W") -> normalized.removeSuffix("W").toIntOrNull() ?: 1
            // Days are divided by 7 with truncation and raised to at least 1: "P14D" gives 2 and
            // "P3D" gives 1. An unparsable day count is treated as 7 days.
            normalized.endsWith("D") -> ((normalized.removeSuffix("D").toIntOrNull()
                ?: DAYS_IN_WEEK) / DAYS_IN_WEEK).coerceAtLeast(1)
            else -> WEEKS_PER_YEAR
        }
    }

    /** 从显示价格字符串中提取货币符号前缀（数字前的文字部分）。 */
    fun currencyPrefix(displayPrice: String): String {
        // Takes the trimmed text before the first digit: "US$ 4.99" gives "US$". A string that
        // starts with a digit or contains none gives "".
        if (displayPrice.isBlank()) return ""
        val digitIndex = displayPrice.indexOfFirst { char -> char.isDigit() }
        return if (digitIndex > 0) displayPrice.substring(0, digitIndex).trim() else ""
    }

    /**
     * Uses the same per-week division as formatPrice, unscaled and for ordering only. A missing,
     * zero or negative amount, or a non-positive week count, returns Long.MAX_VALUE so the product
     * sorts last.
     */
    fun priceForSort(product: ProductItem): Long {
        val payAmount = product.payAmount ?: return Long.MAX_VALUE
        if (payAmount <= 0L) return Long.MAX_VALUE
        val months = billingMonths(product.billingPeriod)
        if (months <= 0) return Long.MAX_VALUE
        return payAmount / months
    }

    private companion object {
        const val WEEKS_PER_YEAR = 52
        const val WEEKS_PER_QUARTER = 13
        const val WEEKS_PER_MONTH = 4
        const val DAYS_IN_WEEK = 7
    }

    override fun handleAppLinkDiscountCode(
        fragmentManager: FragmentManager,
        context: Context,
        promoCode: String,
        affId: String
    ) {
        // Logs the incoming code and affiliate id at warn level, then shows the input dialog
        // prefilled with promoCode.
        Logger.logWarn(SubscribeFragment.TAG) { "handleAppLinkDiscountCode: start, promoCode=$promoCode, affId=$affId" }

        // The dialog is shown on Main because this may be called from any thread. The applied code
        // goes on to the app-link discount flow (ApplinkDiscountHandler) only when it is confirmed.
        GlobalScope.launch(Dispatchers.Main) {
            PromoCodeInputDialog.show(
                fragmentManager = fragmentManager,
                initialCode = promoCode,
                onResult = { confirmed ->
                    if (confirmed) GlobalScope.launch(Dispatchers.Main) { ApplinkDiscountHandler.handle(fragmentManager, getPromoCode(), this@WalletImpl, context) }
                }
            )
        }
    }

    override fun getPromoCode(): String {
        return WalletRepository.promoCode()
    }

    // A field without accessors: its setter would clash with setPendingPromo below.
    @Volatile
    @JvmField
    var pendingPromo = false

    /**
     * Writes the volatile field, so the new flag is visible to readers on other threads.
     */
    override fun setPendingPromo(pending: Boolean) {
        pendingPromo = pending
    }

    /**
     * Suspends until launchPromotionPage completes the deferred it is handed, then returns that
     * value. If the deferred is never completed, the caller waits until it is cancelled.
     */
    override suspend fun showSpecialOffer(context: Context, from: String): Boolean =
        CompletableDeferred<Boolean>().also { launchPromotionPage(false, it, context, from) }.await()

    override fun showRetentionDialog(
        activity: Activity,
        freeCredits: Int,
        title: String,
        subtitle: String,
        planName: String,
        planPrice: String,
        planPeriod: String,
        materialImageUrl: String,
        webpUrl: String,
        onAction: (BuryPoint) -> Unit,
    ) {
        // Returns without showing anything when the activity is not a FragmentActivity. The dialog
        // receives countdownData itself so it can observe the live remaining seconds, and each of
        // its three actions reports a different BuryPoint to onAction.
        val fragmentActivity = activity as? FragmentActivity ?: return
        RetentionDialogFragment.show(
            fragmentManager = fragmentActivity.supportFragmentManager,
            countdownLiveData = countdownData,
            freeCredits = freeCredits,
            title = title,
            subtitle = subtitle,
            displayPrice = planPrice,
            planName = planName,
            planPeriod = planPeriod,
            materialImageUrl = materialImageUrl,
            webpUrl = webpUrl,
            onDiscountAction = { onAction(BuryPoint.CLAIM_OFFER) },
            onCancelAction = { onAction(BuryPoint.NO_THANKS) },
            onStopAction = { onAction(BuryPoint.CLOSE) }
        )
    }

    override fun openSubscribeDetail(context: Context?) {
        SubscribeDetailActivity.start(context)
    }

    override fun openRedeemGiftCard(context: Context?) {
        RedeemGiftCardActivity.start(context)
    }

    override fun getImageLiveData(): MutableLiveData<ValidateAppDiscountCodeResp> = imageData

    /**
     * Does nothing without a FragmentActivity on top. The message joins two templates: one with
     * the member level, empty when null, and one with the cached subscription end time formatted
     * by dateFormat.
     */
    override fun showMembershipInfo(memberLevel: String?) {
        val activity = ActivityTracker.currentActivity() ?: return
        val fragmentActivity = activity as? FragmentActivity ?: return
        val fragmentManager = fragmentActivity.supportFragmentManager

        // 从订阅信息中获取到期时间用于渲染文案
        val endTimeMs = WalletRepository.subscriptionLiveData.value?.subscription?.endTime
        val message = ResourceUtils.getString(R.string.membership_status_template_1,memberLevel?:"") +
                ResourceUtils.getString(
                    R.string.membership_status_template_2,
                    dateFormat.format(endTimeMs)
                )

        CommonConfirmDialogFragment.show(
            fragmentManager = fragmentManager,
            title = ResourceUtils.getString(R.string.membership_info_title),
            desc = message,
            actionButtons = CommonConfirmDialogFragment.createConfirmButtons(
                ResourceUtils.getString(R.string.dialog_confirm_button)
            ),
            onClick = { },
        )
    }
}
