/*
 * Runs a log upload task end to end, with the local API server playing the backend. BlackBox is
 * set up again with a request function that goes through NetworkManager and an upload function
 * that reads the zip in memory. A disk log tree then receives two lines at different levels. The
 * test creates a task for the last minute, asks BlackBox to fetch tasks for the device, and polls
 * the server's stored task until it is FINISHED. Finally it checks the single uploaded file.
 */
package app.cloudtask

import app.holder.BuiltInTrees
import app.logging.FetchTaskReq
import app.logging2.AppLogger
import app.logging2.LogLevel
import blackbox.BlackBox
import blackbox.DiskLogConfig
import blackbox.InitConfig
import blackbox.UploadResult
import com.garsaren.blackbox.cloud_task.model.CreateTaskReq
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import network.NetworkInitTask
import network.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class CloudLogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aLogTaskFromTheServerUploadsThatDaysDiskLogAndReportsItFinished() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        val uploaded = mutableListOf<String>()
        // The start (MossLogInitTask) set BlackBox up with the app's upload; set it up afresh with the test's.
        BlackBox::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(BlackBox, false)
        BlackBox.init(app, InitConfig(
            debug = false, isOversea = false, clientAppId = 7, dispatchIO = Dispatchers.IO,
            requestBlock = { url, headers, body -> NetworkManager.postJsonRaw(url, data = body, headers = headers)?.body() ?: "" },
            uploadFile = { file, _ ->
                ZipFile(file).use { zip -> zip.entries().toList().forEach { uploaded += zip.getInputStream(it).reader().readText() } }
                UploadResult("oss://logs/${file.name}", null, null)
            }
        ))
        val logDir = File(app.cacheDir, "logan_test")
        AppLogger.plant(BuiltInTrees.LoganTree(context = app, diskConfig = DiskLogConfig("1", logDir, "0123456789abcdef", "fedcba9876543210")))
        AppLogger.log(LogLevel.INFO, "Upload", "user tapped upload")
        // DEBUG is below the tree's level, so this line must not reach the upload.
        AppLogger.log(LogLevel.DEBUG, "Upload", "below the tree's level")

        // Works in seconds, not milliseconds: the task covers the last 60 seconds.
        val now = System.currentTimeMillis() / 1000
        val task = runBlocking { BlackBox.createTask(CreateTaskReq(taskType = "log", deviceId = "device-1", startTime = now - 60, endTime = now)) }
        assertNotNull(task)
        BlackBox.send(FetchTaskReq("device-1"))

        val stored = LocalApiServer.state.obj("cloud_tasks").getAsJsonObject(task!!.taskIdValue)
        val deadline = System.currentTimeMillis() + 10_000
        // The task runs asynchronously, so the stored status is polled every 50 ms for up to 10
        // seconds.
        while (stored.get("status").asString != "FINISHED" && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The stored task serves as the failure message, which shows its state if it never
        // finished.
        assertEquals(stored.toString(), "FINISHED", stored.get("status").asString)
        assertTrue((stored.get("result") as JsonObject).get("originFileUrl").asString.startsWith("oss://logs/"))
        assertEquals(1, uploaded.size)
        assertTrue(uploaded[0].contains("user tapped upload"))
        assertTrue(!uploaded[0].contains("below the tree's level"))
    }
}
