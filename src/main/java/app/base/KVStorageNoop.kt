package app.base

import kv.KvPropertyDelegate
import kotlin.reflect.KProperty

/**
 * Store that never persists: reads always return the default and writes are dropped.
 */
class KVStorageNoop(repoName: String) : KvStorage(repoName) {

    override fun <T : Any> providePrimitiveType(
        key: String,
        clazz: Class<T>,
        defaultValue: T
    ): KvPropertyDelegate<Any, T> {
        return ConstantDelegate(defaultValue)
    }

    /**
     * Holds one fixed value for the lifetime of the delegate.
     */
    class ConstantDelegate<T>(val value: T) : KvPropertyDelegate<Any, T> {

        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // Values come from providePrimitiveType, where T is bound to Any, so value is non-null
            // there.
            return value!!
        }

        /**
         * Intentionally empty, so assignments through this delegate never change later reads.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        }

    }

}
