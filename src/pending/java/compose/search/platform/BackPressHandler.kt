package compose.search.platform

import androidx.compose.runtime.Composable
import navigation.ButtonAction

/**
 * Passes enabled and onBack to ButtonAction unchanged.
 */
@Composable
internal fun BackPressHandler(enabled: Boolean, onBack: () -> Unit) {
    ButtonAction(enabled = enabled, onBack = onBack)
}
