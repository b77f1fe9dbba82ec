/*
 * Routes payments and subscriptions to Alipay or WeChat Pay by channel, passing the matching jump
 * URL and returning the handler's ErrorResult, and throws IllegalStateException for any other
 * channel. The conversion methods build display strings and scaled amounts from each bean's price
 * fields.
 */
package app.build3

import pay.alipay.AlipayHelper
import annotations.ComponentBinding
import app.wallet2.ErrorResult
import app.wallet2.PayChannel
import app.wallet2.PaymentService
import app.wallet2.ProductDetail
import app.wallet2.ProductJumpInfo
import com.tencent.mm.opensdk.constants.Build
import com.pelneren.moss.common.bean.wallet.ProductBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import android.app.Activity
import app.executor.AppDispatchers
import kotlinx.coroutines.withContext
import util.handlers.WechatPayHandler
import kotlin.math.pow
import kotlin.math.roundToLong

@ComponentBinding(PaymentService::class)
class MainlandPay : PaymentService {
    override suspend fun pay(
        activity: Activity,
        channel: PayChannel,
        info: ProductJumpInfo
    ): ErrorResult? {
        return when (channel) {
            PayChannel.Alipay -> AlipayHelper.pay(activity, info.aliJumpUrl)
            PayChannel.WechatPay -> WechatPayHandler.handlePay(info.jumpUrl)
            else -> throw IllegalStateException("channel:${channel} not supported")
        }
    }

    /**
     * True only when the WeChat api object exists, the app is installed and its supported API
     * level reaches Build.PAY_SUPPORTED_SDK_INT; a null api gives false through the == true check.
     */
    override fun isWechatAvailable() = WechatPayHandler.api?.let {
        it.isWXAppInstalled && it.wxAppSupportAPI >= Build.PAY_SUPPORTED_SDK_INT
    } == true

    override suspend fun toProductItems(list: List<ProductBean>): List<ProductItem> {
        return list.map {
            ProductItem(it).apply {
                // Example: priceAmount 1999 gives displayPrice of the currency followed by 19.99,
                // and payAmount 1999 × 10^4 = 19990000.
                this.displayPrice = it.currency + it.priceAmount.toFloat() / 100
                this.payAmount = (it.priceAmount * 10.0.pow(4)).roundToLong()
                this.currencyCode = it.currency
            }
        }
    }

    override suspend fun toProductItemsWithSubscription(
        list: List<ProductBean>,
        withSubscription: Boolean
    ): List<ProductItem> {
        return list.map {
            ProductItem(it).apply {
                this.displayPrice = it.currency + it.priceAmount.toFloat() / 100
                this.payAmount = (it.priceAmount * 10.0.pow(4)).roundToLong()
                // The original price uses rawPriceAmount with the same /100 display and ×10^4
                // amount scaling as the current price.
                this.originalDisplayPrice = it.currency + it.rawPriceAmount.toFloat() / 100
                this.originalPayAmount = (it.rawPriceAmount * 10.0.pow(4)).roundToLong()
                this.currencyCode = it.currency
            }
        }
    }

    override suspend fun subscribe(
        activity: Activity,
        channel: PayChannel,
        detail: ProductDetail
    ): ErrorResult? {
        return when (channel) {
            // Only the Alipay subscribe path switches to the main dispatcher before calling the
            // helper; pay calls it on the caller's context.
            PayChannel.Alipay -> withContext(AppDispatchers.main) {
                AlipayHelper.pay(activity, detail.aliJumpUrl)
            }
            PayChannel.WechatPay -> WechatPayHandler.handlePay(detail.jumpUrl)
            else -> throw IllegalStateException("channel:${channel} not supported")
        }
    }
}
