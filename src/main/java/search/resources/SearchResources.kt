/*
 * Entry point for the search module's packaged resources. Both helpers prefix a relative path with
 * the module's composeResources folder, and the empty accessor objects serve as receivers for
 * extension properties such as the drawables.
 */
@file:OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)

package search.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@Suppress(names = arrayOf("OPT_IN_USAGE", "EXPOSED_PARAMETER_TYPE"))
public object SearchResources {
    public fun resolvePath(path: kotlin.String): kotlin.String {
        // This prefix literal repeats basePath in SearchDrawables, and the two must stay equal, or
        // URIs and drawable items will point at different folders.
        return getResourceUri("composeResources/com.garsaren.galdelin.compose.search.resources/$path")
    }

    public suspend fun readBytes(path: kotlin.String): kotlin.ByteArray? {
        // Suspends while reading, and the result type allows null.
        return readResourceBytes("composeResources/com.garsaren.galdelin.compose.search.resources/$path")
    }

    @Suppress(names = arrayOf("OPT_IN_USAGE", "EXPOSED_PARAMETER_TYPE"))
    public object StringAccessor

    @Suppress(names = arrayOf("OPT_IN_USAGE", "EXPOSED_PARAMETER_TYPE"))
    public object DrawableAccessor

    @Suppress(names = arrayOf("OPT_IN_USAGE", "EXPOSED_PARAMETER_TYPE"))
    public object FontAccessor

    @Suppress(names = arrayOf("OPT_IN_USAGE", "EXPOSED_PARAMETER_TYPE"))
    public object PluralAccessor

    @Suppress(names = arrayOf("OPT_IN_USAGE", "EXPOSED_PARAMETER_TYPE"))
    public object ArrayAccessor

}
