package wallet.platform

import androidx.compose.runtime.Composable

@Composable
fun handleBackPress(enabled: Boolean, onBack: () -> Unit) {
    // Forwards both arguments unchanged to activity-compose's BackHandler, passing them as named
    // arguments.
    androidx.activity.compose.BackHandler(
        enabled = enabled,
        onBack = onBack,
    )
}
