package app.share

import android.Manifest
import android.os.Looper
import app.paging.BaseFragment
import appenv.installTestAppContext
import download.DownloadManager2Test.MediaStoreProvider
import com.pelneren.moss.common.ui.activity.BaseActivity
import java.io.File
import java.time.Duration
import localapi.LocalApiServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaveToAlbumTest {

    class Host : BaseActivity()

    class Page : BaseFragment()

    private val app = RuntimeEnvironment.getApplication()

    private fun openPage(): Page {
        installTestAppContext(app)
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        return Page().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun withStoragePermissionEachValidUrlIsDownloadedIntoTheAlbum() {
        val base = LocalApiServer.start()
        val album = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val saved = ShareVideoUtil.saveImagesInPage(openPage(), listOf("$base/cdn/media/cover.png", "not-a-url", "$base/cdn/media/none.png"))
        waitUntil { saved.isCompleted }

        val uris = saved.getCompleted()
        assertEquals(1, uris.size)
        val expected = File("stubs/localapi/seed/media/cover.png").readBytes()
        assertArrayEquals(expected, album.bytes(uris[0]))
        assertEquals("image/png", album.rows.single().getAsString("mime_type"))
    }

    @Test
    fun withoutStoragePermissionNothingIsDownloadedAndTheUserIsTold() {
        LocalApiServer.start()
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = openPage()
        val saved = ShareVideoUtil.saveImagesInPage(page, listOf("http://localhost/cdn/media/cover.png"))
        val activity = page.requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(saved.isCompleted)
        assertEquals(app.getString(com.example.video.R.string.storage_permission_toast), ShadowToast.getTextOfLatestToast())
    }
}
