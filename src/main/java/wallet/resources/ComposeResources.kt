/*
 * Resolves and reads bundled Compose resources by putting the wallet resources directory in front
 * of a relative path. The empty nested objects serve as receivers for extension properties, such
 * as the drawables on ResourceScopeB.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package wallet.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object ComposeResources {
    object ResourceScopeA

    fun resolvePath(path: String): String = getResourceUri("composeResources/com.garsaren.galdelin.compose.wallet.resources/$path")

    suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.garsaren.galdelin.compose.wallet.resources/$path")

    object ResourceScopeB

    object ResourceScopeC

    object ResourceScopeD

    object ResourceScopeE
}
