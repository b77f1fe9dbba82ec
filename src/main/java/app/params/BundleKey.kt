/*
 * Names an extra by its string key and the Class that selects its accessor.
 */
package app.params

class BundleKey<T>(
    val key: String,
    val type: Class<T>
)
