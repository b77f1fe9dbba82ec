/*
 * Uploads a local video through the upload helper against the local API server and checks both
 * ends. On the server side, it checks the file record that was registered. On the storage side, it
 * checks the bytes written to the bucket's copy under the app's files directory. The network and
 * the test app context are set up first. The upload manager's static client is then cleared by
 * reflection, so it is built again for this application.
 */
package app.upload2

import android.net.Uri
import appenv.installTestAppContext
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

@RunWith(RobolectricTestRunner::class)
class MediaUploadTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPickedVideoIsStoredInTheBucketAndRegisteredWithTheServer() = runBlocking {
        LocalApiServer.start()
        // The network is initialised before the upload helper makes any request.
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        // The OSS client lives for the process, on the files of the app it began with: as at a process start, there is none.
        OSSUploadManager::class.java.getDeclaredField("ossClient").apply { isAccessible = true }.set(null, null)
        // 600,000 bytes cycling through 0..250, so a shifted or truncated copy fails the byte
        // comparison below.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(600_000) { (it % 251).toByte() }) }

        val result = VideoUploadHelper.upload(Uri.fromFile(clip), durationMs = 3000, fileScene = 4)

        // On failure, the result's text becomes the assertion message.
        assertTrue(result.toString(), result is VideoUploadHelper.UploadResult.Success)
        val success = result as VideoUploadHelper.UploadResult.Success
        val record = LocalApiServer.state.obj("files").getAsJsonObject(success.fileId)
        assertEquals("clip.mp4", record.get("originFileName").asString)
        // The server keeps the size as a string.
        assertEquals("600000", record.get("size").asString)
        assertEquals(3000, record.get("durationMs").asInt)
        assertEquals(4, record.get("fileScene").asInt)
        // The object key joins the record's dir and fileName with a slash; both the returned path
        // and the stored copy are checked against it.
        val key = record.get("dir").asString + "/" + record.get("fileName").asString
        assertEquals("oss://${FileRoutes.BUCKET}/$key", success.ossPath)
        assertArrayEquals(clip.readBytes(), File(app.filesDir, "oss-standin/${FileRoutes.BUCKET}/$key").readBytes())
    }
}
