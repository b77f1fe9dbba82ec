/*
 * Describes one settings category and how to fetch it. An implementation supplies the six abstract
 * members, and the default methods below re-expose those properties and getConfig under other
 * names without adding any logic.
 */
package config

import java.util.concurrent.ExecutorService

/**
 * Where one settings category comes from: its key, the store its last answer is kept in, how long
 * that answer stays fresh, and the request that fetches it.
 */
interface ConfigSource {
    val key: String
    /** Milliseconds between two loads of the category. */
    val cacheDuration: Long
    /** The MMKV store that keeps the last answer. */
    val repositoryName: String
    val executor: ExecutorService

    /** The category's settings as a JSON object string; "" when the request failed. */
    fun getConfig(): String

    fun log(priority: Int, tag: String, message: String)

    // The names Ultron reads these under.
    fun category(): String = key
    fun url(): String = repositoryName
    fun minInterval(): Long = cacheDuration
    fun executor(): ExecutorService = executor
    fun fetchSettings(): String = getConfig()
    /**
     * The key also serves as the log tag, so log lines carry the category's name.
     */
    fun logTag(): String = key
}
