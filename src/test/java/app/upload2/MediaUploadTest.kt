package app.upload2

import android.net.Uri
import appenv.AppContext
import appenv.AppInfo
import kotlinx.coroutines.runBlocking
import localapi.FileRoutes
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MediaUploadTest {
    private val app = RuntimeEnvironment.getApplication()

    /** What the app's start installs (its Application is not in the build yet): the application. */
    private fun installAppContext() {
        AppContext.install(Proxy.newProxyInstance(AppInfo::class.java.classLoader, arrayOf(AppInfo::class.java)) { _, method, _ ->
            when (method.returnType) {
                android.app.Application::class.java -> app
                String::class.java -> ""
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as AppInfo)
    }

    @Test
    fun aPickedVideoIsStoredInTheBucketAndRegisteredWithTheServer() = runBlocking {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installAppContext()
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(600_000) { (it % 251).toByte() }) }

        val result = VideoUploadHelper.upload(Uri.fromFile(clip), durationMs = 3000, fileScene = 4)

        assertTrue(result.toString(), result is VideoUploadHelper.UploadResult.Success)
        val success = result as VideoUploadHelper.UploadResult.Success
        val record = LocalApiServer.state.obj("files").getAsJsonObject(success.fileId)
        assertEquals("clip.mp4", record.get("originFileName").asString)
        assertEquals("600000", record.get("size").asString)
        assertEquals(3000, record.get("durationMs").asInt)
        assertEquals(4, record.get("fileScene").asInt)
        val key = record.get("dir").asString + "/" + record.get("fileName").asString
        assertEquals("oss://${FileRoutes.BUCKET}/$key", success.ossPath)
        assertArrayEquals(clip.readBytes(), File(app.filesDir, "oss-standin/${FileRoutes.BUCKET}/$key").readBytes())
    }
}
