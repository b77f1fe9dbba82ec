/*
 * Runs a cloud task that gathers local log files for a requested time span, zips them and uploads
 * the archive through the upload callback held in the init config. execute scales the task's range
 * to milliseconds, turns it into local day-start stamps used as keys to fetch files from the
 * registered sink, flushes the sink, builds the zip in a cache subfolder, and maps each outcome to
 * a FINISHED or FAILED result.
 */
package app.cloudtask2

import android.content.Context
import app.logging.EventStatus
import app.logging.ExecuteTaskResult
import app.logging.LogRecoveryData
import app.holder.SinkRegistry
import blackbox.InitConfig
import com.garsaren.blackbox.cloud_task.model.Task
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.delay

class LogRecoveryTask(private val config: InitConfig, task: Task, context: Context) :
    BaseTaskExecutor(task, context) {
    override suspend fun execute(): ExecuteTaskResult {
        // Without a registered sink the task fails at once, before any range or file work.
        val logSink = SinkRegistry.getInstance() ?: return ExecuteTaskResult(task, EventStatus.FAILED, errMsg = "logan not init")
        val (startTime, endTime) = normalizeRange(task.startTimeValue, task.endTimeValue)
        val times = getDayStartTimes(startTime, endTime)
        // Stamps are passed as decimal strings; an empty file list ends the task as FAILED.
        val files = logSink.getLogFiles(times.map { it.toString() })
        if (files.isEmpty()) {
            return ExecuteTaskResult(task, EventStatus.FAILED, errMsg = "logan file not exist")
        }
        logSink.flush()
        // Waits 200 ms after flushing so buffered data has time to reach the files before they are
        // zipped.
        delay(200)

        val uploadFile = try {
            // A missing archive makes check throw, which is caught below, so every archive error
            // yields FAILED instead of propagating.
            archiveLogs(files).apply { check(exists()) { "log archive not exists" } }
        } catch (exception: Exception) {
            return ExecuteTaskResult(task, EventStatus.FAILED, errMsg = "Failed to create log archive: ${exception.message}")
        }

        return try {
            val result = config.uploadFile.invoke(uploadFile, emptyMap())
            // FINISHED only when the result reports a path, which the non-null assertion relies
            // on; exceptions from the callback also become FAILED.
            if (result.hasOssPath()) {
                ExecuteTaskResult(task, EventStatus.FINISHED, data = LogRecoveryData(result.ossPath!!))
            } else {
                ExecuteTaskResult(task, EventStatus.FAILED, errMsg = "Upload failed: ${result.errMsg}")
            }
        } catch (exception: Exception) {
            ExecuteTaskResult(task, EventStatus.FAILED, errMsg = "Failed to upload log archive: ${exception.message}")
        }
    }

    private fun archiveLogs(files: List<File>): File {
        return zipLogFiles(files)
    }

    /**
     * Returns the local midnight of each day the range touches, inclusive. Example: start 10:00 on
     * day 1, end 12:00 on day 3 gives midnights of days 1, 2 and 3; the loop exits after stepping
     * to day 4, whose stamp exceeds end.
     */
    fun getDayStartTimes(startTime: Long, endTime: Long): List<Long> {
        val list = mutableListOf<Long>()
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis = startTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        //add first day start stamp
        val firstStamp = calendar.timeInMillis
        if (firstStamp <= endTime) {
            list.add(firstStamp)
        }
        while (calendar.timeInMillis < endTime) {
            //add full days
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val nextStamp = calendar.timeInMillis
            if (nextStamp <= endTime) {
                list.add(nextStamp)
            }
        }
        return list
    }

    private fun zipLogFiles(inputFiles: List<File>): File {
        // The name joins client app id, device id and current millis; an existing file of that
        // name gets up to three delete attempts, stopping at the first success.
        val zipFile = File(getLogDir(), config.clientAppId.toString() + "_" + task.deviceIdValue + "_" + System.currentTimeMillis() + ".zip")
        if (zipFile.exists()) {
            for (index in 0..2) {
                val deleted = try {
                    zipFile.delete()
                } catch (_: Exception) {
                    false
                }
                if (deleted) {
                    break
                }
            }
        }

        java.util.zip.ZipOutputStream(zipFile.outputStream()).use { zipOut ->
            for (file in inputFiles) {
                // Missing or non-regular inputs are skipped, and entries use the bare file name.
                if (!file.exists() || !file.isFile) continue
                val entry = java.util.zip.ZipEntry(file.name)
                zipOut.putNextEntry(entry)
                file.inputStream().use { input ->
                    input.copyTo(zipOut)
                }
                zipOut.closeEntry()
            }
        }

        return zipFile
    }

    private fun getLogDir(): File {
        val baseDir = context.externalCacheDir ?: context.cacheDir
        val logDir = File(baseDir, "logan")
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        return logDir
    }

    private fun normalizeRange(startTime: Long, endTime: Long): Pair<Long, Long> {
        // Task times are seconds scaled to milliseconds, with zero meaning unset; an unset side
        // copies the other, and a start after end moves end onto start, so (5, 3) becomes (5000,
        // 5000).
        var start = if (startTime != 0L) startTime * 1000 else 0L
        var end = if (endTime != 0L) endTime * 1000 else 0L
        if (start == 0L || end == 0L) {
            if (start == 0L) {
                start = end
            } else if (end == 0L) {
                end = start
            }
        } else if (start > end) {
            end = start
        }
        return start to end
    }

    companion object {
        private val TAG = "LogRecoveryTask"
    }
}
