/*
 * Builds name-keyed resource maps on first access and exposes them as extensions on
 * ComposeResources. Only the drawable map is filled, through registerDrawables; the other four are
 * empty maps.
 */
package wallet.resources

import jw.B_2
import jw.DrawableResource
import jw.W_2
import jw.a0_2
import jw.h_2
import jw.y_2

/**
 * kotlin.lazy defaults to synchronized mode, so concurrent first reads still build each map only
 * once.
 */
private val drawables: Lazy<Map<String, DrawableResource>> = lazy(::createDrawables)
private val lazyA0Entries: Lazy<Map<String, a0_2>> = lazy(::createA0Entries)
private val lazyWEntries: Lazy<Map<String, W_2>> = lazy(::createWEntries)
private val lazyBEntries: Lazy<Map<String, B_2>> = lazy(::createBEntries)
private val lazyHEntries: Lazy<Map<String, h_2>> = lazy(::createHEntries)

@OptIn(y_2::class)
internal fun createDrawables(): Map<String, DrawableResource> {
    val map = mutableMapOf<String, DrawableResource>()
    registerDrawables(map)
    return map
}

/**
 * The first call runs registerDrawables, which also triggers the lazy initializer of every
 * drawable property.
 */
internal fun ComposeResources.getDrawables(): Map<String, DrawableResource> = drawables.value

internal fun createA0Entries(): Map<String, a0_2> = mutableMapOf()
internal fun createWEntries(): Map<String, W_2> = mutableMapOf()
internal fun createBEntries(): Map<String, B_2> = mutableMapOf()
internal fun createHEntries(): Map<String, h_2> = mutableMapOf()

internal val ComposeResources.hEntries: Map<String, h_2>
    get() = lazyHEntries.value

internal val ComposeResources.bEntries: Map<String, B_2>
    get() = lazyBEntries.value

internal val ComposeResources.wEntries: Map<String, W_2>
    get() = lazyWEntries.value

internal val ComposeResources.a0Entries: Map<String, a0_2>
    get() = lazyA0Entries.value
