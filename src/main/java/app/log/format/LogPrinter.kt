/*
 * Forwards JSON log requests to AppLogger.logJson, with one method per LogLevel. Tag, head text,
 * JSON body and optional config are passed through unchanged.
 */
package app.log.format

import app.logging2.AppLogger
import app.logging2.LogLevel
import com.garsaren.blackbox.logger.LogConfig

class LogPrinter {
    fun printInfo(tag: String? = null, headString: String = "", jsonString: String, config: LogConfig? = null) {
        AppLogger.logJson(LogLevel.INFO, tag, headString, jsonString, config)
    }

    /**
     * Here jsonString comes before headString, unlike in the sibling methods, so positional
     * callers must use this order.
     */
    fun printDebug(tag: String? = null, jsonString: String, headString: String = "", config: LogConfig? = null) {
        AppLogger.logJson(LogLevel.DEBUG, tag, headString, jsonString, config)
    }

    fun printWarn(tag: String? = null, headString: String = "", jsonString: String, config: LogConfig? = null) {
        AppLogger.logJson(LogLevel.WARN, tag, headString, jsonString, config)
    }

    fun printError(tag: String? = null, headString: String = "", jsonString: String, config: LogConfig? = null) {
        AppLogger.logJson(LogLevel.ERROR, tag, headString, jsonString, config)
    }

    fun printVerbose(tag: String? = null, headString: String = "", jsonString: String, config: LogConfig? = null) {
        AppLogger.logJson(LogLevel.VERBOSE, tag, headString, jsonString, config)
    }
}
