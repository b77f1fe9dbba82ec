/*
 * Holds five process-wide mutable maps keyed by String, one per resource value type. Each is
 * created on first access as an empty LinkedHashMap, which keeps insertion order. The
 * ComposeResources extension properties return the same instances typed as read-only Map, so
 * entries put into the mutable maps show up through them.
 */
package resource.cache

import jw.B_2
import jw.W_2
import jw.a0_2
import jw.f_2
import jw.h_2

/**
 * Default lazy is synchronized, so the map is created once; the map itself is not synchronized.
 */
internal val fileMap: MutableMap<String, f_2> by lazy { newFileMap() }

internal val vectorMap: MutableMap<String, a0_2> by lazy { newVectorMap() }

internal val stringMap: MutableMap<String, W_2> by lazy { newStringMap() }

internal val imageMap: MutableMap<String, B_2> by lazy { newImageMap() }

internal val rawMap: MutableMap<String, h_2> by lazy { newRawMap() }

internal val ComposeResources.fileCache: Map<String, f_2>
    get() = fileMap

internal val ComposeResources.rawCache: Map<String, h_2>
    get() = rawMap

internal val ComposeResources.imageCache: Map<String, B_2>
    get() = imageMap

internal val ComposeResources.stringCache: Map<String, W_2>
    get() = stringMap

internal val ComposeResources.vectorCache: Map<String, a0_2>
    get() = vectorMap

internal fun newFileMap(): MutableMap<String, f_2> = LinkedHashMap()

internal fun newRawMap(): MutableMap<String, h_2> = LinkedHashMap()

internal fun newImageMap(): MutableMap<String, B_2> = LinkedHashMap()

internal fun newStringMap(): MutableMap<String, W_2> = LinkedHashMap()

internal fun newVectorMap(): MutableMap<String, a0_2> = LinkedHashMap()
