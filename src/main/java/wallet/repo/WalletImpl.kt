package wallet.repo

import app.bean.wallet.PackageBean
import app.bean.wallet.ProductItem

/** What WalletRepo.prefetch keeps for the recommend page: the packages, their products, the promo code and receipt. */
class WalletImpl(
    val packages: List<PackageBean>,
    val items: List<ProductItem>,
    val promoCode: String,
    val receipt: String?,
)
