/*
 * Keeps a crash count in a PreferenceStore under CRASH_COUNT_KEY, treating a missing entry as zero
 * and committing after each write.
 */
package prefs

/**
 * 崩溃计数器
 */
class CrashCounter(private val storage: PreferenceStore) {

    companion object {
        // SharedPreferences 存储名称
        const val PREFS_NAME = "AsgardRepository"

        const val CRASH_COUNT_KEY = "CRASH_COUNT_KEY"
    }

    // 获取崩溃次数
    fun getCrashCount(): Int {
        return storage.getInt(CRASH_COUNT_KEY, 0)
    }

    // 增加崩溃次数
    fun recordCrash() {
        // Read, then write back one more, so a stored 2 becomes 3, then commit.
        val currentCount = storage.getInt(CRASH_COUNT_KEY, 0)
        storage.putInt(CRASH_COUNT_KEY, currentCount + 1)
        storage.commit()
    }

    // 重置崩溃次数
    fun resetCrashCount() {
        storage.putInt(CRASH_COUNT_KEY, 0)
        storage.commit()
    }

}
