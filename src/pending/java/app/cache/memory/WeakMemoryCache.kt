/*
 * Keeps images through weak references, grouped per key in lists ordered newest timestamp first,
 * so a lookup yields the newest image not yet collected. put and get both advance one shared
 * operation counter, and every eleventh such call sweeps out collected entries and keys left
 * empty. remove, keys and clear do not advance the counter.
 */
package app.cache.memory

import image.Image
import java.lang.ref.WeakReference

class WeakMemoryCache : MemoryCache {

    companion object {
        const val CLEANUP_INTERVAL = 10
    }

    val cache = LinkedHashMap<MemoryCacheModel.Key, ArrayList<CacheEntry>>()
    private var operationCount = 0

    class CacheEntry(val reference: WeakReference<Image>, val extras: Map<String, Any>, val timestamp: Long)

    override fun put(key: MemoryCacheModel.Key, image: Image, extras: Map<String, Any>, timestamp: Long) {
        val cacheEntries = cache.getOrPut(key, { arrayListOf() })
        val newEntry = CacheEntry(WeakReference(image), extras, timestamp)

        if (cacheEntries.isEmpty()) {
            cacheEntries.add(newEntry)
        } else {
            var inserted = false
            for (i in cacheEntries.indices) {
                // The new entry goes before the first entry that is not newer, which keeps
                // descending order; e.g. timestamps [30, 20, 10] with a new 20 go in at index 1.
                if (timestamp >= cacheEntries[i].timestamp) {
                    // The same image instance at that slot is replaced instead of being stored
                    // twice.
                    if (cacheEntries[i].reference.get() === image) {
                        cacheEntries[i] = newEntry
                    } else {
                        cacheEntries.add(i, newEntry)
                    }
                    inserted = true
                    break
                }
            }
            // older than every existing entry: goes to the end
            if (!inserted) {
                cacheEntries.add(newEntry)
            }
        }

        maybeTrim()
    }

    override fun keys(): Set<MemoryCacheModel.Key> {
        return cache.keys.toSet()
    }

    override fun clear() {
        operationCount = 0
        cache.clear()
    }

    override fun get(key: MemoryCacheModel.Key): MemoryCacheModel.Value? {
        val cacheEntries = cache[key] ?: return null
        var result: MemoryCacheModel.Value? = null

        // Entries are scanned newest first, so the first live referent wins and older collected
        // ones are skipped.
        for (cacheEntry in cacheEntries) {
            result = cacheEntry.reference.get()?.let { image ->
                MemoryCacheModel.Value(image = image, extras = cacheEntry.extras)
            }
            if (result != null) {
                break
            }
        }

        maybeTrim()

        return result
    }

    override fun remove(key: MemoryCacheModel.Key): Boolean {
        return cache.remove(key) != null
    }

    fun maybeTrim() {
        // Post-increment compares the old value: counts 0 to 9 skip, the eleventh call sees 10 and
        // sweeps, and the sweep resets the count to 0.
        if (operationCount++ >= CLEANUP_INTERVAL) {
            removeEmptyReferences()
        }
    }

    fun removeEmptyReferences() {
        operationCount = 0
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next().value
            // A one-entry list is dropped when its image has been collected; an empty list is
            // always dropped.
            if (list.size <= 1) {  // 0 for empty list, 1 for whatever is there
                val first = list.firstOrNull()
                if (first?.reference?.get() == null) {
                    iterator.remove()
                }
            } else {
                // shift the index by the number of entries already removed
                var deleted = 0
                (0 until list.size).forEach { ip ->
                    val i = ip - deleted
                    if (list[i].reference.get() == null) {
                        list.removeAt(i)
                        deleted++
                    }
                }
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }
}
