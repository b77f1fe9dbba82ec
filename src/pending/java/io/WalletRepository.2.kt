package io

import app.account.AccountManager
import app.account.listener.LoginListener
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.common3.ActivityTracker
import app.common3.ThreadUtils
import common.observeMatchingOnce
import dispatch.appDispatcher
import app.wallet.UserSubscriptionResp
import app.wallet2.ConfigService
import app.wallet2.SubscribeFlag
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WalletRepository {

    fun onRefreshUserSubInfoEvent(flag: SubscribeFlag) {
        CoroutineScope(appDispatcher()).launch {
            // Equity is refreshed only when the flag is disabled; the other three refreshes always
            // run, in this order.
            if (!flag.getEnabled()) refreshUserEquity()
            refreshSubscription()
            refreshPurchaseStatus()
            refreshTransactions()
        }
    }

    fun preload() {
        CoroutineScope(appDispatcher()).launch {
            refreshUserInfo(reload = true)
            // Logged-out users stop after the user-info reload; no subscription or equity calls
            // are made.
            if (!AccountManager.isLoggedIn()) return@launch
            fetchSubscription()
            refreshUserEquity()
            refreshSubscription()
            refreshPurchaseStatus()
        }
    }

    object LoginStateListener: LoginListener {

        override fun onBeforeLogin(loginFrom: LoginSource, user: UserBean) {
            super.onBeforeLogin(loginFrom, user)
        }

        override fun onAfterLogin(loginFrom: LoginSource, user: UserBean) {
            super.onAfterLogin(loginFrom, user)
        }

        override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
            // 退出登录：取消同步任务并重置钱包相关状态
            syncJob?.cancel()
            syncJob = null
            WalletRepository.clearUserInfo()
            transactions = emptyList()
            cacheUser(null)
            subscriptionLiveData().value = UserSubscriptionResp()
            // fetchedServer = false marks the equity as not yet loaded for the next user.
            userEquityData = UserEquityData(fetchedServer = false)
            userLiveData().value = anonymousUser()
            saveToken(value = "")
            WalletRepository.pendingPayCallback = null
        }

        private fun observeLoginPopup() {
            // Fires at most once, on the first subscription value whose isFree() is non-null; the
            // UserSubscriptionResp() posted on logout only triggers it if its isFree() is
            // non-null.
            subscriptionLiveData().observeMatchingOnce(predicate = { hasSubscription(it) }) { subInfo ->
                showAutoLoginPopup(subInfo)
            }
        }

        private fun hasSubscription(subInfo: UserSubscriptionResp?): Boolean {
            return subInfo?.isFree() != null
        }

        private fun showAutoLoginPopup(subInfo: UserSubscriptionResp?) {
            // Only free-tier users see the auto popup, and only when canShowLoginPopup() allows
            // it.
            if (subInfo?.isFree() == true && canShowLoginPopup()) {
                ClaymoreServiceLoader.loadFirst(ConfigService::class.java).openSubscribe(
                    activity = ActivityTracker.currentActivity(),
                    param = SubscribeParam(
                        eventModel = SubscribeEventModel("login", "auto_popup_login"),
                        frequencyControl = true,
                        forceCountDown = true
                    )
                )
            }
        }

        override fun onLogin(loginFrom: LoginSource, user: UserBean) {
            // Cancelling the previous sync first keeps a sync from an earlier session from
            // overlapping the new one.
            syncJob?.cancel()
            syncJob = null
            WalletRepository.loginToken = ""
            // Captured after the reset above, so syncAfterLogin always receives an empty token
            // here.
            val loginToken = WalletRepository.loginToken
            WalletRepository.resetLoginState()
            CoroutineScope(appDispatcher()).launch {
                syncAfterLogin(loginToken)
                // The pause gives the just-launched refreshes time to publish a subscription value
                // before the popup observer is attached; it is a fixed wait, not a completion
                // signal.
                delay(300)
                runOnMain()
            }
        }

        internal fun runOnMain() {
            // LiveData observers must be registered on the main thread, while the caller runs on
            // the app dispatcher.
            ThreadUtils.runOnMainThread {
                observeLoginPopup()
            }
        }
    }
}
