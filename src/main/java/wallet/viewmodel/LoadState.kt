package wallet.viewmodel

import app.bean.wallet.ProductItem as ProductItem2

sealed class LoadState {
    data object Empty : LoadState()
    data object Loading : LoadState()
    data class Success(
        val products: List<ProductItem2>,
        val promoCode: String = ""
    ) : LoadState()
    data class Error(val message: String) : LoadState()
}
