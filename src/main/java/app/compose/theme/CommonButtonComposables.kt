/*
 * Renders three large CommonButtons, one per ButtonStyle, centred in a padded Box on the light
 * surface colour. contentLambda wraps this preview as a composable value.
 */
package app.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

object CommonButtonComposables {

    /**
     * Each call of this lambda composes CommonButtonsPreview afresh at the call site.
     */
    val contentLambda: @Composable () -> Unit = {
        CommonButtonsPreview()
    }

    @Composable
    fun CommonButtonsPreview() {
        Box(
            Modifier
                .background(ColorPalette.Color_Surface_Light)
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // spacedBy puts 12.dp only between neighbouring buttons, not before the first or after
            // the last.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Passes references to the private handlers, so a click runs an empty body.
                CommonButton("Primary", ::onPrimaryClick, style = ButtonStyle.Primary, size = ButtonSize.Large)

                CommonButton("Outline", ::onOutlineClick, style = ButtonStyle.Outline, size = ButtonSize.Large)

                CommonButton("Plain", ::onPlainClick, style = ButtonStyle.Plain, size = ButtonSize.Large)
            }
        }
    }

    // no-op click handlers
    private fun onPrimaryClick() {}
    private fun onOutlineClick() {}
    private fun onPlainClick() {}
}
