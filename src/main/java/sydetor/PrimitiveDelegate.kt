/*
 * Binds one Boolean, String, Int, Long, Float or Double property to an MMKV key, choosing the
 * typed decode and encode calls by the stored KClass. The value is read once during construction
 * and cached. Reads return the cache, and writes update it and then store it under the key.
 */
package sydetor

import kv.KvPropertyDelegate
import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * [repo] The mmkv which holds the value
 * [key] The key for this MMKV field
 * [clazz] must be one of these:
 *   Boolean::class
 *   Int::class
 *   Long::class
 *   Float::class
 *   Double::class
 *   String::class
 * [value] default value of the variable
 */
class PrimitiveDelegate<T : Any>(
    private val clazz: KClass<T>,
    private val repo: MMKV,
    private val key: String,
    value: T? = null
) : KvPropertyDelegate<Any?, T> {

    private var value: T

    init {
        // A null or mismatched default falls back to false, an empty string or zero. For example,
        // Int::class with no default and no stored key yields 0, and with default 7 it yields 7.
        // Any other class throws here, so a built instance always has one of the six types.
        this.value = when (clazz) {
            Boolean::class -> {
                repo.decodeBool(key, (value as? Boolean) ?: false)
            }
            String::class -> {
                repo.decodeString(key, (value as? String) ?: "")
            }
            Int::class -> {
                repo.decodeInt(key, (value as? Int) ?: 0)
            }
            Long::class -> {
                repo.decodeLong(key, (value as? Long) ?: 0L)
            }
            Float::class -> {
                repo.decodeFloat(key, (value as? Float) ?: 0f)
            }
            Double::class -> {
                repo.decodeDouble(key, (value as? Double) ?: 0.0)
            }
            else -> {
                error("Type:${clazz.simpleName} not supported by MMKV")
            }
        } as T
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return this.value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        // Casting the value back to the type that clazz names selects the matching typed encode
        // overload.
        when (clazz) {
            Boolean::class -> {
                repo.encode(key, value as Boolean)
            }
            String::class -> {
                repo.encode(key, value as String)
            }
            Int::class -> {
                repo.encode(key, value as Int)
            }
            Long::class -> {
                repo.encode(key, value as Long)
            }
            Float::class -> {
                repo.encode(key, value as Float)
            }
            Double::class -> {
                repo.encode(key, value as Double)
            }
            else -> {
                error("Type:${clazz.simpleName} not supported by MMKV")
            }
        }
    }

}
