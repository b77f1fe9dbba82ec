/*
 * Elements are the keys of a WeakHashMap, each mapped to one shared marker object. Every method
 * takes the same lock, and iteration walks a copied list, so callers may change the set while
 * iterating.
 */
package app.welledor

import java.util.ConcurrentModificationException
import java.util.WeakHashMap

/**
 * Thread-safe set that holds its elements weakly. The capacity argument is not used.
 */
class WeakModelSet<E>(capacity: Int) : Iterable<E> {

    private val entries = WeakHashMap<E, Any>()

    private val present = Object()
    private val lock = Object()

    fun add(element: E?) {
        // Null is ignored here and in remove.
        if (element == null) return
        synchronized(lock) {
            entries[element] = present
        }
    }

    fun remove(element: E?) {
        if (element == null) return
        synchronized(lock) {
            entries.remove(element)
        }
    }

    fun clear() {
        synchronized(lock) {
            entries.clear()
        }
    }

    fun contains(element: E?): Boolean {
        return synchronized(lock) {
            entries.containsKey(element)
        }
    }

    fun isEmpty(): Boolean {
        return synchronized(lock) {
            entries.isEmpty()
        }
    }

    // Iterates over a snapshot of the current non-null elements
    override fun iterator(): Iterator<E> {
        val snap = synchronized(lock) {
            try {
                entries.keys.filterNotNull().toList()
            } catch (e: ConcurrentModificationException) {
               // A change during copying gives an empty iteration rather than an exception.
               listOf()
            }
        }
        return snap.iterator()
    }

    /**
     * Removes and returns one element, chosen in the map's hash order, or returns null when the
     * set is empty.
     */
    fun peek(): E? {
        synchronized(lock) {
            if (entries.isEmpty()) return null
            val item = entries.keys.firstOrNull { it != null }
            entries.remove(item)
            return item
        }
    }

    fun size(): Int {
        return synchronized(lock) {
            // WeakHashMap drops entries for collected elements first, so the count can shrink
            // between calls with no removals.
            entries.size
        }
    }
}
