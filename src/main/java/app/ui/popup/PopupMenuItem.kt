/*
 * Describes one popup menu entry: an icon, a label, an optional tint and a click action.
 */
package app.ui.popup

import androidx.compose.ui.graphics.Color

data class PopupMenuItem(
    val icon: Int,
    val text: String,
    val tint: Color? = null,
    val onClick: () -> Unit,
)
