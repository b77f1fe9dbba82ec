package compose.search.platform

import androidx.compose.runtime.Composable
import androidx.activity.compose.BackHandler

/**
 * Passes enabled and onBack to BackHandler unchanged.
 */
@Composable
internal fun BackPressHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled = enabled, onBack = onBack)
}
