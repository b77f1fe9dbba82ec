/*
 * Reports through isWechatAvailable whether that channel can be used, turns product beans into the
 * items a purchase screen lists, optionally including subscriptions, and runs the payment for
 * one-off or subscribed products. Everything but isWechatAvailable suspends, and pay and subscribe
 * may return null.
 */
package app.wallet2

import android.app.Activity
import com.pelneren.moss.common.bean.wallet.ProductBean
import com.pelneren.moss.common.bean.wallet.ProductItem

/**
 * Payment channels: WeChat availability and the product list shown for purchase. MainlandPay
 * implements it.
 */
interface PaymentService {

    fun isWechatAvailable(): Boolean

    suspend fun toProductItems(list: List<ProductBean>): List<ProductItem>

    suspend fun toProductItemsWithSubscription(list: List<ProductBean>, withSubscription: Boolean): List<ProductItem>

    /** Pays for a one-off product through [channel]; the result tells whether it was paid. */
    suspend fun pay(activity: Activity, channel: PayChannel, info: ProductJumpInfo): ErrorResult?

    /** Subscribes to a product through [channel]; the result tells whether it was paid. */
    suspend fun subscribe(activity: Activity, channel: PayChannel, detail: ProductDetail): ErrorResult?
}
