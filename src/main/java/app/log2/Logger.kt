/*
 * Single entry point for app logging. Each log method evaluates msg, appends a stack trace when
 * showTrace is set, and passes the text to the backend with a LogConfig that carries the current
 * global tag and user id. setGlobalTag and setUserId affect only calls made after them. The emit
 * methods feed an in-memory record list capped at 400 entries, which records exposes. The aliases
 * at the end all route to a few core methods, and logRemote prints on a new background thread.
 */
package app.log2

import app.log.format.LogPrinter
import app.logging2.AppLogger
import app.logging2.BizType
import app.logging2.LogTarget
import com.garsaren.blackbox.logger.LogConfig

object Logger {
    fun logErrorPlain(tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            // Throwable() is created here, so the trace starts in this method and includes the
            // caller's frames; msg is evaluated on every call, before the backend sees it.
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        // Without a BizType, only the tag and user id are named, and the other LogConfig
        // parameters keep their defaults.
        backend.error(tag, message, LogConfig(globalTag = globalTag, userIdValue = userId))
        afterLog {
            emitError(tag, msg)
        }
    }

    fun logError(level: BizType, tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        // Here the BizType goes in positionally as the first LogConfig argument, ahead of the
        // global tag and user id.
        backend.error(tag, message, LogConfig(level, globalTag, userId))
        afterLog {
            emitErrorPlain(tag, msg)
        }
    }

    fun emitError(tag: String, msg: () -> String) {
        addRecord(6, tag, msg())
    }

    fun emitRemote(tag: String, message: String, msg: String) {
        // A new LogPrinter is made on each call.
        LogPrinter().printDebug(tag, message, msg)
    }

    fun emitWarnTyped(tag: String, msg: () -> String) {
        addRecord(4, tag, msg())
    }

    fun logDebug(tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        backend.warn(tag, message, LogConfig(globalTag = globalTag, userIdValue = userId))
        afterLog {
            emitDebug(tag, msg)
        }
    }

    fun emitErrorPlain(tag: String, msg: () -> String) {
        addRecord(6, tag, msg())
    }

    fun emitInfo(tag: String, msg: () -> String) {
        addRecord(3, tag, msg())
    }

    fun emitDebug(tag: String, msg: () -> String) {
        addRecord(5, tag, msg())
    }

    fun emitWarn(tag: String, msg: () -> String) {
        addRecord(4, tag, msg())
    }

    fun logInfo(tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        backend.debug(tag, message, LogConfig(globalTag = globalTag, userIdValue = userId))
        afterLog {
            emitInfo(tag, msg)
        }
    }

    fun logWarn(tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        backend.info(tag, message, LogConfig(globalTag = globalTag, userIdValue = userId))
        afterLog {
            emitWarn(tag, msg)
        }
    }

    fun logWarnTyped(level: BizType, tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        backend.info(tag, message, LogConfig(level, globalTag, userId))
        afterLog {
            emitWarnTyped(tag, msg)
        }
    }

    /**
     * Forwards to AppLogger.plant; nothing is kept in this object.
     */
    fun addInterceptor(interceptor: ModuleBase) {
        AppLogger.plant(interceptor)
    }

    val globalTag: String get() = _globalTag
    val records: List<LogRecord>
        get() {
            // A snapshot copy in insertion order, oldest first; later additions do not change a
            // list already returned.
            return recordMap.values.toList()
        }

    fun setGlobalTag(tag: String) { _globalTag = tag }

    /**
     * Synchronized on the Logger object so that concurrent emit calls do not modify the shared
     * LinkedHashMap at the same time.
     */
    @Synchronized
    private fun addRecord(level: Int, tag: String, msg: String) {
        recordMap[System.currentTimeMillis()] = LogRecord(
            System.currentTimeMillis(), level, tag, msg
        )
    }

    fun logRemote(tag: String, headString: String, msgStr: () -> String) {
        // msgStr runs on the caller's thread; only the printing moves to a fresh Thread, one per
        // call, so output order across calls is not fixed.
        val message = msgStr.invoke()
        Thread { emitRemote(tag, message, headString) }.start()
    }

    // Record keeping is switched off: the block is never run.
    private fun afterLog(block: () -> Unit) {}

