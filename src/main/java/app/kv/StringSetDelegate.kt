/*
 * Caches a string-set property read once from MMKV, with an absent key or null result treated as
 * an empty set, and writes each new set back.
 */
package app.kv

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty
import kv.KvPropertyDelegate

internal class StringSetDelegate(private val repo: MMKV, private val key: String) : KvPropertyDelegate<Any, Set<String>> {
    private var value: Set<String> = repo.decodeStringSet(key, setOf<String>()) ?: setOf()

    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
        this.value = value
        this.repo.encode(key, this.value)
    }
}
