/*
 * Drives a paywall screen: it loads packages from a cache or the server, pairs them with resolved
 * product details, and exposes page, selection, payment, retention and agreement state as
 * StateFlows. Subscribe actions branch on the selected package's comboId into direct
 * SubscriptionManager calls, a plan-change confirmation, an agreement dialog or the payment path.
 * When a bridge is set, payment first runs login and equity checks as JSON messages over
 * bridge.jsBridge, each awaited as a suspend call; without one it subscribes at once. The
 * countdown flow is collected for the view model's lifetime, reloading packages when it ends, and
 * its current value picks the offer id at subscribe time.
 */
package wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bean.wallet.PackageBean2
import app.bean.wallet.ProductItem2
import app.bean.wallet.WalletStatus
import app.bean.wallet.resolveOfferId
import app.debuglog.DebugLogger
import app.generation.PaymentChannel
import app.generation.SubscribeParams
import app.generation.SubscriptionManager
import app.generation.WalletService
import app.generation.WalletServiceNoop
import app.di.KoinHolder
import app.meta.StringResourcesFactory
import app.serialization.appJson
import app.toast.ToastHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import wallet.repo.WalletRepo
import wallet.repo.toSubscribeItem
import wallet.ui.getWeeksInPeriod
import app.compose.Placement

/**
 * 付费墙 ViewModel。
 *
 * 商品加载流程：
 * 1. 优先复用缓存；否则 WalletRepo.getPromoPackages() → 服务端接口返回 packages
 * 2. 转成 SubscribeItem，经 WalletRepo.resolveItems() 取商品详情
 * 3. 与 packages 匹配后得到 List<ProductItem2>，渲染到商品列表
 */
