package wallet.repo

import app.bean.wallet.PackageBean as PackageBean2
import app.bean.wallet.ProductItem as ProductItem2

/** What WalletRepo.prefetch keeps for the recommend page: the packages, their products, the promo code and receipt. */
class WalletImpl(
    val packages: List<PackageBean2>,
    val items: List<ProductItem2>,
    val promoCode: String,
    val receipt: String?,
)
