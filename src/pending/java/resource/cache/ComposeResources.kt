package resource.cache

import java.net.URISyntaxException
import jw.T_2

object ComposeResources {

    internal object StringGroup

    internal object FontGroup

    internal object DrawableGroup

    internal object RawGroup

    internal object ArrayGroup

    private const val composeResourcdir = "composeResources/com.garsaren.galdelin_compose.mainland.galdelin_compose.generated.resources"

    /**
     * Paths are joined under the generated resources directory with a single slash, so a path
     * starting with a slash produces a double separator.
     */
    @Throws(URISyntaxException::class)
    fun resolvePath(path: String): String = T_2.g("$composeResourcdir/$path")

    /**
     * Suspends while the bytes are read; the path is prefixed the same way as in resolvePath.
     */
    suspend fun readBytes(s: String): ByteArray = T_2.h("$composeResourcdir/$s")
}
