package app.log2

import app.log.format.LogPrinter
import app.logging2.LogTarget
import app.logging2.WalletImpl
import blackbox.BlackBox
import com.garsaren.blackbox.logger.LogConfig
import com.pelneren.moss.common.util.runTask

/**
 * Each log call writes to the backend now; the in-memory record path goes through afterLog.
 */
object Logger {
    fun logErrorPlain(tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            // Throwable is made here, so the trace starts inside this method and includes the
            // caller.
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        // The global tag is read at call time, so setGlobalTag affects only later calls.
        backend.error(tag, message, LogConfig(globalTag = globalTag))
        afterLog {
            emitError(tag, msg)
        }
    }

    fun logError(level: WalletImpl, tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        backend.error(tag, message, LogConfig(level, globalTag))
        afterLog {
            emitErrorPlain(tag, msg)
        }
    }

    fun emitError(tag: String, msg: () -> String) {
        addRecord(6, tag, msg())
    }

    /**
     * headString from logRemote arrives here as msg and message as the third argument.
     */
    fun emitRemote(tag: String, message: String, msg: String) {
        LogPrinter.printDebug(backend.delegate(), tag, message, msg)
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
        // logDebug writes at the backend's warn level.
        backend.warn(tag, message, LogConfig(globalTag = globalTag))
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
        // logInfo writes at the backend's debug level.
        backend.debug(tag, message, LogConfig(globalTag = globalTag))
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
        // logWarn and logWarnTyped write at the backend's info level.
        backend.info(tag, message, LogConfig(globalTag = globalTag))
        afterLog {
            emitWarn(tag, msg)
        }
    }

    fun logWarnTyped(level: WalletImpl, tag: String, option: LogOptions = LogOptions(), msg: () -> String) {
        val message = if (option.showTrace) {
            msg() + "\nTrace:${Throwable().stackTraceToString()}"
        } else {
            msg()
        }
        backend.info(tag, message, LogConfig(level, globalTag))
        afterLog {
            emitWarnTyped(tag, msg)
        }
    }

    fun addInterceptor(interceptor: ModuleBase) {
        BlackBox.getSettings().addInterceptor(interceptor)
    }

    val globalTag: String get() = _globalTag
    val records: List<LogRecord>
        get() {
            // A snapshot copy in insertion order, oldest first.
            return recordMap.values.toList()
        }

    fun setGlobalTag(tag: String) { _globalTag = tag }

    /**
     * Synchronized because callers may log from several threads into the same map.
     */
    @Synchronized
    private fun addRecord(level: Int, tag: String, msg: String) {
        // Keyed by millisecond time, so two records in the same millisecond keep only the later
        // one.
        recordMap[System.currentTimeMillis()] = LogRecord(
            System.currentTimeMillis(), level, tag, msg
        )
    }

    fun logRemote(tag: String, headString: String, msgStr: () -> String) {
        // The message is built on the caller's thread; only the print runs in runTask.
        val message = msgStr.invoke()
        runTask {
            emitRemote(tag, message, headString)
        }
    }

    // Record keeping is switched off: the block is never run.
    private fun afterLog(block: () -> Unit) {}

    // Keeps only the most recent records.
    private class RecordMap : LinkedHashMap<Long, LogRecord>() {
        /**
         * After each insert the oldest entry is dropped once size passes 400, e.g. the 401st add
         * leaves 400.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, LogRecord>?): Boolean = size > kMaxRecordSize
    }

    private const val kMaxRecordSize = 400
    private val recordMap by lazy {
        RecordMap()
    }

    private var _globalTag: String = ""

    val backend: LogTarget
        get() = BlackBox.getDefaultLogger()
}
