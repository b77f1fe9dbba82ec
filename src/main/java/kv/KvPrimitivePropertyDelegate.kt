/*
 * Binds one MMKV key to a property of a primitive or String type. The constructor reads the key
 * once into the cached value; getValue then only returns that cache, while setValue replaces it
 * and writes through with the encode overload that matches type.
 */
package kv

import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Keeps a primitive value or a string in MMKV. Only Boolean, String, Int, Long,
 * Float and Double are supported; any other type fails with an error.
 */
class KvPrimitivePropertyDelegate<T : Any>(
    val type: KClass<T>,
    val repo: MMKV,
    val key: String,
    initialValue: T? = null
) : KvPropertyDelegate<Any?, T> {

    /**
     * A null or mismatched initialValue becomes the zero default: an Int delegate with no stored
     * key and initialValue 5 yields 5, with null it yields 0, and a stored value wins over both.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    var value: T = when (type) {
        Boolean::class -> repo.decodeBool(key, (initialValue as? Boolean) ?: false)
        String::class -> repo.decodeString(key, (initialValue as? String) ?: "")
        Int::class -> repo.decodeInt(key, (initialValue as? Int) ?: 0)
        Long::class -> repo.decodeLong(key, (initialValue as? Long) ?: 0)
        Float::class -> repo.decodeFloat(key, (initialValue as? Float) ?: 0f)
        Double::class -> repo.decodeDouble(key, (initialValue as? Double) ?: 0.0)
        else -> error("Type:${type.simpleName} not supported by MMKV")
    } as T

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        value = newValue
        when (type) {
            Boolean::class -> repo.encode(key, newValue as Boolean)
            String::class -> repo.encode(key, newValue as String)
            Int::class -> repo.encode(key, newValue as Int)
            Long::class -> repo.encode(key, newValue as Long)
            Float::class -> repo.encode(key, newValue as Float)
            Double::class -> repo.encode(key, newValue as Double)
            else -> error("Type:${type.simpleName} not supported by MMKV")
        }
    }
}
