package wallet.repo

import app.bean.wallet.PackageBean as PackageBean2
import app.bean.wallet.ProductBean as ProductBean2

/**
 * Returns null when productID is missing; other absent fields default to empty or zero.
 */
fun PackageBean2.toSubscribeItem(): ProductBean2? =
    productID?.let {
        ProductBean2(it, comboID, offerID ?: "", countdownOfferID, price ?: 0L, originalPrice ?: 0L, currency ?: "")
    }
