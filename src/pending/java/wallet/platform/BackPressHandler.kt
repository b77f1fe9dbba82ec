package wallet.platform

import androidx.compose.runtime.Composable

@Composable
fun handleBackPress(enabled: Boolean, onBack: () -> Unit) {
    // Forwards both arguments unchanged to backhandler.handleBack, passing them as named
    // arguments.
    backhandler.handleBack(
        enabled = enabled,
        onBack = onBack,
    )
}
