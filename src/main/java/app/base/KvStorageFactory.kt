/*
 * Returns the store for the given repo name.
 */
package app.base

/** Creates the key-value store of one repo for the modules. */
interface KvStorageFactory {
    fun createKvStorage(repoName: String): KvStorage
}
