/*
 * Per-item value store with three ways in: by Class, by String key, or by the value alone. Storage
 * and lookup rules are left to implementations.
 */
package app.ui.state

/**
 * An item that keeps values beside its data: by class, by string key, or under the value's own
 * class ([put]). List items keep their state sources in it, so [app.welledor.StatePool] can reach
 * every copy of an item's state ([getAll]).
 */
interface ModelContainer {
    fun <T> getByClass(key: Class<T>): T?

    fun <T> removeByClass(key: Class<T>): T?

    fun <T> putByClass(key: Class<T>, value: T)

    /**
     * putByKey takes a non-null value, while get may return null.
     */
    fun putByKey(key: String, value: Any)

    /**
     * The caller chooses T at the call site; nothing here ties it to the type that was stored.
     */
    fun <T> get(key: String): T?

    fun getAll(): List<Any?>?

    fun put(value: Any)

    fun <T> remove(key: String): T?
}
