/*
 * Keeps string responses as JSON CacheEntry records, each with a write timestamp, in one
 * SharedPreferences file. Hit, miss, put and eviction counters are kept in a second file with a
 * "_stats" suffix. Each operation catches its exceptions, so a failure shows up as a miss, a
 * skipped write or default stats rather than a throw. Writes use apply, so they finish in the
 * background.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * 基于 SharedPreferences 的持久化缓存实现，以 JSON 文本保存条目，并维护统计计数。
 */
class PrefsCache(
    context: Context,
    private val cacheFileName: String = "mm_net_cache_file"
) : ResponseCache {
    private val prefs = context.getSharedPreferences(cacheFileName, Context.MODE_PRIVATE)
    /**
     * Counters are kept in their own file, so the size in a snapshot counts only cache entries.
     */
    private val statsPrefs = context.getSharedPreferences("${cacheFileName}_stats", Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun get(key: String): CacheEntry? {
        try {
            // An absent key counts as a miss.
            val json = prefs.getString(key, null) ?: run {
                incrementCount(MISS_COUNT_KEY)
                return null
            }
            val entry = gson.fromJson(json, CacheEntry::class.java)
            incrementCount(HIT_COUNT_KEY)
            return entry
        } catch (_: JsonSyntaxException) {
            // An entry that fails to parse is removed. Through remove this also adds to the
            // eviction count, on top of the miss.
            remove(key)
            incrementCount(MISS_COUNT_KEY)
        } catch (_: Exception) {
            incrementCount(MISS_COUNT_KEY)
        }
        return null
    }

    override fun put(key: String, data: String) {
        try {
            // The timestamp records when the entry was written.
            val entry = CacheEntry(data, System.currentTimeMillis())
            val json = gson.toJson(entry)
            prefs.edit().putString(key, json).apply()
            incrementCount(PUT_COUNT_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun remove(key: String) {
        try {
            prefs.edit().remove(key).apply()
            incrementCount(EVICTION_COUNT_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun clear() {
        try {
            prefs.edit().clear().apply()
            // The counters are cleared as well, so a later snapshot starts from zero.
            statsPrefs.edit().clear().apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getSnapshot(): CacheStats {
        return try {
            CacheStats(
                hitCount = getCount(HIT_COUNT_KEY),
                missCount = getCount(MISS_COUNT_KEY),
                putCount = getCount(PUT_COUNT_KEY),
                evictionCount = getCount(EVICTION_COUNT_KEY),
                size = prefs.all.size
            )
        } catch (_: Exception) {
            // On failure, every field takes its default.
            CacheStats()
        }
    }

    private fun getCount(key: String): Long {
        return try {
            statsPrefs.getLong(key, 0L)
        } catch (_: Exception) {
            0L
        }
    }

    private fun incrementCount(key: String) {
        try {
            // A counter that was never written reads 0, so the first increment stores 1.
            val current = getCount(key)
            statsPrefs.edit().putLong(key, current + 1).apply()
        } catch (_: Exception) {
            // 忽略统计写入异常
        }
    }

    companion object {
        private const val HIT_COUNT_KEY = "hit_count"
        private const val MISS_COUNT_KEY = "miss_count"
        private const val PUT_COUNT_KEY = "put_count"
        private const val EVICTION_COUNT_KEY = "eviction_count"
    }
}
