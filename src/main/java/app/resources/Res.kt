/*
 * Roots the package's Compose resources: readBytes and getUri prefix a path with the package's
 * resource folder, and the nested objects serve only as receivers for the generated resource
 * extension properties.
 */
@file:OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The Compose resources of package app.resources, as the Compose resources plugin generates them;
 * the files stand in assets under composeResources/app.resources/.
 */
internal object Res {
    /** Reads the bytes of a file under the package's resource folder, e.g. "files/anim.json". */
    suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/app.resources/" + path)

    /**
     * Takes the same relative path as readBytes but returns the file's URI string instead of its
     * bytes.
     */
    fun getUri(path: String): String = getResourceUri("composeResources/app.resources/" + path)

    object drawable

    object string

    object array

    object plurals

    object font
}
