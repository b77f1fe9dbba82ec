/*
 * Sealed product-loading result; Success carries items and a promo code that defaults to empty.
 */
package wallet.viewmodel

import app.bean.wallet.ProductItem

sealed class LoadState {
    data object Empty : LoadState()
    data object Loading : LoadState()
    data class Success(
        val products: List<ProductItem>,
        val promoCode: String = ""
    ) : LoadState()
    data class Error(val message: String) : LoadState()
}
