/*
 * Prices products and submits a payment, both as suspending calls, so callers run them inside a
 * coroutine.
 */
package app.generation

import app.bean.wallet.ProductBean
import app.bean.wallet.ProductItem

/**
 * The wallet as the Compose pages see it (WalletRepo takes it from Koin, WalletServiceNoop stands
 * in while none is bound): prices the products and pays for one.
 */
interface WalletService {
    /**
     * Needs the template covers and the subscribe parameters, and returns a PaymentResult.
     */
    suspend fun submitPayment(feedCover: FeedCoverInfo2, params: SubscribeParams): PaymentResult

    /**
     * Turns product beans into display items.
     */
    suspend fun toItems(beans: List<ProductBean>): List<ProductItem>
}
