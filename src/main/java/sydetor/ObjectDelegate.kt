/*
 * Keeps one object in MMKV as a JSON string. The string is parsed once at construction and then
 * served from a cached field, and each write stores the new JSON before updating that field.
 */
package sydetor

import json.getGson
import json.toJson2
import kv.KvPropertyDelegate
import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * [repo] The mmkv which holds the value
 * [key] The key for this MMKV field
 * [value] default value of the variable
 */
class ObjectDelegate<T : Any>(
    clz: KClass<T>,
    private val repo: MMKV,
    private val key: String,
    value: T? = null
) : KvPropertyDelegate<Any?, T?> {

    private var value: T? = null

    init {
        // A missing or empty string, or any failure while decoding or parsing, falls back to the
        // given default.
        this.value = try {
            val result = repo.decodeString(key)
            if (result.isNullOrEmpty()) {
                value
            } else {
                getGson().fromJson(result, clz.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            value
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return this.value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        try {
            // The cache changes only after encode returns, so a failed write leaves the previous
            // value in place.
            repo.encode(key, value?.toJson2())
            this.value = value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
