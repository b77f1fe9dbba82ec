/*
 * Maps a package to a product bean with defaults, or null when productID is absent.
 */
package wallet.repo

import app.bean.wallet.PackageBean
import app.bean.wallet.ProductBean

fun PackageBean.toSubscribeItem(): ProductBean? =
    productID?.let {
        ProductBean(it, comboID, offerID ?: "", countdownOfferID, price ?: 0L, originalPrice ?: 0L, currency ?: "")
    }
