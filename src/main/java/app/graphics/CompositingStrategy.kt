/*
 * Wraps an Int as a compositing choice with three named instances; equality compares only the
 * wrapped Int.
 */
package app.graphics

import androidx.compose.runtime.Immutable

/**
 * 图层的合成策略，内联值类（inline value class）。
 */
@Immutable
@JvmInline
value class CompositingStrategy(@Suppress("unused") private val value: Int) {

    companion object {
        val Auto = CompositingStrategy(0)

        val ModulateAlpha = CompositingStrategy(1)

        val Offscreen = CompositingStrategy(2)
    }
}
