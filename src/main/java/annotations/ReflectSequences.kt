/*
 * Extension helpers that fetch instances for a Class or KClass through ClaymoreServiceLoader; the
 * KClass forms go through this.java to the Class forms, and the Matching forms scan iterate()
 * themselves.
 */
package annotations

import kotlin.reflect.KClass

internal inline fun <T : Any> Class<T>.iterate(): Iterator<T> {
    return ClaymoreServiceLoader.loadAll(this)
}

internal inline fun <T : Any> KClass<T>.iterate(): Iterator<T> {
    return this.java.iterate()
}

internal inline fun <T : Any> Class<T>.first(): T {
    return ClaymoreServiceLoader.loadFirst(this)
}

/**
 * Scans in order and stops at the first accepted element; because forEach is inline, the return
 * leaves this function, and no match throws NoSuchElementException.
 */
internal inline fun <T : Any> Class<T>.firstMatching(predicate: (T) -> Boolean): T {
    iterate().forEach {
        if (predicate(it)) return it
    }
    throw NoSuchElementException("Sequence contains no element matching the predicate.")
}

internal inline fun <T : Any> KClass<T>.first(): T {
    return this.java.first()
}

internal inline fun <T : Any> KClass<T>.firstMatching(predicate: (T) -> Boolean): T {
    iterate().forEach {
        if (predicate(it)) return it
    }
    throw NoSuchElementException("Sequence contains no element matching the predicate.")
}

internal inline fun <T : Any> Class<T>.firstOrNull(): T? {
    return ClaymoreServiceLoader.loadFirstOrNull(this)
}

internal inline fun <T : Any> KClass<T>.firstOrNull(): T? {
    return this.java.firstOrNull()
}

/**
 * Same scan as firstMatching, but no match yields null instead of throwing.
 */
internal inline fun <T : Any> KClass<T>.firstOrNullMatching(predicate: (T) -> Boolean): T? {
    iterate().forEach {
        if (predicate(it)) return it
    }
    return null
}
