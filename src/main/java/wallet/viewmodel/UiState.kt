/*
 * Sealed operation status; Failed carries a message and a code that defaults to 0.
 */
package wallet.viewmodel

// ===== UI 状态类 =====

sealed class UiState {
    data object Idle : UiState()
    data object Processing : UiState()
    data object Success : UiState()
    data class Failed(val message: String, val code: Int = 0) : UiState()
}
