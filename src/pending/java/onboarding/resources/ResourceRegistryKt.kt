/*
 * Builds five maps, each lazily on first access, and exposes them as read-only views through
 * extension functions on ResourceReader. Only the first map is filled, by handing it to
 * registerAll. The other four are created empty and nothing here adds to them.
 */
package onboarding.resources

import jw.B_2
import jw.W_2
import jw.a0_2
import jw.f_2
import jw.h_2

/**
 * Each map is created once, and the same instance is returned to every caller afterwards.
 */
private val resourceItems by lazy { createResourceItems() }
private val imageItems by lazy { createImageItems() }
private val fileItems by lazy { createFileItems() }
private val fontItems by lazy { createFontItems() }
private val vectorItems by lazy { createVectorItems() }

private fun createResourceItems(): MutableMap<String, f_2> {
    val map = mutableMapOf<String, f_2>()
    registerAll(map)
    return map
}

private fun createImageItems(): MutableMap<String, h_2> {
    return mutableMapOf<String, h_2>()
}

private fun createFileItems(): MutableMap<String, B_2> {
    return mutableMapOf<String, B_2>()
}

private fun createFontItems(): MutableMap<String, W_2> {
    return mutableMapOf<String, W_2>()
}

private fun createVectorItems(): MutableMap<String, a0_2> {
    return mutableMapOf<String, a0_2>()
}
/**
 * The return type is Map, which offers callers no mutating methods, but the object behind it is
 * still the mutable map.
 */
public fun ResourceReader.getResourceItems(): Map<String, f_2> = resourceItems

public fun ResourceReader.getImageItems(): Map<String, h_2> = imageItems

public fun ResourceReader.getFileItems(): Map<String, B_2> = fileItems

public fun ResourceReader.getFontItems(): Map<String, W_2> = fontItems

public fun ResourceReader.getVectorItems(): Map<String, a0_2> = vectorItems
