/*
 * Keeps a Parcelable property in memory, decoded from MMKV at construction with the given
 * fallback, and stores each assignment both in the cache and in MMKV.
 */
package app.kv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kv.KvPropertyDelegate

internal class ParcelableDelegate<T : Parcelable>(
    clz: KClass<T>, private val repo: MMKV, private val key: String, parcelable: T? = null,
) : KvPropertyDelegate<Any?, T?> {

    private var value: T? = repo.decodeParcelable(key, clz.java, parcelable)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return this.value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
        repo.encode(key, value)
    }
}
