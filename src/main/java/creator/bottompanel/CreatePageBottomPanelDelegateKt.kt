/*
 * Resolves the bottom panel height in pixels: the provider's own height first, then the cached
 * keyboard height, else 0.
 */
package creator.bottompanel

import app.common3.dpToPxRounded
import app.ui.context.HeightProvider
import app.ui.context.KeyboardAwareContext

/**
 * 289dp 对应的像素高度。
 */
val panelHeight: Int = dpToPxRounded(289f)

fun panelHeightFor(source: HeightProvider): Int = source.resolvePanelHeight()

/**
 * 高度解析优先级：
 * 1. [HeightProvider.providedHeight]（大于 0 时）
 * 2. [KeyboardAwareContext.cachedHeight]（大于 0 时）
 * 3. 0
 */
fun HeightProvider.resolvePanelHeight(): Int {
    val dynamicHeight = providedHeight()
    // Zero or negative values fall through, so providedHeight -1 with cachedHeight 700 gives 700.
    if (dynamicHeight > 0) return dynamicHeight
    val cached = KeyboardAwareContext.cachedHeight()
    if (cached > 0) return cached
    return 0
}
