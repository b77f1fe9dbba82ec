/*
 * Abstracts named string key-value storage: look up a store by name, then read or write strings.
 */
package storage

/** Named key-value stores the host hands the Compose pages (through Koin). */
interface StorageManager {
    fun getStorage(name: String): Storage
}

interface Storage {
    fun getString(key: String): String?
    fun putString(key: String, value: String)
}
