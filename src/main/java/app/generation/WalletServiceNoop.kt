/*
 * A fallback WalletService whose payments always fail, while product lists still convert normally.
 */
package app.generation

import app.bean.wallet.ProductBean
import app.bean.wallet.ProductItem

object WalletServiceNoop : WalletService {
    override suspend fun submitPayment(feedCover: FeedCoverInfo2, params: SubscribeParams): PaymentResult {
        // errorCode keeps its default of 999 and serverErrorCode stays 0.
        return PaymentResult(success = false, errorMsg = "WalletService not injected")
    }
    override suspend fun toItems(beans: List<ProductBean>): List<ProductItem> {
        return beans.map { ProductItem(it) }
    }
}
