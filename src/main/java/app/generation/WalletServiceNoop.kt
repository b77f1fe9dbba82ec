package app.generation

import app.bean.wallet.ProductBean as ProductBean2
import app.bean.wallet.ProductItem as ProductItem2

object WalletServiceNoop : WalletService {
    /**
     * Always fails without charging, keeping errorCode 999 and serverErrorCode 0 from the
     * defaults.
     */
    override suspend fun submitPayment(feedCover: FeedCoverInfo2, params: SubscribeParams): PaymentResult {
        return PaymentResult(success = false, errorMsg = "WalletService not injected")
    }
    /**
     * Wraps each bean unchanged, preserving order; an empty list gives an empty list.
     */
    override suspend fun toItems(beans: List<ProductBean2>): List<ProductItem2> {
        return beans.map { ProductItem2(it) }
    }
}
