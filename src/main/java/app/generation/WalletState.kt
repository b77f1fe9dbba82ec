/*
 * Four states of a wallet request; only Success carries data, a promo code.
 */
package app.generation

// 钱包状态
sealed class WalletState {
    data object Idle : WalletState()
    data object Loading : WalletState()
    data class Success(val promoCode: String) : WalletState()
    data object Failed : WalletState()
}
