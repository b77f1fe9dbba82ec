/*
 * Routes deep links whose host is "pay" to wallet screens (balance top-up, recharge history and
 * subscription pages), all opened through the first ConfigService found by ClaymoreServiceLoader.
 * handle checks login first; a logged-out user goes through LoginChecker.doAfterLogin, and
 * jumpPage runs only after a successful login. jumpPage tests the URI path for substrings in a
 * fixed order, reads query parameters with defaults, and runs only the first branch that matches.
 * In three of its four branches it clears the RouteActivity's pending action, launches on its
 * lifecycleScope on the main dispatcher and then finishes it. The context must be a RouteActivity
 * (and a LoginChecker when logged out), since it is cast without checks.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.common3.ActivityTracker
import app.executor.Dispatchers
import app.login.LoginChecker
import app.ui.context.findEventHostForActivity
import app.wallet2.ConfigService
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.ui.context.LoginConfig
import kotlinx.coroutines.launch

class PayHandler : UriHandler {
    /**
     * Returns true for every "pay" URI, whether or not a path branch matched, and false for any
     * other host without touching the context.
     */
    override fun handle(context: Context, uri: Uri): Boolean {
        return if (uri.host == "pay") {
            if (AccountManager.isLoggedIn()) {
                jumpPage(context, uri)
            } else {
                (context as RouteActivity).clearPendingAction()
                val tempInstance = LoginConfig("push")
                (context as LoginChecker).doAfterLogin(tempInstance, null) { success ->
                    if (success) {
                        jumpPage(context, uri)
                    }
                    (context as RouteActivity).finish()
                }
            }
            // True is returned at once; when logged out, the page opens later from the login
            // callback.
            true
        } else {
            false
        }
    }

    /**
     * Paths are tested with contains, so "/a/purchase_credits/b" also matches; each branch
     * returns, so later checks are skipped.
     */
    fun jumpPage(context: Context, uri: Uri) {
        // 如果是余额充值页
        if (uri.path?.contains("/purchase_credits") == true) {
            val activity = ActivityTracker.currentActivity() as? FragmentActivity
            // The dialog needs a FragmentManager from whichever activity is current, not from the
            // RouteActivity context.
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null) {
                (context as RouteActivity).apply {
                    clearPendingAction()
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Falls back to "" when there is no current activity, no event host or no
                        // title.
                        val parentPage = ActivityTracker.currentActivity()?.findEventHostForActivity()?.title ?: ""
                        val configService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
                        val userSubscription = configService.getSubscription()
                        // Comparing with true means a null subscription or null isFree counts as
                        // not free and shows the recharge dialog instead.
                        if (true == userSubscription?.isFree) {
                            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).launchRecommendSubscribePage(
                                context = context,
                                subscribeParam = SubscribeParam(
                                    eventModel = SubscribeEventModel(parentPage, "deep_link_purchase_credits")
                                )
                            )
                        } else {
                            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).showRechargeDialog(
                                fragmentManager = fragmentManager,
                                credits = uri.getQueryParameter("credits")?.toIntOrNull() ?: 0,
                            )
                        }
                        // Finishes right after the page or dialog call returns, unlike the
                        // subscribe branches, which finish from a callback.
                        finish()
                    }
                }
            }
            return
        }
        // 如果是充值记录页
        if (uri.path?.contains("/recharge_history") == true) {
            // Uses the same title fallback as the top-up branch; this branch runs directly, with
            // no coroutine.
            val title = ActivityTracker.currentActivity()?.findEventHostForActivity()?.title ?: ""
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).openRechargeHistory(
                context = context,
                eventModel = EventModel(title),
            )
            return
        }

        // This check must come before the "/subscribe" one, since "/subscribe_all" also contains
        // "/subscribe". Paid users (isFree false) land here for any remaining path. A null
        // live value does not send them here.
        if (uri.path?.contains("/subscribe_all") == true
            || ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getSubscriptionLiveData()
                .value?.isFree == false) {
            // 如果是/subscribe_all页面 或者 是付费用户点击购买，则都跳转到对应页面
            (context as RouteActivity).apply {
                clearPendingAction()
                lifecycleScope.launch(Dispatchers.Main) {
                    // Missing or non-numeric values become -1, and only frequencyControl=1 sets
                    // frequencyControl.
                    val privilegeType = uri.getQueryParameter("privilegeType")?.toIntOrNull() ?: -1
                    val periodType = uri.getQueryParameter("periodType")?.toIntOrNull() ?: -1
                    // For example, frequencyControl=1 gives true below; 0, 2, a missing value or
                    // text gives false.
                    val freqControl = uri.getQueryParameter("frequencyControl")?.toIntOrNull() ?: 0
                    ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
                        .launchSubscribePage(
                            context,
                            SubscribeParam(eventModel = SubscribeEventModel("router"), privilegeType = privilegeType, periodType = periodType, frequencyControl = freqControl == 1),
                        ) {
                            // The activity closes only when launchSubscribePage invokes this
                            // callback.
                            finish()
                        }
                }
            }
            return
        }
        // 如果是/subscribe页面，打开订阅
        if (uri.path?.contains("/subscribe") == true) {
            (context as RouteActivity).apply {
                clearPendingAction()
                lifecycleScope.launch(Dispatchers.Main) {
                    val privilegeType = uri.getQueryParameter("privilegeType")?.toIntOrNull() ?: -1
                    val periodType = uri.getQueryParameter("periodType")?.toIntOrNull() ?: -1
                    val freqControl = uri.getQueryParameter("frequencyControl")?.toIntOrNull() ?: 0
                    // Text parameters default to "" and credits to 0 when absent, so
                    // SubscribeParam never gets null strings from here.
                    val entrySource = uri.getQueryParameter("entrySource") ?: ""
                    val templateCover = uri.getQueryParameter("templateCover") ?: ""
                    val templateAnimatedCover = uri.getQueryParameter("templateAnimatedCover") ?: ""
                    val credits = uri.getQueryParameter("credits")?.toIntOrNull() ?: 0
                    ClaymoreServiceLoader.loadFirst(ConfigService::class.java).subscribeWithCallback(
                        context = context,
                        param = SubscribeParam(
                            eventModel = SubscribeEventModel("router", "deep_link_subscribe"),
                            privilegeType = privilegeType,
                            periodType = periodType,
                            frequencyControl = freqControl == 1,
                            entrySource = entrySource,
                            templateCover = templateCover,
                            templateAnimatedCover = templateAnimatedCover,
                            credits = credits
                        ),
                    ) {
                        // As in the "/subscribe_all" branch, closing depends on
                        // subscribeWithCallback invoking this callback.
                        finish()
                    }
                }
            }

            return
        }
    }
}
