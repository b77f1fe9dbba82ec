/*
 * Resolves resource paths under one fixed compose-resources directory to a URI or to raw bytes
 * through the Compose resources library. The nested group objects have no members.
 */
package resource.cache

import java.net.URISyntaxException
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
object ComposeResources {

    internal object StringGroup

    internal object FontGroup

    internal object DrawableGroup

    internal object RawGroup

    internal object ArrayGroup

    private const val composeResourcdir = "composeResources/com.garsaren.galdelin_compose.mainland.galdelin_compose.generated.resources"

    @Throws(URISyntaxException::class)
    fun resolvePath(path: String): String = getResourceUri("$composeResourcdir/$path")

    suspend fun readBytes(s: String): ByteArray = readResourceBytes("$composeResourcdir/$s")
}
