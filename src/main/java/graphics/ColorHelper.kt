package graphics

import androidx.core.graphics.ColorUtils

object ColorHelper {
    /** [color] with its alpha set to [alpha] (0..255). */
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
