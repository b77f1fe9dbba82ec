/*
 * Factory that always returns storage ignoring writes and reading back defaults.
 */
package app.base

class NoopKvStorageFactory : KvStorageFactory {
    override fun createKvStorage(repoName: String): KvStorage = KVStorageNoop(repoName)
}
