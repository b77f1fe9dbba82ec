/*
 * Writes the main thread's stack to the error log 300 ms after scheduleDump, unless cancelDump
 * runs first. Calling scheduleDump before a piece of main-thread work and cancelDump after it
 * yields a trace only when that work takes longer than 300 ms.
 */
package app.log2

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log

class LogMonitor {
    /**
     * Its own thread is created and started on first use, and the dump runs there, off the main
     * thread.
     */
    val handler: Handler by lazy {
        val ht = HandlerThread("LogMonitor-HandlerThread")
        ht.start()
        Handler(ht.looper)
    }
    val dumpTask: Runnable by lazy {
        Runnable {
            dumpMainThreadStack()
        }
    }

    fun isDumpScheduled(): Boolean {
        // hasCallbacks exists only from API 29, so older devices always report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            handler.hasCallbacks(dumpTask)
        } else {
            false
        }
    }

    fun cancelDump() {
        handler.removeCallbacks(dumpTask)
    }

    fun scheduleDump() {
        handler.postDelayed(dumpTask, 300)
    }

    companion object {
        const val TAG = "LogMonitor"

        private fun dumpMainThreadStack() {
            val sb = StringBuilder()
            val mainThread = Looper.getMainLooper().thread
            mainThread.stackTrace.forEach {
                sb.append(it.toString())
                sb.append("\n")
            }
            Log.e(TAG, sb.toString())
        }
    }
}
