/*
 * Holds the tree that prints to logcat.
 */
package app.log.sinks

import android.util.Log
import app.logging2.LogRouter
import com.garsaren.blackbox.logger.LogConfig

/**
 * Trees planted by AppLogger.
 */
object LogEvents {
    /** Prints every line to logcat. */
    class DebugTree : LogRouter.LogTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?, config: LogConfig?) {
            // The tag falls back to the config's global tag and then to an empty string;
            // Log.println writes at the given priority without any Log.isLoggable check.
            Log.println(priority, tag ?: config?.globalTag ?: "", message)
        }
    }
}
