/*
 * Adapts the app's WalletService to the wallet module, looking up ConfigService or PaymentService
 * through ClaymoreServiceLoader on each call. The private extension functions at the end convert
 * channels, packages and products in each direction. A payment runs submitPayment, then
 * showPayChannelDialog, then subscribe, which needs a current activity and a package before it
 * calls ConfigService.subscribe. The object keeps no mutable state.
 */
package compose

import app.bean.wallet.PackageBean as PackageBean2
import app.bean.wallet.ProductBean as ProductBean2
import app.bean.wallet.ProductItem as ProductItem2
import app.galdelin.config.AppBuildConfig
import app.generation.ChannelType
import app.generation.FeedCoverInfo2
import app.generation.PaymentResult
import app.generation.SubscribeParams
import app.generation.WalletService
import app.wallet2.ConfigService
import app.wallet2.PayChannel
import app.wallet2.PaymentService
import app.wallet2.WalletRouteHolder
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.ProductBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import org.greenrobot.eventbus.EventBus

/**
 * Wallet operations are forwarded to the ConfigService and PaymentService found through
 * ClaymoreServiceLoader, converting between the app-side beans and the wallet beans at each call.
 * The Compose pages reach it through Koin (compose.module): [toItems] prices their packages and
 * [submitPayment] asks for the pay channel, then pays.
 */
object RealWalletService : WalletService {

    private val NAME = "RealWalletService"

    private val CHANNEL_ID = "ys-huawei"

    val isSupported: Boolean
        get() = false

    /**
     * isSupported always returns false, so the result depends only on whether
     * AppBuildConfig.CHANNEL equals CHANNEL_ID.
     */
    fun isHuaweiChannel(): Boolean {
        return !isSupported && AppBuildConfig.CHANNEL == CHANNEL_ID
    }

    /**
     * Returns true only when a subscription exists and its isFree is exactly false. A null
     * subscription or a null isFree gives false.
     */
    suspend fun checkSubscription(): Boolean {
        return ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getSubscription()?.isFree == false
    }

    fun refreshWallet() {
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).refresh()
    }

    /**
     * A package without a name is passed to showSubUpgrade as an empty string.
     */
    suspend fun changePackage(from: PackageBean2, to: PackageBean2): Boolean {
        return ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .showSubUpgrade(from.name ?: "", to.toAndroid())
    }

    suspend fun showPayChannelDialog(title: String, subTitle: String): ChannelType? {
        return ClaymoreServiceLoader.loadFirst(ConfigService::class.java).selectPayChannel(title, subTitle)?.toCommon()
    }

    /**
     * The beans are converted before the call and the resulting items are converted back, so
     * callers see only app-side types.
     */
    override suspend fun toItems(beans: List<ProductBean2>): List<ProductItem2> {
        val androidBeans = beans.map { it.toAndroid() }
        val r = ClaymoreServiceLoader.loadFirst(PaymentService::class.java).toProductItemsWithSubscription(androidBeans, true)
        return r.map { it.toCommon() }
    }

    fun isChargeAvailable(forceRefresh: Boolean): Boolean {
        return true
    }

    /**
     * Returns null when the live data holds no value yet, when isFree is true, or when there is no
     * subscription. A null isFree still goes on to build the package from the subscription title.
     */
    fun getCurrentPackage(): PackageBean2? {
        val resp = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .getSubscriptionLiveData()
            .value ?: return null
        if (resp.isFree == true) return null
        return resp.subscription?.let { PackageBean2(it.title) }
    }

    /** Asks for the pay channel (titled with the product), then pays; no channel picked is a cancel (code 1000). */
    override suspend fun submitPayment(feedCover: FeedCoverInfo2, params: SubscribeParams): PaymentResult {
        // The dialog title falls back to the productId when there is no package or it has no name.
        // The subtitle is always empty.
        val channel = showPayChannelDialog(params.packageBean?.name ?: params.productId, "")
            ?: return PaymentResult(false, 1000, "User cancelled")
        return subscribe(channel, params)
    }

    suspend fun subscribe(channel: ChannelType, params: SubscribeParams): PaymentResult {
        // The activity is checked before the package, so when both are missing the error says no
        // activity is available.
        val activity = ActivityTracker.currentActivity()
            ?: return PaymentResult(false, errorMsg = "No activity available")
        val pkg = params.packageBean ?: return PaymentResult(false, errorMsg = "PackageBean is null")
        val androidChannel = channel.toAndroid()
        val subscribe = params.subscribe
        val rawResult = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .subscribe(activity, androidChannel, pkg.toAndroid(), subscribe, params.offerId)
        // The wallet result's success, code, errorMsg and extraCode are carried into the app-side
        // PaymentResult in that order.
        val result = PaymentResult(
            rawResult.success,
            if (rawResult.code != 1000) rawResult.code else 1000,
            rawResult.errorMsg,
            rawResult.extraCode,
        )
        // The event is posted only for a successful payment with positive credits. For example,
        // credits 0 or a failed payment posts nothing.
        if (result.success && params.credits > 0) EventBus.getDefault().post(WalletRouteHolder())
        return result
    }
}

/**
 * The when has no else branch, so every constant must be mapped here and in toCommon below. A new
 * constant on either side stops compilation until it is added.
 */
private fun ChannelType.toAndroid(): PayChannel {
    return when (this) {
        ChannelType.Google -> PayChannel.Google
        ChannelType.Alipay -> PayChannel.Alipay
        ChannelType.WechatPay -> PayChannel.WechatPay
    }
}

private fun PayChannel.toCommon(): ChannelType {
    return when (this) {
        PayChannel.Google -> ChannelType.Google
        PayChannel.Alipay -> ChannelType.Alipay
        PayChannel.WechatPay -> ChannelType.WechatPay
    }
}

/**
 * Copies each field by name, so every field listed must exist with a matching type on both beans.
 */
private fun PackageBean2.toAndroid(): PackageBean {
    return PackageBean(
        name = name,
        comboID = comboID,
        productID = productID,
        privilegeType = privilegeType,
        durationType = durationType,
        originalPrice = originalPrice,
        price = price,
        isOneTime = isOneTime,
        buttonType = buttonType,
        offerID = offerID,
        refundAmount = refundAmount,
        currency = currency,
        realPayAmount = realPayAmount,
        countdownOfferID = countdownOfferID,
        activityType = activityType,
        isDefault = isDefault,
        promoLabels = promoLabels,
    )
}

private fun ProductBean2.toAndroid(): ProductBean {
    return ProductBean(
        productID = productID,
        comboID = comboID,
        offerID = offerID,
        priceAmount = priceAmount,
        rawPriceAmount = rawPriceAmount,
        currency = currency,
        countdownOfferID = countdownOfferID,
    )
}

private fun ProductItem.toCommon(): ProductItem2 {
    // The nested product is copied field by field into a new ProductBean2, and the price fields
    // are passed through as they are.
    return ProductItem2(
        bean = ProductBean2(
            productID = bean.productID,
            comboID = bean.comboID,
            offerID = bean.offerID,
            priceAmount = bean.priceAmount,
            rawPriceAmount = bean.rawPriceAmount,
            currency = bean.currency,
            countdownOfferID = bean.countdownOfferID,
        ),
        displayPrice = displayPrice,
        originalDisplayPrice = originalDisplayPrice,
        payAmount = payAmount,
        billingPeriod = billingPeriod,
        originalPayAmount = originalPayAmount,
        currencyCode = currencyCode,
    )
}
