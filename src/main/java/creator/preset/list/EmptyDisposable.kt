/*
 * A no-op effect result for DisposableEffect blocks that have nothing to release.
 */
package creator.preset.list

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
