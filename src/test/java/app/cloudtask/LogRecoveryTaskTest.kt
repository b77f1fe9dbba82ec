/*
 * Checks that getDayStartTimes turns a time range into the local midnight of every day the range
 * touches. The LogRecoveryTask is built with inert callbacks, because only that method is called.
 */
package app.cloudtask

import app.cloudtask2.LogRecoveryTask
import blackbox.InitConfig
import blackbox.UploadResult
import com.garsaren.blackbox.cloud_task.model.Task
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LogRecoveryTaskTest {
    /**
     * The InitConfig lambdas return an empty string and an all-null UploadResult, and nothing here
     * reaches them.
     */
    private val recovery = LogRecoveryTask(
        InitConfig(false, false, 1, Dispatchers.IO, { _, _, _ -> "" }, { _, _ -> UploadResult(null, null, null) }),
        Task("t", "", "log", "d", 0, 0),
        RuntimeEnvironment.getApplication()
    )

    /**
     * Builds a timestamp in the JVM's default zone. clear() zeroes every field first, so seconds
     * and milliseconds are 0 and at(d, 0) is an exact midnight that can equal the task's results.
     */
    private fun at(day: Int, hour: Int): Long = Calendar.getInstance(TimeZone.getDefault()).apply {
        clear(); set(2024, Calendar.MARCH, day, hour, 0)
    }.timeInMillis

    @Test
    fun everyDayTouchedByTheRangeGivesItsMidnightAndNoDayAfterIt() {
        assertEquals(listOf(at(1, 0)), recovery.getDayStartTimes(at(1, 10), at(1, 11)))
        // A range from day 1 at 10:00 to day 3 at 09:00 yields three midnights, because day 3
        // counts even though the range ends early in it.
        assertEquals(listOf(at(1, 0), at(2, 0), at(3, 0)), recovery.getDayStartTimes(at(1, 10), at(3, 9)))
        // A range ending exactly at a midnight includes that day, since its file may hold lines.
        assertEquals(listOf(at(1, 0), at(2, 0)), recovery.getDayStartTimes(at(1, 10), at(2, 0)))
        // An empty range (end before the start day's midnight) asks for nothing.
        assertEquals(emptyList<Long>(), recovery.getDayStartTimes(at(2, 10), at(1, 10)))
    }
}
