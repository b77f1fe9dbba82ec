package app.wallet2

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
}
