/*
 * Binds a set of strings to an MMKV key: the set is read at construction, and each write updates
 * the cache and then stores the new set.
 */
package sydetor

import kv.KvPropertyDelegate
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class StringSetDelegate(
    private val repo: MMKV,
    private val key: String
) : KvPropertyDelegate<Any, Set<String>> {

    /**
     * A null result also becomes an empty set.
     */
    private var value: Set<String> = repo.decodeStringSet(key, emptySet()) ?: emptySet()

    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> {
        return this.value
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
        this.value = value
        repo.encode(key, value)
    }
}
