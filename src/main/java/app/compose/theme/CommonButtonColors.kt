/*
 * Bundles a button's container color, content color and optional border into one value that
 * Compose treats as immutable.
 */
package app.compose.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The border may be left out; it then defaults to null.
 */
@Immutable
data class CommonButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val border: BorderStroke? = null,
)