internal class WalletViewModel(
    val entrySource: String = "",
    val templateCover: String = "",
    val templateAnimatedCover: String = "",
    /** 入口来源类型，随订阅参数一起提交。 */
    val sourceType: Int = 0
) : ViewModel() {

    // ─── Bridge 桥接方法 ────────────────────────────────────────────────
    /** 桥接实例，用于调桥登录/查会员/挽留弹窗。 */
    var bridge: Placement? = null

    /** 上一次倒计时是否仍在进行中 */
    internal var countdownActive = false

    /**
     * Promo code of whichever cache entry or server response was last applied; it is sent as
     * promoCode in every subscribe call and keeps its old value when a load ends Empty.
     */
    private var currentOfferId: String? = null

    // ─── 内聚状态 ──────────────────────────────────────────────────────

    private val mutablePageState = MutableStateFlow<WalletPageState>(WalletPageState.Loading)
    val pageState: StateFlow<WalletPageState> = mutablePageState.asStateFlow()

    /**
     * Null until applyProductList runs; every purchase action returns early while it is null.
     */
    private val mutableSelectedProduct = MutableStateFlow<ProductItem2?>(null)
    val selectedProduct: StateFlow<ProductItem2?> = mutableSelectedProduct.asStateFlow()

    /**
     * Processing while a bridge round trip or subscribe call is in flight; Success and Error stay
     * until resetPaymentState.
     */
    private val mutablePaymentState = MutableStateFlow<PaymentUiState>(PaymentUiState.Idle)
    val paymentState: StateFlow<PaymentUiState> = mutablePaymentState.asStateFlow()

    /**
     * Raised after a successful purchase, for an existing member, and by handleClose as its
     * fallback; nothing in this class sets it back to false.
     */
    private val mutableShowRetention = MutableStateFlow(false)
    val showRetention: StateFlow<Boolean> = mutableShowRetention.asStateFlow()

    private val mutableAgreementAcceptedState = MutableStateFlow(false)
    val agreementAcceptedState: StateFlow<Boolean> = mutableAgreementAcceptedState.asStateFlow()

    private val mutableAgreementDialogVisible = MutableStateFlow(false)
    val agreementDialogVisible: StateFlow<Boolean> = mutableAgreementDialogVisible.asStateFlow()

    /**
     * loadPackages runs first so the page starts in Loading; countdownActive starts false, so a
     * countdown that is already negative on its first emission does not trigger a second load.
     */
    init {
        loadPackages()
        observeCountdownEnd()
    }

    // ─── 加载商品列表（走服务端接口）─────────────────────────────────

    fun loadPackages() {
        // Set before the coroutine starts, so the UI shows Loading at once, also on reloads
        // triggered by the countdown collector.
        mutablePageState.value = WalletPageState.Loading
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // 预拉缓存：命中直接复用
                val cached = WalletRepo.cache
                // A cache entry with no resolved items is ignored and the server is queried again.
                if (cached != null && cached.items.isNotEmpty()) {
                    currentOfferId = cached.promoCode
                    applyProductList(cached.packages, cached.items, cached.receipt)
                    return@launch
                }

                // Step 1: 调服务端接口取商品列表
                val resp = WalletRepo.getPromoPackages()

                // A missing response or empty package list is shown as Empty, not Error; only a
                // thrown exception reaches Error.
                if (resp == null || resp.packages.isEmpty()) {
                    mutablePageState.value = WalletPageState.Empty
                    return@launch
                }

                currentOfferId = resp.promoCode

                // Step 2: 转成 SubscribeItem，取商品详情
                val subscribeItems = resp.packages.mapNotNull { it.toSubscribeItem() }
                val items = WalletRepo.resolveItems(subscribeItems)

                if (items.isEmpty()) {
                    DebugLogger.d(TAG) { "fillSubscribeProductDetails returned empty, Google Play products unavailable" }
                    mutablePageState.value = WalletPageState.Empty
                    return@launch
                }

                applyProductList(resp.packages, items, resp.receipt)
            } catch (e: Exception) {
                DebugLogger.d(TAG) { "loadPackages failed: ${e.stackTraceToString()}" }
                // Falls back to fixed text when the exception has no message.
                mutablePageState.value = WalletPageState.Error(e.message ?: "加载失败")
            }
        }
    }

    // ─── 公共动作 ──────────────────────────────────────────────────────

    /** 同意协议复选框切换 */
    fun toggleAgreementChecked() {
        mutableAgreementAcceptedState.value = !mutableAgreementAcceptedState.value
    }

    /** 协议弹窗确认：勾选协议、关闭弹窗并继续订阅 */
    fun confirmAgreement() {
        mutableAgreementAcceptedState.value = true
        mutableAgreementDialogVisible.value = false
        // Runs handleSubscribe from the start with the flag now true, so subscribeOrShowAgreement
        // goes on to payment instead of reopening the dialog.
        handleSubscribe()
    }

    /** 关闭协议确认弹窗 */
    fun dismissAgreementDialog() {
        mutableAgreementDialogVisible.value = false
    }

    /** 重置支付状态（返回 Idle，供 UI 从 Success/Error 回到初始态） */
    fun resetPaymentState() {
        mutablePaymentState.value = PaymentUiState.Idle
    }

    /** 选中商品 */
    fun selectProduct(product: ProductItem2) {
        mutableSelectedProduct.value = product
    }

    /**
     * WalletService is looked up with getKoin() and get(), without the null fallback used for the
     * other services.
     */
    fun getWalletStatus(): StateFlow<WalletStatus> = getWalletService().walletStatus

    fun getCountdownRemaining(): StateFlow<Int> = getWalletService().countdownRemaining

    fun hasNoCurrentBean(): Boolean = getSubscriptionManager().currentBean == null

    /**
     * Uses the same comboId branches as handleSubscribe, but skips the plan-change confirmation
     * and the agreement check and always pays with isSubscribe set to false.
     */
    fun handleOfferAction() {
        val product = mutableSelectedProduct.value ?: return
        val bean = product.bean ?: return

        val comboId = bean.comboId
        // These comboIds never reach payment: two go to subscribeBean and two to cancel.
        if (comboId == 7L || comboId == 8L) {
            getSubscriptionManager().subscribeBean(bean)
            return
        }
        if (comboId == 15L || comboId == 12L) {
            getSubscriptionManager().cancel()
            return
        }

        // A package without a productId makes the action do nothing.
        val productId = bean.productId ?: return
        proceedToPayment(product, bean, productId, isSubscribe = false)
    }

    /** 订阅按钮：需要时先显示协议确认弹窗，确认后再走支付流程 */
    fun handleSubscribe() {
        val product = mutableSelectedProduct.value ?: return
        val bean = product.bean ?: return

        val comboId = bean.comboId
        if (comboId == 7L || comboId == 8L) {
            getSubscriptionManager().subscribeBean(bean)
            return
        }
        if (comboId == 15L || comboId == 12L) {
            getSubscriptionManager().cancel()
            return
        }

        val productId = bean.productId ?: return
        val currentBean = getSubscriptionManager().currentBean
        // A member always subscribes; a non-member subscribes unless the bean is one-time.
        // Example: a non-member picking a one-time bean gives false, and a member picking the same
        // bean gives true.
        val effectiveIsSubscribe = isMember() || !bean.isOneTime()

        // For comboId 1 or 14 with an existing bean, payment waits for confirmPlanChange; a false
        // answer drops the action without any state change.
        if ((comboId == 1L || comboId == 14L) && currentBean != null) {
            viewModelScope.launch(Dispatchers.Main) {
                if (getSubscriptionManager().confirmPlanChange(currentBean, bean)) {
                    subscribeOrShowAgreement(product, bean, productId, effectiveIsSubscribe)
                }
            }
            return
        }

        subscribeOrShowAgreement(product, bean, productId, effectiveIsSubscribe)
    }

    /** 手动输入优惠码：触发优惠码兑换弹窗。 */
    fun handlePromoCodeClick() {
        // Runs in viewModelScope on Main, so it is cancelled together with the view model.
        viewModelScope.launch(Dispatchers.Main) {
            getSubscriptionManager().showPromoCode()
        }
    }

    fun handleClose(title: String = "", subtitle: String = "") {
        // When the page has no content or no bridge is set, no dialog is shown and the retention
        // flag is raised directly.
        if (mutablePageState.value !is WalletPageState.Content) {
            mutableShowRetention.value = true
            return
        }

        val bridge = bridge
        if (bridge == null) {
            mutableShowRetention.value = true
            return
        }

        val product = mutableSelectedProduct.value
        // Converts the ratio to a truncated percentage: 0.35f gives 35, 0.299f gives 29, and no
        // product gives 0.
        val discount = ((product?.discountRatio ?: 0f) * 100).toInt()
        DebugLogger.d(TAG) { "handleClose: showing retention dialog, discountPercent=$discount" }

        viewModelScope.launch(Dispatchers.Main) {
            val result = callBridgeMethod(bridge, SHOW_RETENTION_DIALOG_METHOD, retentionParamsJson(discount, title, subtitle, product))
            val action = extractRetentionAction(result)
            DebugLogger.d(TAG) { "retention dialog action=$action" }
            // CLAIM_OFFER starts a purchase and CLOSE does nothing. Any other value, including
            // null from an unparsable reply, raises the retention flag.
            if (action == "CLAIM_OFFER") {
                claimOffer()
            } else if (action != "CLOSE") {
                mutableShowRetention.value = true
            }
        }
    }

    /**
     * Runs the bridge pre-checks (login, then equity) before doSubscribe, choosing a payment
     * channel only for users the SubscriptionManager does not report as members.
     */
    private fun proceedToPayment(
        product: ProductItem2,
        bean: PackageBean2,
        productId: String,
        isSubscribe: Boolean = true,
    ) {
        val bridge = bridge
        if (bridge == null) {
            DebugLogger.d(TAG) { "no bridge, proceed directly" }
            // Without a bridge, the login and equity checks are skipped and the default Google
            // channel is used.
            doSubscribe(product, bean, productId, isSubscribe = isSubscribe)
            return
        }

        // The payment state is set before the login step so the UI is busy during the bridge round
        // trips. Every early exit below resets it.
        mutablePaymentState.value = PaymentUiState.Processing
        viewModelScope.launch(Dispatchers.Main) {
            try {
                DebugLogger.d(TAG) { "step 1: launching login" }
                // Each bridge call suspends until the bridge invokes its callback, and the payment
                // state stays Processing meanwhile.
                val loginResult = callBridgeMethod(bridge, LAUNCH_LOGIN_METHOD)
                if (!isBridgeStatusOk(loginResult)) {
                    DebugLogger.d(TAG) { "login cancelled or failed" }
                    mutablePaymentState.value = PaymentUiState.Idle
                    return@launch
                }
                DebugLogger.d(TAG) { "login success" }

                DebugLogger.d(TAG) { "step 2: checking user equity" }
                val equityResult = callBridgeMethod(bridge, GET_USER_EQUITY_METHOD)
                // Passes only when the reply status is OK and data.privilegeType is above zero.
                val memberCheckPassed = isBridgeStatusOk(equityResult) && hasPrivilege(equityResult)

                if (memberCheckPassed) {
                    DebugLogger.d(TAG) { "user is already a member, exit page" }
                    // Only the onboarding entry shows the toast. Every entry source resets the
                    // payment state and raises the retention flag.
                    if (entrySource == "onboarding") {
                        getToastHandler()?.show(StringResourcesFactory.get().getString("subscription_page_toast_already_member"))
                    }
                    mutablePaymentState.value = PaymentUiState.Idle
                    mutableShowRetention.value = true
                    return@launch
                }
                DebugLogger.d(TAG) { "user is not a member, proceed to payment" }

                // Members go straight to doSubscribe on the default Google channel without a
                // channel picker.
                if (getSubscriptionManager().isMember()) {
                    doSubscribe(product, bean, productId, isSubscribe = isSubscribe)
                    return@launch
                }

                // A null channel means none was chosen, and the state returns to Idle without an
                // error.
                val channel = getSubscriptionManager().pickChannel(product.displayPrice, bean.name ?: "")
                if (channel == null) {
                    mutablePaymentState.value = PaymentUiState.Idle
                    return@launch
                }

                doSubscribe(product, bean, productId, channel, isSubscribe)
            } catch (e: Exception) {
                DebugLogger.d(TAG) { "handleSubscribe error: ${e.message}" }
                mutablePaymentState.value = PaymentUiState.Error(e.message ?: "Payment Failed")
            }
        }
    }

    private fun subscribeOrShowAgreement(
        product: ProductItem2,
        bean: PackageBean2,
        productId: String,
        isSubscribe: Boolean,
    ) {
        // The dialog opens only when the agreement is required and not yet accepted;
        // confirmAgreement then runs handleSubscribe again.
        if (requiresAgreement() && !mutableAgreementAcceptedState.value) {
            mutableAgreementDialogVisible.value = true
        } else {
            proceedToPayment(product, bean, productId, isSubscribe)
        }
    }

    private fun doSubscribe(
        product: ProductItem2,
        bean: PackageBean2,
        productId: String,
        channel: PaymentChannel = PaymentChannel.Google,
        isSubscribe: Boolean = true,
    ) {
        // Zero still counts as active: remaining 0 gives true and -1 gives false, and
        // resolveOfferId chooses between the bean's offer ids with this flag.
        val effectiveIsCountdownActive = getCountdownRemaining().value >= 0
        val effectiveOfferId = resolveOfferId(bean, effectiveIsCountdownActive)
        DebugLogger.d(TAG) {
            "doSubscribe: isCountdownActive=$effectiveIsCountdownActive, offerID=${bean.pickOfferID}, countdownOfferID=${bean.pickCountdownOfferID}, effectiveOffer=$effectiveOfferId, channel=$channel, subscribe=$isSubscribe"
        }

        // cancelPending runs before the new payment starts, and onPaymentFinished in finally runs
        // after each attempt, whether it succeeds, fails or throws.
        getWalletService().cancelPending()

        mutablePaymentState.value = PaymentUiState.Processing
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val result = WalletRepo.subscribe(
                    channel,
                    SubscribeParams(
                        productId = productId,
                        offerId = effectiveOfferId,
                        promoCode = currentOfferId,
                        bean = bean,
                        sourceType = sourceType,
                        isSubscribe = isSubscribe,
                    )
                )
                if (result.success) {
                    getToastHandler()?.show(StringResourcesFactory.get().getString("toast_successful"))
                    mutableShowRetention.value = true
                    mutablePaymentState.value = PaymentUiState.Success
                } else {
                    // A failed result carries the repository's errorMsg and errorCode. A thrown
                    // exception carries only a message.
                    mutablePaymentState.value = PaymentUiState.Error(result.errorMsg, result.errorCode)
                }
            } catch (e: Exception) {
                mutablePaymentState.value = PaymentUiState.Error(e.message ?: "Payment Failed")
            } finally {
                getWalletService().onPaymentFinished()
            }
        }
    }

    /**
     * Reached from the retention dialog's CLAIM_OFFER. It pays for the current selection through
     * proceedToPayment, so login and equity run again, while the comboId branches and the
     * agreement check are skipped.
     */
    private fun claimOffer() {
        val product = mutableSelectedProduct.value ?: return
        val bean = product.bean ?: return
        val productId = bean.productId ?: return
        DebugLogger.d(TAG) { "claimOffer: subscribing with selected product comboID=${bean.productComboId}" }
        proceedToPayment(product, bean, productId, isSubscribe = false)
    }

    // ─── 工具方法 ──────────────────────────────────────────────────────

    private fun applyProductList(
        packages: List<PackageBean2>,
        items: List<ProductItem2>,
        receipt: String = ""
    ) {
        // 按 comboId 给每个商品挂上对应的 package
        val matchedItems = items.map { item ->
            item.bean = packages.firstOrNull { it.productComboId == item.subscribeItem.comboId }
            // map returns the same item objects after setting their bean. Items with no package of
            // the same comboId get a null bean, so purchase actions on them return early.
            item
        }
        mutablePageState.value = WalletPageState.Content(matchedItems, receipt)
        // Prefers the package marked default, then the first item, and gives null for an empty
        // list. The selection is replaced on every load, including countdown reloads.
        val defaultProduct = matchedItems.find { it.bean?.isDefault() == true } ?: matchedItems.firstOrNull()
        mutableSelectedProduct.value = defaultProduct
    }

    private fun observeCountdownEnd() {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled, and the collector mutates
            // countdownActive on this view model.
            getCountdownRemaining().collect(CountdownEndCollector(this@WalletViewModel))
        }
    }

    private fun retentionParamsJson(discount: Int, title: String, subtitle: String, product: ProductItem2?): String {
        val bean = product?.bean
        // 倒计时结束后才带上挽留文案
        val params = RetentionParams(
            discountPercent = discount,
            title = if (getCountdownRemaining().value >= 0) null else StringResourcesFactory.get().getString("paywall_retention_title2"),
            subtitle = if (getCountdownRemaining().value >= 0) null else StringResourcesFactory.get().getString("paywall_retention_subtitle2"),
            planName = bean?.name,
            planPrice = product?.displayPrice,
            planPeriod = if (product != null && bean != null) "/ ${getWeeksInPeriod(product.billingPeriod, bean.durationType)}" else null,
            materialImageUrl = templateCover,
            webpUrl = templateAnimatedCover,
        )
        // The result is spliced unquoted into the bridge envelope by callBridgeMethod, so it must
        // stay a JSON object.
        return appJson.encodeToString(params)
    }

    fun isMember(): Boolean = getSubscriptionManager().isMember()

    fun requiresAgreement(): Boolean = getSubscriptionManager().requiresAgreement()

    /**
     * Null when Koin or the handler is absent, and each toast call is then skipped through the
     * safe call.
     */
    private fun getToastHandler(): ToastHandler? = KoinHolder.getKoinOrNull()?.getOrNull<ToastHandler>()

    private fun getWalletService(): WalletService = KoinHolder.getKoin().get<WalletService>()

    /**
     * Falls back to WalletServiceNoop when no SubscriptionManager can be resolved.
     */
    private fun getSubscriptionManager(): SubscriptionManager =
        KoinHolder.getKoinOrNull()?.getOrNull<SubscriptionManager>() ?: WalletServiceNoop

    private fun hasPrivilege(resultJson: String?): Boolean {
        if (resultJson == null) return false
        return try {
            val data = Json.parseToJsonElement(resultJson).jsonObject["data"]?.jsonObject ?: return false
            // A missing or non-integer privilegeType counts as 0. For example,
            // {"data":{"privilegeType":2}} gives true, and {"data":{}} or unparsable text gives
            // false.
            val privilegeType = data["privilegeType"]?.jsonPrimitive?.intOrNull ?: 0
            privilegeType > 0
        } catch (_: Exception) { false }
    }

    private fun isBridgeStatusOk(resultJson: String?): Boolean {
        if (resultJson == null) return false
        return try {
            val statusCode = Json.parseToJsonElement(resultJson).jsonObject["statusCode"]?.jsonPrimitive?.intOrNull
            DebugLogger.d(TAG) { "bridge statusCode=$statusCode, raw=$resultJson" }
            // Only 200 or 0 count as success. A missing statusCode gives null and so false, as
            // does a parse failure.
            statusCode == 200 || statusCode == 0
        } catch (_: Exception) {
            false
        }
    }

    private fun extractRetentionAction(resultJson: String?): String? {
        if (resultJson == null) return null
        return try {
            // A JSON null or missing action gives null, which handleClose treats like any unknown
            // action.
            Json.parseToJsonElement(resultJson).jsonObject["action"]?.jsonPrimitive?.contentOrNull
        } catch (_: Exception) { null }
    }

    /**
     * Wraps the call as {"methodName":...,"params":...} with params inserted as raw JSON, then
     * suspends until BridgeResultCallback resumes it. Replies that arrive after cancellation are
     * ignored.
     */
    private suspend fun callBridgeMethod(bridge: Placement, methodName: String, params: String? = null): String =
        suspendCancellableCoroutine { cont ->
            val jsonStr = if (params != null) {
                """{"methodName":"$methodName","params":$params}"""
            } else {
                """{"methodName":"$methodName"}"""
            }
            bridge.jsBridge.send(jsonStr, BridgeResultCallback(cont))
        }

    /**
     * Payload for the bridge retention dialog. The nullable fields are left null when there is no
     * product or the countdown is still running.
     */
    @Serializable
    data class RetentionParams(
        val discountPercent: Int,
        val title: String? = null,
        val subtitle: String? = null,
        val showDiscountCountdown: Boolean? = null,
        val planName: String? = null,
        val planPrice: String? = null,
        val planPeriod: String? = null,
        val materialImageUrl: String = "",
        val webpUrl: String = ""
    )

    /**
     * Method names placed in the methodName field of each bridge envelope.
     */
    companion object {
        const val TAG = "WalletViewModel"
        const val LAUNCH_LOGIN_METHOD = "launchLogin"
        const val GET_USER_EQUITY_METHOD = "getUserEquity"
        const val SHOW_RETENTION_DIALOG_METHOD = "showRetentionDialog"
    }
}
