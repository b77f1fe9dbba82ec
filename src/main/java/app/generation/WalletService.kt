package app.generation

import app.bean.wallet.ProductBean as ProductBean2
import app.bean.wallet.ProductItem as ProductItem2

/**
 * The wallet as the Compose pages see it (WalletRepo takes it from Koin, WalletServiceNoop stands
 * in while none is bound): prices the products and pays for one.
 */
interface WalletService {
    suspend fun submitPayment(feedCover: FeedCoverInfo2, params: SubscribeParams): PaymentResult

    suspend fun toItems(beans: List<ProductBean2>): List<ProductItem2>
}
