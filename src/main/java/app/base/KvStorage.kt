/*
 * Base for named storages that hand out typed property delegates per key.
 */
package app.base

import kv.KvPropertyDelegate

abstract class KvStorage(
    val repoName: String
) {
    abstract fun <T> createValueDelegate(
        key: String,
        clazz: Class<T>,
        defaultValue: T
    ): KvPropertyDelegate<Any, T>
}
