/*
 * Backs the app's key-value storage with MMKV. createStore opens a separate MMKV instance named by
 * the repository name, and each store reads and writes strings and string sets directly on it.
 */
package compose

import app.storage.KvStore
import app.storage.KvStoreFactory
import com.tencent.mmkv.MMKV

object StoreFactory : KvStoreFactory {

    class MmkvStore(name: String) : KvStore {
        val mmkv: MMKV = MMKV.mmkvWithID(name)

        override fun getString(k: String): String? {
            return mmkv.getString(k, null)
        }

        override fun putString(k: String, v: String) {
            mmkv.putString(k, v)
        }

        override fun getStringSet(k: String): Set<String> {
            // A missing key or a null result gives an empty set, never null.
            return mmkv.getStringSet(k, null) ?: emptySet()
        }

        override fun putStringSet(k: String, v: Set<String>) {
            mmkv.putStringSet(k, v)
        }
    }

    override fun createStore(repoName: String): KvStore {
        return MmkvStore(repoName)
    }
}
