/*
 * Robolectric tests for DownloadManager2 that serve a clip from a loopback HTTP server, install a
 * media store provider under the authority "media", and record the listener's callbacks in order.
 * downloadClip is the shared path: it starts the server and the app's network and context, starts
 * one download, blocks until it completes or fails, stops the server and returns the provider, the
 * events and the task given to onFileReady. The tests then check the event order, the bytes in the
 * provider's file and the row values the download wrote.
 */
package download

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.download.DownloadTask
import appenv.installTestAppContext
import com.sun.net.httpserver.HttpServer
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadManager2Test {
    private val app = RuntimeEnvironment.getApplication()

    /** The device's media store: rows are files under the app's cache dir. */
    class MediaStoreProvider : ContentProvider() {
        // Each insert appends a copy of the values; a row's number is its 1-based position, which
        // insert puts in the returned uri and update reads back.
        val rows = mutableListOf<ContentValues>()
        private fun file(uri: Uri) = File(context!!.cacheDir, "media-" + uri.lastPathSegment)
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += ContentValues(values)
            return Uri.parse("content://media/external/video/media/${rows.size}")
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            // A uri ending in "1" updates rows[0]; putAll merges, so a later update such as
            // is_pending overrides the earlier value.
            rows[uri.lastPathSegment!!.toInt() - 1].putAll(values); return 1
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        fun bytes(uri: Uri) = file(uri).readBytes()
        // Queries return no cursor and deletes remove nothing.
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri) = "video/mp4"
    }

    private data class Run(val media: MediaStoreProvider, val events: List<String>, val ready: DownloadTask?)

    /** Serves [video] as video/mp4 and downloads it to the media store. */
    private fun downloadClip(video: ByteArray): Run {
        /**
         * Port 0 lets the system pick a free port, which the url below reads back from
         * cdn.address.
         */
        val cdn = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/clip.mp4") { ex ->
                ex.responseHeaders.add("Content-Type", "video/mp4")
                // The content length sent is exactly video.size, and the body is closed after one
                // write.
                ex.sendResponseHeaders(200, video.size.toLong()); ex.responseBody.use { it.write(video) }
            }
            start()
        }
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)

        val events = mutableListOf<String>()
        var ready: DownloadTask? = null
        val done = CountDownLatch(1)
        val url = "http://localhost:${cdn.address.port}/clip.mp4"
        DownloadManager2.obtain().download(url, object : DownloadListenerImpl() {
            // Consecutive progress callbacks collapse into one "progress" entry, so a run of any
            // length compares equal to a fixed list.
            override fun onProgress(downloadTask: DownloadTask) { if (events.lastOrNull() != "progress") events += "progress" }
            override fun onFileReady(downloadTask: DownloadTask) { events += "ready"; ready = downloadTask }
            override fun onComplete(downloadTask: DownloadTask) { events += "complete"; done.countDown() }
            // Failure counts down too, so a failed download ends the wait and shows up in events
            // instead of timing out.
            override fun onFailed(downloadTask: DownloadTask, errorMessage: String) { events += "failed: $errorMessage"; done.countDown() }
        })
        /**
         * Fails if neither callback arrives within 10 seconds.
         */
        assertTrue(done.await(10, TimeUnit.SECONDS))
        cdn.stop(0)
        return Run(media, events, ready)
    }

    @Test
    fun aVideoIsSavedToTheMediaStoreWithProgressThenReadyThenComplete() {
        // A repeating pattern of it % 97 makes shifted or missing bytes show up in the array
        // comparison.
        val video = ByteArray(200_000) { (it % 97).toByte() }
        val (media, events, ready) = downloadClip(video)

        assertEquals(listOf("progress", "ready", "complete"), events)
        assertEquals(100, ready!!.progress)
        assertArrayEquals(video, media.bytes(ready.uri!!))
        assertEquals("video/mp4", media.rows[0].getAsString("mime_type"))
        // 0 means the finished row was taken out of the pending state after the write.
        assertEquals(0, media.rows[0].getAsInteger("is_pending"))
    }

    @Test
    fun theReadyTaskHandsNoFileThatWasNeverWritten() {
        val video = ByteArray(50_000) { (it % 89).toByte() }
        val ready = downloadClip(video).ready!!
        // file may be null; only when it is given must it hold the served bytes.
        ready.file?.let { assertArrayEquals(video, it.readBytes()) }
    }
}
