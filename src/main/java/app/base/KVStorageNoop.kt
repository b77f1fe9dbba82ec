/*
 * Supplies a storage whose property delegates ignore writes and always read back the default value
 * given when the delegate was created.
 */
package app.base

import kv.KvPropertyDelegate
import kotlin.reflect.KProperty

class KVStorageNoop(repoName: String) : KvStorage(repoName) {

    override fun <T> createValueDelegate(
        key: String,
        clazz: Class<T>,
        defaultValue: T
    ): KvPropertyDelegate<Any, T> {
        return ConstantDelegate(defaultValue)
    }

    class ConstantDelegate<T>(val value: T) : KvPropertyDelegate<Any, T> {

        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // The default handed to createValueDelegate is returned as it is.
            return value
        }

        /**
         * Writes are dropped, so a later read still returns the creation default.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        }

    }

}
