package kv

import json.gson
import json.toJson2
import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Keeps a value in MMKV as a JSON string. A missing, empty or unreadable entry
 * falls back to [initialValue].
 */
class JsonPropertyDelegate<T : Any>(
    clz: KClass<T>,
    val repo: MMKV,
    val key: String,
    initialValue: T? = null
) : KvPropertyDelegate<Any?, T?> {

    /**
     * Read once at construction; later writes to the same key from elsewhere are not seen, since
     * getValue only returns this cached copy.
     */
    var value: T? = try {
        val s = repo.decodeString(key)
        if (s.isNullOrEmpty()) initialValue else gson.fromJson<T>(s, clz.java)
    } catch (e: Exception) {
        initialValue.also { e.printStackTrace() }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T?) {
        try {
            // The cache is updated only after encode succeeds, so a failed write leaves the old
            // value in place.
            repo.encode(key, if (newValue == null) null else newValue.toJson2())
            value = newValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
