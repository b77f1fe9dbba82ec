// Stand-in for the Compose Multiplatform SDK's page host (its entry `MetaInfo2.show`, which renders
// the page an openUrl names inside a Compose container). Plain: it shows the URL, hands the page's
// bridge to onBridge, lets the page open URLs through LocalOpenUrlHandler (onPage) and calls
// onClose when its Close button is pressed; no SDK page is rendered. (The tree's copy of the SDK's
// page entry, app.meta.App, is still out: the renderers it takes from Koin have no implementation.)
package meta

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.BridgeInterface
import app.compose.XBridgeImpl
import app.flags.LinkConfig
import app.flags.LocalOpenUrlHandler

object MetaInfo2 {
    /** The bridge of the page on screen, as the SDK hands it to its page content. */
    var current: XBridgeImpl? = null
        private set

    @Composable
    fun show(info: LinkConfig, onPage: (String) -> Unit, onBridge: (BridgeInterface) -> Unit, onClose: () -> Unit) {
        val bridge = remember { XBridgeImpl() }
        DisposableEffect(bridge) {
            current = bridge
            onBridge(bridge)
            onDispose { if (current === bridge) current = null }
        }
        CompositionLocalProvider(LocalOpenUrlHandler provides onPage) {
            Column(Modifier.fillMaxSize()) {
                Text(info.link?.openUrl.orEmpty())
                Button(onClick = onClose) { Text("Close") }
            }
        }
    }
}
