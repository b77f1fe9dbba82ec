/*
 * Backs the Storage abstraction with MMKV stores opened by name.
 */
package storage

import com.tencent.mmkv.MMKV

/** The host's StorageManager: each named storage is an MMKV store of that id. */
class MmkvStorageManager : StorageManager {
    /**
     * Each call opens the MMKV instance for that id. MMKV must be initialised before mmkvWithID is
     * used.
     */
    override fun getStorage(name: String): Storage = object : Storage {
        private val kv: MMKV = MMKV.mmkvWithID(name)
        override fun getString(key: String): String? = kv.decodeString(key)
        override fun putString(key: String, value: String) {
            kv.encode(key, value)
        }
    }
}
