/*
 * Holds one MMKV primitive or String value in memory, read once at construction and written
 * through on every assignment. The same six-way dispatch on clz appears in init and setValue, so
 * supporting a new type means extending both.
 */
package app.kv

import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kv.KvPropertyDelegate

class PrimitiveDelegate<T : Any>(private val clz: KClass<T>, private val repo: MMKV, private val key: String, t: T? = null) : KvPropertyDelegate<Any?, T> {
    private var value: T

    init {
        // A null or mismatched t falls back to the zero value, e.g. Int with t = null decodes with
        // default 0; any other class throws, so construction fails.
        value = when (clz) {
            Boolean::class -> repo.decodeBool(key, t as? Boolean ?: false)
            String::class -> repo.decodeString(key, t as? String ?: "")
            Int::class -> repo.decodeInt(key, t as? Int ?: 0)
            Long::class -> repo.decodeLong(key, t as? Long ?: 0)
            Float::class -> repo.decodeFloat(key, t as? Float ?: 0F)
            Double::class -> repo.decodeDouble(key, t as? Double ?: 0.0)
            else -> throw IllegalStateException("Type:${clz.qualifiedName} not supported by MMKV")
        } as T
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The cache is assigned before encoding, so a throwing encode still leaves the new value
        // visible to reads.
        this.value = value

        when (clz) {
            Boolean::class -> repo.encode(key, value as Boolean)
            String::class -> repo.encode(key, value as String)
            Int::class -> repo.encode(key, value as Int)
            Long::class -> repo.encode(key, value as Long)
            Float::class -> repo.encode(key, value as Float)
            Double::class -> repo.encode(key, value as Double)
            else -> throw IllegalStateException("Type:${clz.qualifiedName} not supported by MMKV")
        }
    }
}
