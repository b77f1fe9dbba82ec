/*
 * Sends application log calls to LogRouter and never lets a logging failure reach the caller,
 * because every exception is caught. init stores the config and clears all planted trees, so
 * anything planted earlier is dropped. getLogger reads config.debug later to decide whether to
 * plant a debug tree. JSON messages are first turned into a box of lines by JsonFormatter.
 */
package app.logging2

import android.content.Context
import blackbox.InitConfig
import app.log.format.JsonFormatter
import app.log.sinks.LogEvents
import app.holder.SinkRegistry
import com.garsaren.blackbox.logger.LogConfig

object AppLogger : LogSink {

    @JvmField
    var config: InitConfig? = null

    fun init(context: Context, config: InitConfig) {
        this.config = config
        clear()
    }

    override fun plant(tree: LogRouter.LogTree) = LogRouter.plant(tree)

    override fun uproot(tree: LogRouter.LogTree) = LogRouter.uproot(tree)

    override fun clear() = LogRouter.clear()

    override fun flush() {
        // If getInstance returns null, flush does nothing.
        SinkRegistry.getInstance()?.flush()
    }

    override fun getTrees(): List<LogRouter.LogTree> = LogRouter.trees()

    override fun getTreeCount(): Int = LogRouter.treeCount()

    fun log(
        level: LogLevel,
        tag: String?,
        message: String,
        throwable: Throwable? = null,
        config: LogConfig? = null,
        vararg args: Any?
    ) {
        val logPriority = level.value
        try {
            // A non-null tag goes through LogRouter.tagged; otherwise the untagged LogRouter calls
            // are used. In both cases the throwable variant is chosen only when a throwable is
            // passed.
            if (tag != null) {
                val logger = LogRouter.tagged(tag)
                if (throwable != null) logger.logThrowable(logPriority, throwable, message, config, *args)
                else logger.log(logPriority, message, config, *args)
            } else {
                if (throwable != null) LogRouter.logThrowable(logPriority, throwable, message, config, *args)
                else LogRouter.log(logPriority, message, config, *args)
            }
        } catch (e: Exception) {
        }
    }

    fun logJson(level: LogLevel, tag: String?, headString: String, jsonString: String, config: LogConfig?) {
        try {
            // The formatted box lines are joined with newlines so the whole box goes out as one
            // log message.
            val formatted = JsonFormatter.formatBox(tag, headString, jsonString).joinToString("\n")
            log(level, tag, formatted, config = config)
        } catch (e: Exception) {
            // If formatting throws, the exception is logged at ERROR level. That call also
            // swallows its own failures.
            log(LogLevel.ERROR, tag, "Failed to format JSON log: ${e.message}", e, config)
        }
    }

    // Plants a debug tree when no tree is planted and debugging is enabled.
    fun getLogger(): LogTarget {
        // A debug tree is planted only when no tree exists and config is set with debug true. A
        // null config plants nothing. fallbackLogger is returned in every case.
        if (getTreeCount() == 0) {
            val c = config
            if (c?.debug == true) {
                LogRouter.plant(LogEvents.DebugTree())
            }
        }
        return fallbackLogger
    }

    @JvmField
    val fallbackLogger: LogTarget = FallbackLogTarget()
}
