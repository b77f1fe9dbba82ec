package onboarding.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * API for reading all resources
 */

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
public object ResourceReader {

    /**
     * Resolves the path of a resource of this library.
     *
     * @param path relative path to the resource, e.g. `drawable/onboarding_loading.xml`
     */
    @Throws(URISyntaxException::class)
    public fun resolvePath(path: String): String = getResourceUri("${basePath}${path}")

    /**
     * These scope objects carry no state; they only namespace extension properties such as the
     * drawable getters.
     */
    public object FontScope

    public object DrawableScope

    public object StringScope

    public object FileScope

    public object ImageScope

    /**
     * Reads binary file inside this library's resources and returns its content as [ByteArray]
     *
     * @param [path] relative path to the resource, for example `drawable/onboarding_action_icon.xml`
     *
     * @return [ByteArray] containing resource contents
     */
    public suspend fun readBytes(path: String): ByteArray = readResourceBytes("${basePath}${path}")
}
