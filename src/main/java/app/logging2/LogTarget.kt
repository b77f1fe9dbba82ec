/*
 * Declares a log target with one call per level, and a fallback that sends each level to
 * AppLogger.log with the matching LogLevel, passing the optional config through. A call to
 * log(tag, msg) without a level is written as info.
 */
package app.logging2

import com.garsaren.blackbox.logger.LogConfig

/**
 * Where Logger writes; one call per level.
 */
interface LogTarget {
    /**
     * config defaults to null, so callers may pass only tag and message; an override keeps this
     * default, since Kotlin overrides can't declare their own.
     */
    fun verbose(tag: String, msg: String, config: LogConfig? = null)
    fun debug(tag: String, msg: String, config: LogConfig? = null)
    fun info(tag: String, msg: String, config: LogConfig? = null)
    fun warn(tag: String, msg: String, config: LogConfig? = null)
    fun error(tag: String, msg: String, config: LogConfig? = null)
    fun log(tag: String, msg: String) = info(tag, msg)
}

/**
 * Sends each level to AppLogger, which hands it to the planted trees.
 */
class FallbackLogTarget : LogTarget {
    override fun verbose(tag: String, msg: String, config: LogConfig?) = AppLogger.log(LogLevel.VERBOSE, tag, msg, config = config)
    override fun debug(tag: String, msg: String, config: LogConfig?) = AppLogger.log(LogLevel.DEBUG, tag, msg, config = config)
    override fun info(tag: String, msg: String, config: LogConfig?) = AppLogger.log(LogLevel.INFO, tag, msg, config = config)
    override fun warn(tag: String, msg: String, config: LogConfig?) = AppLogger.log(LogLevel.WARN, tag, msg, config = config)
    override fun error(tag: String, msg: String, config: LogConfig?) = AppLogger.log(LogLevel.ERROR, tag, msg, config = config)
}