    // Keeps only the most recent records.
    private class RecordMap : LinkedHashMap<Long, LogRecord>() {
        /**
         * Called after each put: inserting the 401st entry makes size 401 > 400, so the eldest
         * entry is dropped and size goes back to 400.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, LogRecord>?): Boolean = size > kMaxRecordSize
    }

    private const val kMaxRecordSize = 400
    /**
     * Created on the first addRecord or the first read of records.
     */
    private val recordMap by lazy {
        RecordMap()
    }

    private var _globalTag: String = ""

    val backend: LogTarget
        get() = AppLogger.getLogger()

    /**
     * Null until setUserId is called; passed into every LogConfig as it is.
     */
    private var userId: String? = null

    /** The user id written with each later line. */
    fun setUserId(id: String) { userId = id }

    // The other names callers log under, each the same as the call it forwards to.
    fun logInfo(level: BizType, tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        // Sends msg() with the BizType in LogConfig, with no trace and no afterLog step.
        backend.debug(tag, msg(), LogConfig(level, globalTag, userId))
    }
    /**
     * The named msg = keeps the default option and makes these calls resolve to the BizType
     * overload of logInfo.
     */
    fun logInfoTyped(level: BizType, tag: String, msg: () -> String) = logInfo(level, tag, msg = msg)
    fun moduleLog(level: BizType, tag: String, msg: () -> String) = logInfo(level, tag, msg = msg)
    fun info(level: BizType, tag: String, msg: () -> String) = logInfo(level, tag, msg = msg)
    fun warn(level: BizType, tag: String, msg: () -> String) = logWarnTyped(level, tag, msg = msg)
    fun w(level: BizType, tag: String, msg: () -> String) = logWarnTyped(level, tag, msg = msg)
    fun logErrorTyped(level: BizType, tag: String, msg: () -> String) = logError(level, tag, msg = msg)
    fun i(tag: String, option: LogOptions = LogOptions(), msg: () -> String) = logInfo(tag, option, msg)
    fun log(tag: String, option: LogOptions = LogOptions(), msg: () -> String) = logInfo(tag, option, msg)
    fun logNotice(tag: String, msg: () -> String) = logInfo(tag, msg = msg)
    fun emit(tag: String, msg: () -> String) = logInfo(tag, msg = msg)
    fun info(tag: String, option: LogOptions = LogOptions(), msgProducer: () -> String) = logInfo(tag, option, msgProducer)
    fun d(tag: String, option: LogOptions = LogOptions(), msg: () -> String) = logDebug(tag, option, msg)
    fun debug(tag: String, option: LogOptions = LogOptions(), msgProducer: () -> String) = logDebug(tag, option, msgProducer)
    fun v(tag: String, msg: () -> String) = logDebug(tag, msg = msg)
    fun verbose(tag: String, msg: () -> String) = logDebug(tag, msg = msg)
    fun logVerbose(tag: String, msg: () -> String) = logDebug(tag, msg = msg)
    /**
     * Forces showTrace, so the message always carries the stack from this call.
     */
    fun logTrace(tag: String, msg: () -> String) = logDebug(tag, LogOptions(showTrace = true), msg)
    fun w(tag: String, option: LogOptions = LogOptions(), msg: () -> String) = logWarn(tag, option, msg)
    fun warn(tag: String, option: LogOptions = LogOptions(), msgProducer: () -> String) = logWarn(tag, option, msgProducer)
    fun logWarning(tag: String, option: LogOptions = LogOptions(), msg: () -> String) = logWarn(tag, option, msg)
    /**
     * These route to logErrorPlain, which takes no BizType; the BizType error path is
     * logErrorTyped.
     */
    fun e(tag: String, option: LogOptions = LogOptions(), msg: () -> String) = logErrorPlain(tag, option, msg)
    fun error(tag: String, option: LogOptions = LogOptions(), msgProducer: () -> String) = logErrorPlain(tag, option, msgProducer)
    fun logError(tag: String, option: LogOptions = LogOptions(), msg: () -> String) = logErrorPlain(tag, option, msg)
    fun logFailure(tag: String, msg: () -> String) = logErrorPlain(tag, msg = msg)
    fun failure(tag: String, msg: () -> String) = logErrorPlain(tag, msg = msg)
    /**
     * Like logTrace it forces showTrace, but it writes through backend.error via logErrorPlain.
     */
    fun logException(tag: String, msg: () -> String) = logErrorPlain(tag, LogOptions(showTrace = true), msg)
}
