package io

import wallet.subscription.SubscribePageInfo
import wallet.subscription.SubscribePageItem
import wallet.subscription.SubscriptionCardBinder
import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.account.listener.LoginListener
import app.common3.ActivityTracker
import app.common3.ThreadUtils
import app.common3.jsonObjectOf
import app.common3.observeOnceFiltered
import app.executor.AppDispatchers
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.wallet.PackageResp
import app.wallet.PackageTab
import app.wallet.PayResp
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment
import app.wallet.PromoPackageResp
import app.wallet.PurchaseStatusResp
import app.wallet.TransactionBean
import app.wallet.UserSubscriptionResp
import app.wallet.ValidateAppDiscountCodeResp
import app.wallet2.ConfigService
import app.wallet2.PayChannel
import app.wallet2.PaymentService
import app.wallet2.ProductDetail
import app.wallet2.ProductJumpInfo
import app.wallet2.SubscribeFlag
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.ProductBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.util.ResourceUtils
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kv.KvPrimitivePropertyDelegate
import model.UserInfoResp
import network.NetworkManager
import app.wallet.CreditResp
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder
import org.json.JSONObject
import wallet.PromotionResp
import wallet.subscription.PromoCodeInvalidDialog

/** How a purchase ended: paid (the server settled the charge), cancelled, unsettled, failed. */
enum class PayStatus { Success, Cancel, Timeout, Failed }

/** A purchase's outcome; [extraCode] is the server's or the pay channel's code of a failure. */
class PurchaseResult(val status: PayStatus, val extraCode: Int = 0, val orderId: String? = null)

object WalletRepository {


    // Discount code added to purchase requests when it is not blank
    var discountCode: String = ""

    /**
     * Revalidate discount code after user login.
     * 登录后重新验证优惠码
     */
    fun revalidateDiscountCodeOnLogin() {
        // With no current activity or no fragment manager, nothing is shown and the call does
        // nothing.
        val activity = ActivityTracker.currentActivity()
        if (activity != null) {
            val fragmentManager =
                ResourceUtils.findFragmentManager(activity)
            if (fragmentManager != null) {
                PromoCodeInvalidDialog.show(fragmentManager, true)
            }
        }
    }

