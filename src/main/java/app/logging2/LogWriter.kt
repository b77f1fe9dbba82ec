/*
 * Forwards one line to a LogTarget at debug or error level, with no config.
 */
package app.logging2

/**
 * Writes one line to the given log target.
 */
object LogWriter {
    fun debug(logger: LogTarget, tag: String, message: String) = logger.debug(tag, message)

    fun error(logger: LogTarget, tag: String, message: String) = logger.error(tag, message)
}
