/*
 * Keeps one object in memory as a property value, loaded once at construction from a JSON string
 * stored under one MMKV key and written back as JSON on each assignment.
 */
package app.kv

import com.tencent.mmkv.MMKV
import json.getGson
import json.toJson2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kv.KvPropertyDelegate

class JsonDelegate<T : Any>(clz: KClass<T>, private val repo: MMKV, private val key: String, defaultValue: T? = null) :
    KvPropertyDelegate<Any?, T?> {

    /**
     * A missing or empty string yields defaultValue, and a read or parse exception is printed and
     * also falls back to defaultValue, so a corrupt entry does not make construction throw.
     */
    private var value: T? = try {
        val json = repo.decodeString(key)
        if (json.isNullOrEmpty()) {
            defaultValue
        } else {
            getGson().fromJson(json, clz.java)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        defaultValue
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        try {
            repo.encode(key, value?.let { it.toJson2() })
            // The cache changes only after encode returns, so if serializing or storing throws,
            // reads keep returning the previous value.
            this.value = value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
