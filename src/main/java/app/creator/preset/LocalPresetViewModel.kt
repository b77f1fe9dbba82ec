/*
 * Static composition local for the preset view model. Reading it where no provider is in place
 * throws IllegalStateException from the default factory.
 */
package app.creator.preset

import androidx.compose.runtime.staticCompositionLocalOf

/** The preset panel's view model, provided by [PresetTabFragment] to the pages it shows. */
val LocalPresetViewModel = staticCompositionLocalOf<PresetViewModel> {
    error("PresetViewModel is not provided")
}
