package sydetor

import android.os.Parcelable
import kv.KvPropertyDelegate
import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * [repo] The mmkv which holds the value
 * [key] The key for this MMKV field
 * [parcelable] default value of the variable
 */
class ParcelableDelegate<T : Parcelable>(
    clz: KClass<T>,
    private val repo: MMKV,
    private val key: String,
    parcelable: T? = null
) : KvPropertyDelegate<Any?, T?> {

    /**
     * Cached at construction; later writes to this key from another delegate or process are not
     * reflected.
     */
    private var value: T?

    init {
        // The default parcelable is returned when the key is absent.
        value = repo.decodeParcelable(key, clz.java, parcelable)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return this.value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Unlike ObjectDelegate, the cache is updated before encoding.
        this.value = value
        repo.encode(key, value)
    }

}
