/*
 * Exposes one CompositionLocal of XBridgeImpl, and state is only an alias of defaultState. When no
 * provider is present, reading the local falls back to createDefaultState as its default.
 */
package app.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Holds one process-wide state created lazily by the factory below.
 */
object ComposeStateHolder {
    val defaultState: ProvidableCompositionLocal<XBridgeImpl> = compositionLocalOf { createDefaultState() }

    /**
     * Builds a fresh XBridgeImpl each time it is invoked.
     */
    fun createDefaultState(): XBridgeImpl = XBridgeImpl()

    val state: ProvidableCompositionLocal<XBridgeImpl>
        get() = defaultState
}
