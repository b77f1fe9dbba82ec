package compose

import app.bean.wallet.PackageBean2
import app.bean.wallet.ProductBean2
import app.bean.wallet.ProductItem2
import app.generation.ChannelType
import app.generation.PaymentResult
import app.generation.SubscribeParams
import app.generation.WalletService
import app.wallet2.ConfigService
import app.wallet2.PayChannel
import app.wallet2.PaymentService
import app.wallet2.WalletRouteHolder
import appenv.AppContextHolder
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.ProductBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import dw.c_2

/**
 * Wallet operations are forwarded to the ConfigService and PaymentService found through
 * ClaymoreServiceLoader, converting between the app-side beans and the wallet beans at each call.
 */
object RealWalletService : WalletService {

    private val NAME = "RealWalletService"

    private val CHANNEL_ID = "ys-huawei"

    override val isSupported: Boolean
        get() = false

    override fun isHuaweiChannel(): Boolean {
        // Because isSupported is always false, this reduces to comparing the app channel with
        // CHANNEL_ID.
        return !isSupported && AppContextHolder.get().channel == CHANNEL_ID
    }

    override suspend fun checkSubscription(): Boolean {
        return ClaymoreServiceLoader.loadFirst<ConfigService>().checkSubscription()
    }

    override fun refreshWallet() {
        ClaymoreServiceLoader.loadFirst<ConfigService>().refreshWallet()
    }

    override fun restoreWallet() {
        ClaymoreServiceLoader.loadFirst<ConfigService>().restoreWallet()
    }

    override fun syncPackage(currentPkg: PackageBean2) {
        ClaymoreServiceLoader.loadFirst<ConfigService>().setCurrentPackage(currentPkg.name)
    }

    override suspend fun changePackage(from: PackageBean2, to: PackageBean2): Boolean {
        return ClaymoreServiceLoader.loadFirst<ConfigService>()
            .changePackage(from.name ?: "", to.toAndroid())
    }

    override suspend fun showPayChannelDialog(title: String, subTitle: String): ChannelType? {
        return ClaymoreServiceLoader.loadFirst<ConfigService>().showPayChannelDialog(title, subTitle)?.toCommon()
    }

    override suspend fun fillSubscribeProductDetails(subscribeItems: List<ProductBean2>): List<ProductItem2> {
        val androidBeans = subscribeItems.map { it.toAndroid() }
        val r = ClaymoreServiceLoader.loadFirst<PaymentService>().checkSubscription(androidBeans)
        return r.map { it.toCommon() }
    }

    override suspend fun isChargeAvailable(forceRefresh: Boolean): Boolean {
        return true
    }

    override fun getCurrentPackage(): PackageBean2? {
        // Returns null when the subscription value has not been loaded yet, when the user is free,
        // or when there is no subscription.
        val resp = ClaymoreServiceLoader.loadFirst<ConfigService>()
            .getUserSubscription()
            .value ?: return null
        if (resp.isFree == true) return null
        return resp.subscription?.let { PackageBean2(it.title) }
    }

    override suspend fun subscribe(channel: ChannelType, params: SubscribeParams): PaymentResult {
        // Without a current activity the purchase flow is not started, and a failed result is
        // returned instead of throwing.
        val activity = ActivityTracker.currentActivity
            ?: return PaymentResult(false, message = "No activity available")
        val pkg = params.packageBean ?: return PaymentResult(false, message = "PackageBean is null")
        val androidChannel = channel.toAndroid()
        val subscribe = params.isSubscribe
        val rawResult = ClaymoreServiceLoader.loadFirst<ConfigService>()
            .subscribeWith(activity, androidChannel, pkg.toAndroid(), subscribe, params.offerId)
        val result = PaymentResult(
            rawResult.success,
            if (rawResult.code != 1000) rawResult.code else 1000,
            rawResult.message,
            rawResult.subCode,
        )
        // The route is only sent for a successful purchase that carries a positive credits amount.
        if (result.success && params.credits > 0) c_2.f().q(WalletRouteHolder())
        return result
    }
}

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

private fun PackageBean2.toAndroid(): PackageBean {
    // Some fields are mapped across differently named slots: countdownOfferID is sent as
    // priceAmount and activityType as contentPriceRate.
    return PackageBean(
        name = name,
        comboID = comboID,
        productId = productID,
        commodityID = commodityID,
        originalPrice = originalPrice,
        isOneTime = isOneTime,
        index = index,
        buttonType = buttonType,
        offerId = offerID,
        refundAmount = refundAmount,
        currency = currency,
        realPayAmount = realPayAmount,
        originalPriceAmount = originalPriceAmount,
        discountPriceAmount = discountPriceAmount,
        priceAmount = countdownOfferID,
        contentPriceRate = activityType,
    )
}

private fun ProductBean2.toAndroid(): ProductBean {
    return ProductBean(
        productId = productId,
        comboId = comboId,
        offerId = offerId,
        priceAmount = priceAmount,
        rawPriceAmount = rawPriceAmount,
        currency = currency,
        countdownOfferId = countdownOfferId,
    )
}

private fun ProductItem.toCommon(): ProductItem2 {
    // The nested product is copied field by field into a new ProductBean2, and the detail fields
    // are passed through as they are.
    return ProductItem2(
        product = ProductBean2(
            productId = product.productId,
            comboId = product.comboId,
            offerId = product.offerId,
            priceAmount = product.priceAmount,
            rawPriceAmount = product.rawPriceAmount,
            currency = product.currency,
            countdownOfferId = product.countdownOfferId,
        ),
        productDetail = productDetail,
        productSkuDetail = productSkuDetail,
        subProductDetail = subProductDetail,
        useIntroductory = useIntroductory,
        subPeriod = subPeriod,
        subOfferId = subOfferId,
    )
}
