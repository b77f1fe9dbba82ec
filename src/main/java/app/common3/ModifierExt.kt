/*
 * Adds click handling with no indication; composed lets each call site keep its own interaction
 * source.
 */
package app.common3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 创建一个无波纹点击效果的修饰符
 * @param enabled 是否启用点击
 * @param onClick 点击回调
 * @return Modifier
 */
fun Modifier.clickableNoRipple(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered inside composed, so the same source survives recomposition instead of being
    // recreated.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
