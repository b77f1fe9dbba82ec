/*
 * Writes a debug-level Android log line, building the message lazily.
 */
package app.debuglog

import android.util.Log

object DebugLogger {

    fun log(tag: String,
            config: LogConfig2 = LogConfig2(),
            msg: () -> String) {
        Log.d(tag, msg())
    }
}
