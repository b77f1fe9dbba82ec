/*
 * Builds name-keyed lookup maps on SearchResources lazily. The drawables map is filled once from
 * registerDrawables on first access, while the xml, image, bitmap and font maps are each created
 * empty.
 */
package search.resources

import jw.B_2
import jw.W_2
import jw.a0_2
import jw.h_2
import org.jetbrains.compose.resources.DrawableResource

internal val SearchResources.drawables: Map<String, DrawableResource> by lazy {
    buildDrawables()
}

private fun buildDrawables(): Map<String, DrawableResource> {
    // The mutable map stays local, and callers see it only as a read-only Map through the lazy
    // property.
    val map = mutableMapOf<String, DrawableResource>()
    registerDrawables(map)
    return map
}

internal val SearchResources.xmlMap: Map<String, a0_2> by lazy {
    createXmlMap()
}

internal val SearchResources.imageMap: Map<String, W_2> by lazy {
    createImageMap()
}

internal val SearchResources.bitmapMap: Map<String, B_2> by lazy {
    createBitmapMap()
}

internal val SearchResources.fontMap: Map<String, h_2> by lazy {
    createFontMap()
}

private fun createXmlMap(): Map<String, a0_2> = mutableMapOf()

private fun createImageMap(): Map<String, W_2> = mutableMapOf()

private fun createBitmapMap(): Map<String, B_2> = mutableMapOf()

private fun createFontMap(): Map<String, h_2> = mutableMapOf()
