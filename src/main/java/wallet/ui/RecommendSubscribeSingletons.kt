/*
 * Holds one composable lambda, built once with the object, that draws the subscription confirm
 * button's label for use as a button's RowScope content.
 */
package wallet.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.compose.theme.TextStyleSelector
import app.meta.StringResourcesFactory
import app.theme.ColorPalette

/**
 * The lambda is shared, but its body runs on each composition of the caller, so the string and
 * style are looked up every time.
 */
object RecommendSubscribeSingletons {
    // Label shown inside the subscription confirm button
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResourcesFactory.create().getString("subscription_confirm_button"),
            color = ColorPalette.buttonText,
            style = TextStyleSelector.currentStyle().buttonTextStyle,
        )
    }
}
