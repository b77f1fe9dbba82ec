/*
 * Wraps the static Logan logger in an instance. write passes each line and its level to Logan.w,
 * and both flush methods call Logan.f. getLogFiles drops any day whose file is missing or is not a
 * regular file, so its result can be shorter than the list of days.
 */
package app.sink

import blackbox.DiskLogConfig
import com.dianping.logan.Logan
import java.io.File
import java.io.Flushable

/**
 * The disk log behind LoganTree: lines go to Logan, which keeps one file a day under the config's
 * cache dir.
 */
class FileSink(val config: DiskLogConfig) : Flushable {
    fun write(log: String, level: Int) = Logan.w(log, level)

    override fun flush() = Logan.f()

    /** Written out when the app leaves the foreground, so a killed process loses little. */
    fun leaveForegroundFlush() = Logan.f()

    /** The existing log files of the given days, each named by its local midnight in ms. */
    fun getLogFiles(days: List<String>): List<File> =
        days.mapNotNull { day -> Logan.getLogFile(day)?.takeIf { it.isFile } }
}
