/*
 * Chains an uncaught-exception handler that counts crashes and, on the main thread, keeps messages
 * flowing by re-entering Looper.loop after each recoverable exception, until a non-recoverable or
 * out-of-memory one hands control to the previously installed default handler.
 */
package app.belvera

import android.os.Looper
import crash.BelveRa
import prefs.CrashCounter

class GlobalCrashHandler(
    private val repository: CrashCounter
) : Thread.UncaughtExceptionHandler {

    /**
     * Captured at construction, so it is whichever handler was installed when this instance was
     * built.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!BelveRa.isEnabled()) {
            defaultHandler?.uncaughtException(t, e)
            return
        }
        if (!BelveRa.isSafeMode) {
            repository.recordCrash()
            // The crash is counted before recovery is decided; the third counted crash reaches
            // MAX_CRASH_COUNT and calls onCrashDetected, as does each later one while the count
            // stays at or above it.
            if (repository.getCrashCount()>= MAX_CRASH_COUNT){
                BelveRa.onCrashDetected(e)
            }
        }
        try {
            // 如果是内存不足错误，直接走默认处理
            if (hasOutOfMemoryCause(e)) {
                defaultHandler?.uncaughtException(t, e)
                return
            }

            // 检查恢复白名单
            if (!BelveRa.canRecover(e)) {
                defaultHandler?.uncaughtException(t, e)
                return
            }
            // On other threads a recoverable throwable stops here and never reaches the default
            // handler.
            if (isMainThread(t)) {
                var caught: Throwable
                while (true) {
                    // Only Exception is caught, so an Error from the loop reaches the outer catch
                    // and the default handler.
                    try {
                        // Looper.loop() 正常返回时重新进入循环
                        Looper.loop()
                    } catch (throwable: Exception) {
                        caught = throwable
                        throwable.printStackTrace()

                        // 如果是内存不足错误，退出循环走默认处理欸
                        if (hasOutOfMemoryCause(caught)) break

                        // 检查恢复白名单，如果不在白名单则退出循环欸
                        if (!BelveRa.canRecover(throwable)) break
                    }
                }
                defaultHandler?.uncaughtException(t, caught)
            }
        } catch (crash: Throwable) {
            defaultHandler?.uncaughtException(t, crash)
        }
    }

    private fun isMainThread(t: Thread):Boolean{
        return  t == Looper.getMainLooper().thread
    }

    companion object {
        const val MAX_CRASH_COUNT = 3
        /**
         * Null returns false; the depth cap stops after 22 throwables are tested, so a cyclic
         * cause chain still ends.
         */
        fun hasOutOfMemoryCause(e: Throwable?): Boolean {
            if (e == null) return false
            var throwable: Throwable? = e
            var depth = 0

            while (throwable != null) {
                try {
                    if (throwable is OutOfMemoryError) return true
                    if (depth++ > 20) return false // 防止意外的深度循环
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                throwable = throwable.cause
            }
            return false
        }
    }
}