    /**
     * 支付接口
     *
     * @param packageBean 商品包
     * @param offerId offer ID sent with the combo
     * @param subscribe whether the purchase is a subscription
     * @param payChannel payment channel; WechatPay sends chargeType 1
     */
    fun subscribe(
        packageBean: PackageBean,
        offerId: String,
        subscribe: Boolean,
        payChannel: PayChannel
    ): BaseResp2<PayResp> {
        // payAmount falls back to price when realPayAmount is null, zero or negative; e.g.
        // realPayAmount 0 with price 1800 sends 1800.
        val body = jsonObjectOf(
            "privilegeCombo" to jsonObjectOf(
                "comboID" to packageBean.comboID,
                // payAmount = realPayAmount > 0 ? realPayAmount : price
                "payAmount" to (packageBean.realPayAmount?.takeIf { it.toLong() > 0 }
                    ?: packageBean.price),
                "refundAmount" to packageBean.refundAmount,
                "offerID" to offerId
            ),
            "subscribe" to subscribe
        )
        // A blank code (empty or whitespace only) is left out of the body entirely instead of
        // being sent as an empty field.
        if (!discountCode.isBlank()) {
            body.addProperty("discountCode", discountCode)
        }
        // chargeType is 1 only for WechatPay and 0 for every other channel.
        body.addProperty("chargeType", if (payChannel == PayChannel.WechatPay) 1 else 0)

        // Runs a blocking execute(), so callers must not invoke this on the main thread.
        return try {
            NetworkManager.apiService.post(
                "/v1/api/charge/pay_privilege_combo",
                emptyMap(),
                emptyMap(),
                null,
                body
            ).execute().run {
                // Prefer the already-read body string; fall back to reading the raw response body,
                // which can be consumed only once. If both are null, parsing fails and the catch
                // path returns the -9528 response.
                val jsonText = body() ?: errorBody()?.string()
                val resp = NetworkManager.jsonParser.fromJson(
                    jsonText,
                    object : TypeToken<BaseResp2<PayResp>>() {}.type
                ) as BaseResp2<PayResp>
                // Non-success responses are still returned to the caller; they are only reported
                // here, not thrown.
                if (resp.isSuccess().not()) {
                    NetworkManager.errorReporter.report(
                        "/v1/api/charge/pay_privilege_combo",
                        resp.status?.errorMessage.orEmpty(),
                        null
                    )
                }
                resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/charge/pay_privilege_combo", null)
            // On any thrown exception (network, parse, cast) a synthetic response with status code
            // -9528 is returned, so callers always get a BaseResp2 and must check the status
            // rather than catch.
            BaseResp2<PayResp>(StatusInfo(code = -9528), null).also { resp ->
                resp.setError(e)
            }
        }
    }

    /**
     * The charge ID is read from the ref's element at call time; a null element is sent as an
     * empty chargeID.
     */
    fun chargeStatus(chargeId: Ref.ObjectRef<String?>): BaseResp2<PurchaseStatusResp> {

        return try {
            NetworkManager.apiService.get(
                "/v1/api/charge/get_charge_status",
                mapOf("chargeID" to chargeId.element.orEmpty()),
                emptyMap(),
                null
            ).execute().run {
                val bodyStr = body() ?: errorBody()?.string()
                val resp = NetworkManager.jsonParser.fromJson(
                    bodyStr,
                    object : TypeToken<BaseResp2<PurchaseStatusResp>>() {}.type
                ) as BaseResp2<PurchaseStatusResp>
                if (resp.isSuccess().not()) {
                    NetworkManager.errorReporter.report(
                        "/v1/api/charge/get_charge_status",
                        resp.status?.errorMessage.orEmpty()
                    )
                }
                resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/charge/get_charge_status", null)
            BaseResp2<PurchaseStatusResp>(StatusInfo(code = -9528), null).also { resp ->
                resp.setError(e)
            }
        }
    }

    /**
     * The code passed here is validated independently of the stored discountCode property, which
     * this method does not read or update.
     */
    fun validateAppDiscountCode(discountCode: String) : BaseResp2<ValidateAppDiscountCodeResp> {
        return try {
            NetworkManager.apiService.post(
                "/v2/api/charge/validate_app_discount_code",
                emptyMap(),
                emptyMap(),
                null,
                jsonObjectOf(
                    "discountCode" to discountCode
                )
            ).execute().run {
                val bodyStr = body() ?: errorBody()?.string()
                val resp = NetworkManager.jsonParser.fromJson(
                    bodyStr, object : TypeToken<BaseResp2<ValidateAppDiscountCodeResp>>() {}.type
                ) as BaseResp2<ValidateAppDiscountCodeResp>
                if (resp.isSuccess().not()) {
                    NetworkManager.errorReporter.report(
                        "/v2/api/charge/validate_app_discount_code",
                        resp.status?.errorMessage.orEmpty(),
                        null
                    )
                }
                resp
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v2/api/charge/validate_app_discount_code", null)
            BaseResp2<ValidateAppDiscountCodeResp>(StatusInfo(code = -9528), null).also { resp ->
                resp.setError(e)
            }
        }
    }


    fun onRefreshUserSubInfoEvent(flag: SubscribeFlag) {
        CoroutineScope(AppDispatchers.io()).launch {
            // Equity is refreshed only when the flag is disabled; the other three refreshes always
            // run, in this order.
            if (!flag.enabled) refreshUserEquity()
            refreshSubscription()
            refreshPurchaseStatus()
            refreshTransactions()
        }
    }

    fun preload() {
        CoroutineScope(AppDispatchers.io()).launch {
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
            userEquityData = UserEquityData(_fetchedServer = false)
            userLiveData().value = anonymousUser()
            saveToken(value = "")
            WalletRepository.pendingPayCallback = null
        }

        private fun observeLoginPopup() {
            // Fires at most once, on the first subscription value whose isFree() is non-null; the
            // UserSubscriptionResp() posted on logout only triggers it if its isFree() is
            // non-null.
            subscriptionLiveData().observeOnceFiltered(predicate = { hasSubscription(it) }) { subInfo ->
                showAutoLoginPopup(subInfo)
            }
        }

        private fun hasSubscription(subInfo: UserSubscriptionResp?): Boolean {
            return subInfo?.isFree != null
        }

        private fun showAutoLoginPopup(subInfo: UserSubscriptionResp?) {
            // Only free-tier users see the auto popup, and only when canShowLoginPopup() allows
            // it.
            if (subInfo?.isFree == true && canShowLoginPopup()) {
                ClaymoreServiceLoader.loadFirst(ConfigService::class.java).subscribeWithCallback(
                    context = ActivityTracker.currentActivity(),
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
            CoroutineScope(AppDispatchers.io()).launch {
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

    // The members below are what the wallet pages, loaders and the login listener above call. The
    // user's credits come from the account's info (/v2/api/user/info, its wallet); a purchase is
    // a charge made through pay_privilege_combo, paid through the PaymentService, and counts only
    // once get_charge_status reports the server settled it.

    /** get_charge_status: the server settled (paid) the charge. */
    const val CHARGE_PAID = 1

    private val store by lazy { MMKV.mmkvWithID("wallet_repository") }

    /** The charge of the last purchase the server has not reported settled yet. */
    private var pendingChargeId by KvPrimitivePropertyDelegate(String::class, store, "pending_charge", "")
    private var pendingChargeSubscribes by KvPrimitivePropertyDelegate(Boolean::class, store, "pending_charge_subscribes", false)

    /** The user has a settled subscription charge. */
    private var subscribed by KvPrimitivePropertyDelegate(Boolean::class, store, "subscribed", false)

    /** The user info JSON the web pages read (getUserInfoJson), from the last fetch. */
    private var userInfoJson by KvPrimitivePropertyDelegate(String::class, store, "user_info", "")

    val subscriptionLiveData = MutableLiveData(UserSubscriptionResp())
    val equityLiveData = MutableLiveData(UserEquityData(_fetchedServer = false))
    val imageLiveData = MutableLiveData<ValidateAppDiscountCodeResp>()
    private val userLiveData = MutableLiveData<UserBean?>(null)

    fun subscriptionLiveData(): MutableLiveData<UserSubscriptionResp> = subscriptionLiveData

    fun userLiveData(): MutableLiveData<UserBean?> = userLiveData

    var userEquityData: UserEquityData
        get() = equityLiveData.value ?: UserEquityData(_fetchedServer = false)
        set(value) = equityLiveData.update(value)

    /** Settled charges of this session, newest first. */
    var transactions: List<TransactionBean> = emptyList()

    /** The sync started by the last login; cancelled by the next login or a logout. */
    var syncJob: Job? = null

    /** What a payment still waiting for its result reports to. */
    var pendingPayCallback: ((PurchaseResult) -> Unit)? = null

    /** The token the wallet's web pages send (getSessionToken). */
    var loginToken: String = ""

    private var loginPopupShown = false

    private fun <T> MutableLiveData<T>.update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    // What WalletImpl keeps between sessions: the countdown offer (its start and length), when the
    // recommend page last showed, whether recharge is on, the discount offer's tries, the special
    // offer's state, and the pay config the web pages read.
    private var savedCountdownStart by KvPrimitivePropertyDelegate(Long::class, store, "countdown_start", -1L)
    private var savedCountdownSeconds by KvPrimitivePropertyDelegate(Int::class, store, "countdown_seconds", 0)
    private var savedLastRecommendTime by KvPrimitivePropertyDelegate(Long::class, store, "last_recommend_time", 0L)
    private var savedRechargeEnabled by KvPrimitivePropertyDelegate(Boolean::class, store, "recharge_enabled", true)
    private var savedTrialCount by KvPrimitivePropertyDelegate(Int::class, store, "trial_count", 0)
    private var savedPromotionShown by KvPrimitivePropertyDelegate(Boolean::class, store, "promotion_shown", false)
    private var savedLaunchCount by KvPrimitivePropertyDelegate(Int::class, store, "launch_count", 0)
    private var savedPayConfigJson by KvPrimitivePropertyDelegate(String::class, store, "pay_config", "")

    fun getCountdownStart(): Long = savedCountdownStart

    fun setCountdownStart(value: Long) {
        savedCountdownStart = value
    }

    fun getCountdownSeconds(): Int = savedCountdownSeconds

    fun setCountdownSeconds(value: Int) {
        savedCountdownSeconds = value
    }

    fun getLastRecommendTime(): Long = savedLastRecommendTime

    fun setLastRecommendTime(value: Long) {
        savedLastRecommendTime = value
    }

    fun isRechargeEnabled(): Boolean = savedRechargeEnabled

    fun setRechargeEnabled(enable: Boolean) {
        savedRechargeEnabled = enable
    }

    fun getTrialCount(): Int = savedTrialCount

    fun isPromotionShown(): Boolean = savedPromotionShown

    fun setPromotionShown(shown: Boolean) {
        savedPromotionShown = shown
    }

    fun getLaunchCount(): Int = savedLaunchCount

    fun setLaunchCount(count: Int) {
        savedLaunchCount = count
    }

    fun getPayConfig(): JSONObject? = savedPayConfigJson.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }

    /** No path for the user's config is named in the app: the stored one. */
    suspend fun fetchUserConfig(): JSONObject? = getPayConfig()

    /** The promo code from a link, sent with purchases (the discount code). */
    fun promoCode(): String = discountCode

    /** The packages on sale (promo_package), as the subscribe page's one tab. */
    suspend fun fetchPackages(): BaseResp2<PackageResp> {
        val path = "/v2/api/charge/combo/promo_package"
        val promo = try {
            val raw = NetworkManager.apiService.get(path, emptyMap(), emptyMap(), null).execute()
            NetworkManager.jsonParser.fromJson<BaseResp2<PromoPackageResp>>(raw.body() ?: raw.errorBody()?.string(), object : TypeToken<BaseResp2<PromoPackageResp>>() {}.type)
        } catch (e: Exception) {
            NetworkManager.logError(e, path, null)
            return BaseResp2<PackageResp>(StatusInfo(code = -9528), null).also { it.setError(e) }
        }
        val packages = promo.payload?.packages ?: return BaseResp2(promo.status, null)
        return BaseResp2(promo.status, PackageResp(listOf(PackageTab(packages = packages, isDefault = true)), promo.payload?.receipt))
    }

    /**
     * The discount offer after a paywall closes: a free user sees it (up to three times, counted
     * here); true when the offer page was opened.
     */
    suspend fun checkDiscountOffer(context: Context, includeDiscount: Boolean, fromModule: String): Boolean {
        val subscription = withContext(AppDispatchers.io()) { loadSubscription() }
        if (subscription?.isFree != true) return false
        savedTrialCount += 1
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).launchDiscountOfferPage(context, fromModule)
        return true
    }

    /** The app's current promotion, once loaded (loadPromo). */
    var promoInfo: PromotionResp? = null

    /** The special offer of the current promotion, waiting to be shown (takePendingArgs). */
    private var pendingArgs: SpecialOfferFragment.Args? = null

    /** Loads the app's promotion and prepares its special offer from the products on sale. */
    suspend fun loadPromo(includeDiscount: Boolean) {
        val promotion = PromotionRespFetch().fetch().payload ?: return
        promoInfo = promotion
        val items = PromotionArgsMapper(loadProducts().orEmpty(), promotion).map()
        if (items.isNotEmpty()) pendingArgs = SpecialOfferFragment.Args(items, promotion.durationSeconds)
    }

    /** The special offer waiting to be shown, once: later calls get null until the next loadPromo. */
    internal fun takePendingArgs(): SpecialOfferFragment.Args? = pendingArgs.also { pendingArgs = null }

    /** Checks [code] with the server (validate_app_discount_code); a valid code is kept for the next purchase, its promoter and bonus in imageLiveData. */
    suspend fun checkPromoCode(code: String): BaseResp2<ValidateAppDiscountCodeResp> =
        withContext(AppDispatchers.io()) { validateAppDiscountCode(code) }.also { if (it.isSuccess()) { discountCode = code; imageLiveData.update(it.payload ?: ValidateAppDiscountCodeResp()) } }

    /** Whether the promo success dialog was already shown for [code] (once a code, kept between sessions). */
    fun isPromoDialogShown(code: String): Boolean = store.decodeBool("promo_dialog_shown_$code", false)

    fun markPromoDialogShown(code: String) {
        store.encode("promo_dialog_shown_$code", true)
    }

    /** The products last loaded, with the time they were loaded. */
    private var products: Pair<Long, List<ProductItem>>? = null

    fun cachedProducts(): Pair<Long, List<ProductItem>>? = products

    /** The packages on sale as products, priced by the payment channel; null when they can't be loaded. */
    suspend fun loadProducts(): List<ProductItem>? {
        val packages = fetchPackages().payload?.packageTabs?.flatMap { it.packages } ?: return null
        val beans = packages.map { ProductBean(it.productID.orEmpty(), it.comboID, it.offerID.orEmpty(), it.countdownOfferID, it.price ?: 0L, it.originalPrice ?: 0L, it.currency.orEmpty()) }
        val items = ClaymoreServiceLoader.loadFirst(PaymentService::class.java).toProductItemsWithSubscription(beans, true)
        items.forEachIndexed { index, item -> item.packageBean = packages[index] }
        products = System.currentTimeMillis() to items
        return items
    }

    /**
     * The subscribe page: the package tabs of combo/promo_package, each with its packages as
     * priced plan cards, the page's title and receipt; null when the packages can't be loaded.
     */
    suspend fun fetchSubscribePage(): SubscribePageInfo? {
        val page = fetchPackages().payload ?: return null
        val tabs = page.packageTabs.orEmpty()
        val items = loadProducts() ?: return null
        var next = 0
        val pageItems = tabs.map { tab ->
            SubscribePageItem(tab).apply {
                cardItems = items.subList(next, next + tab.packages.size).map { SubscriptionCardBinder.SubscriptionItem(it) }
                next += tab.packages.size
            }
        }
        return SubscribePageInfo(pageItems, page.pageTitle, page.receipt)
    }

    /** Starts with the app (after consent): follows logins and logouts, and loads the wallet. */
    fun initialize() {
        AccountManager.addListener(LoginStateListener)
        preload()
    }

    fun saveToken(value: String) {
        loginToken = value
    }

    fun sessionToken(): String = loginToken.ifEmpty { AccountManager.getUserStore().getToken().orEmpty() }

    /** A new session may see the login popup again. */
    fun resetLoginState() {
        loginPopupShown = false
    }

    /** The auto popup shows once per session. */
    fun canShowLoginPopup(): Boolean {
        if (loginPopupShown) return false
        loginPopupShown = true
        return true
    }

    /** The signed-out user the wallet pages show. */
    fun anonymousUser(): UserBean = UserBean(isAnonymousAccount = true)

    fun cacheUser(user: UserBean?) {
        userLiveData.update(user)
    }

    fun clearUserInfo() {
        userInfoJson = ""
        subscribed = false
        pendingChargeId = ""
    }

    fun getUserInfo(): JSONObject? = userInfoJson.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }

    /** The user's info and wallet from the server; null when signed out or on failure. Blocking. */
    private fun fetchUserInfoResp(): UserInfoResp? {
        val path = "/v2/api/user/info"
        return try {
            val raw = NetworkManager.apiService.get(path, emptyMap(), emptyMap(), null).execute()
            val json = raw.body() ?: raw.errorBody()?.string()
            val resp = NetworkManager.jsonParser.fromJson<BaseResp2<UserInfoResp>>(json, object : TypeToken<BaseResp2<UserInfoResp>>() {}.type)
            if (!resp.isSuccess()) return null
            userInfoJson = JSONObject(json).optJSONObject("data")?.toString().orEmpty()
            resp.payload
        } catch (e: Exception) {
            NetworkManager.logError(e, path, null)
            null
        }
    }

    suspend fun fetchUserInfo(): JSONObject? {
        fetchUserInfoResp()
        return getUserInfo()
    }

    /** Reloads the user and the credits; without [reload] a stored copy is enough. */
    fun refreshUserInfo(reload: Boolean) {
        if (!reload && userInfoJson.isNotEmpty()) return
        val info = fetchUserInfoResp() ?: return
        cacheUser(info.userInfo)
        userEquityData = info.toEquity()
    }

    private fun UserInfoResp.toEquity() =
        UserEquityData(totalCredits = userWallet.dCoin.toDoubleOrNull()?.toInt() ?: 0)

    /** The user's credits as the server counts them; the last known value when it can't be read. Blocking. */
    fun fetchEquityData(): UserEquityData {
        val info = fetchUserInfoResp() ?: return userEquityData
        return info.toEquity().also { userEquityData = it }
    }

    fun refreshUserEquity() {
        fetchEquityData()
    }

    /** Asks the server whether the pending charge is settled; a settled one counts from now on. Blocking. */
    fun refreshPurchaseStatus(): Boolean {
        val chargeId = pendingChargeId.takeIf { it.isNotEmpty() } ?: return false
        val status = chargeStatus(Ref.ObjectRef<String?>().apply { element = chargeId })
        if (status.payload?.status != CHARGE_PAID) return false
        pendingChargeId = ""
        if (pendingChargeSubscribes) subscribed = true
        transactions = listOf(TransactionBean(note = chargeId, createTime = System.currentTimeMillis())) + transactions
        return true
    }

    /** The user's subscription: paid once a subscription charge is settled; plans are bought in this app, which manages them. Blocking. */
    fun loadSubscription(): UserSubscriptionResp? {
        if (!AccountManager.isLoggedIn()) return null
        refreshPurchaseStatus()
        return UserSubscriptionResp(isFree = !subscribed, canBuyCredit = true, canManagePlan = true).also { subscriptionLiveData.update(it) }
    }

    fun fetchSubscription(): UserSubscriptionResp? = loadSubscription()

    fun refreshSubscription() {
        CoroutineScope(AppDispatchers.io()).launch { loadSubscription() }
    }

    /** The settled charges are added as the server reports them (refreshPurchaseStatus). */
    fun refreshTransactions() {
        refreshPurchaseStatus()
    }

    suspend fun syncAfterLogin(token: String) {
        syncJob = currentCoroutineContext()[Job]
        saveToken(token.ifEmpty { AccountManager.getUserStore().getToken().orEmpty() })
        refreshUserInfo(reload = true)
        refreshSubscription()
        refreshPurchaseStatus()
    }

    /**
     * Buys [packageBean]: the server makes the charge, the channel pays it, and it counts only when
     * the server reports it settled. [promoCode] is sent as the discount code when given.
     */
    suspend fun purchase(activity: Activity, payChannel: PayChannel, packageBean: PackageBean, subscribe: Boolean, promoCode: String? = null): PurchaseResult {
        if (!promoCode.isNullOrBlank()) discountCode = promoCode
        val charge = subscribe(packageBean, packageBean.offerID.orEmpty(), subscribe, payChannel)
        val pay = charge.payload?.takeIf { charge.isSuccess() && !it.chargeID.isNullOrEmpty() }
            ?: return PurchaseResult(PayStatus.Failed, charge.status?.statusCode ?: -1)
        pendingChargeId = pay.chargeID.orEmpty()
        pendingChargeSubscribes = subscribe
        val payment = ClaymoreServiceLoader.loadFirst(PaymentService::class.java)
        val paid = if (subscribe) {
            payment.subscribe(activity, payChannel, ProductDetail(pay.productID.orEmpty(), extraId = pay.chargeID, aliJumpUrl = pay.aliJumpUrl.orEmpty(), jumpUrl = pay.jumpUrl.orEmpty()))
        } else {
            payment.pay(activity, payChannel, ProductJumpInfo(pay.productID.orEmpty(), pay.chargeID, pay.aliJumpUrl.orEmpty(), pay.jumpUrl.orEmpty()))
        }
        val result = when {
            paid == null || !paid.success && paid.code == 1000 -> PurchaseResult(PayStatus.Cancel)
            !paid.success -> PurchaseResult(PayStatus.Failed, paid.code)
            else -> settle()
        }
        pendingPayCallback?.invoke(result)
        return result
    }

    /** Waits a few seconds for the server to settle the paid charge. */
    private suspend fun settle(): PurchaseResult {
        repeat(5) {
            val chargeId = pendingChargeId
            if (refreshPurchaseStatus()) {
                refreshUserEquity()
                loadSubscription()
                return PurchaseResult(PayStatus.Success, orderId = chargeId)
            }
            delay(1000)
        }
        return PurchaseResult(PayStatus.Timeout)
    }

    /** Whether the new user's first credit purchase was reported. */
    private var savedCreditGuideShown by KvPrimitivePropertyDelegate(Boolean::class, store, "credit_guide_shown", false)

    val isCreditGuideShown: Boolean get() = savedCreditGuideShown

    fun setCreditGuideShown(shown: Boolean) {
        savedCreditGuideShown = shown
    }

    /** Reloads the credits from the server. Blocking. */
    fun refreshEquity() = refreshUserEquity()

    /** The credit packs last loaded, for the recharge list to show before the server answers. */
    private var creditItems: List<RechargeItemBinder.Item>? = null

    internal fun getCachedProducts(): List<RechargeItemBinder.Item>? = creditItems

    /** The credit packs on sale, priced by the payment channel; null when they can't be loaded. */
    internal suspend fun fetchProducts(): List<RechargeItemBinder.Item>? {
        val path = "/v1/api/charge/combo/credit_combo_list"
        val combos = try {
            val raw = NetworkManager.apiService.get(path, emptyMap(), emptyMap(), null).execute()
            val resp = NetworkManager.jsonParser.fromJson<BaseResp2<CreditResp>>(raw.body() ?: raw.errorBody()?.string(), ComboRespToken().type)
            resp.payload?.creditComboList?.takeIf { resp.isSuccess() }
        } catch (e: Exception) {
            NetworkManager.logError(e, path, null)
            null
        } ?: return null
        val beans = combos.map { ProductBean(it.productID.orEmpty(), it.comboID, "", null, it.amount ?: 0L, it.amount ?: 0L, it.currency.orEmpty()) }
        val products = ClaymoreServiceLoader.loadFirst(PaymentService::class.java).toProductItemsWithSubscription(beans, false)
        return combos.zip(products) { bean, product -> RechargeItemBinder.Item(bean, product) }.also { creditItems = it }
    }

    /** Buys a credit pack: a one-time charge of its combo, counted once the server settles it. */
    internal suspend fun purchaseFlow(activity: Activity, payChannel: PayChannel, item: RechargeItemBinder.Item): PurchaseResult {
        val bean = item.bean
        val pack = PackageBean(comboID = bean.comboID, productID = bean.productID, price = bean.amount, currency = bean.currency)
        return purchase(activity, payChannel, pack, subscribe = false)
    }
}
