/*
 * Checks the detail page's more sheet against the local API server that DetailTestEnv starts
 * before each test and ends after it. Each test opens a detail page for a seeded video id from
 * DetailRepo, clicks its more button and waits for the DetailVideoMoreDialog before clicking one
 * of its rows. The share test reads the ACTION_SEND intent and matches its link against the share
 * record the server stored. The download tests check the rows saved through a MediaStoreProvider
 * and the toasts shown with storage permission granted or denied, including the result a caller of
 * ShareDownloadService gets.
 */
package share

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.feed3.toDisplayItemAt
import annotations.ClaymoreServiceLoader
import app.imagedownload.DetailVideoMoreDialog
import com.pelneren.moss.business.share.api.ShareDownloadService
import com.example.video.R
import detail.DetailTestEnv
import detail.openDetailPage
import detail.databinding.DetailVideoMoreDialogBinding
import detail.repo.DetailRepo
import download.DownloadManager2Test.MediaStoreProvider
import java.io.File
import localapi.LocalApiServer
import network.NetworkManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The detail page's more sheet, opened from the page's more button: its share row hands the
 * server's share link on (job 105), its download row saves to the album (job 109).
 */
@RunWith(RobolectricTestRunner::class)
class MoreSheetShareTest {
    /**
     * The Robolectric application, used for the test env, permissions and string lookups.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = DetailTestEnv.start(app)

    @After
    fun tearDown() = DetailTestEnv.end()

    /** The more sheet of a video's detail page (opened through the registry as a feed tap opens it), from the page's more button. */
    private fun moreSheetOf(id: String): DetailVideoMoreDialog {
        // Throws at the !! if the repo returns no data or feed for the id.
        val page = openDetailPage(app, DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!.toDisplayItemAt())
        page.requireView().findViewById<View>(R.id.detail_video_item_fragment_detail_right_more_iv)!!.performClick()
        // A lambda, not a value, because the sheet is added only after the click, so each poll
        // looks it up again.
        val sheet = { page.childFragmentManager.findFragmentByTag("DetailVideoMoreDialog") as DetailVideoMoreDialog? }
        // Waits until the sheet is resumed, so its binding and rows exist when the test reads
        // them.
        DetailTestEnv.waitUntil { sheet()?.isResumed == true }
        return sheet()!!
    }

    /**
     * Casts the sheet's binding to its generated type so the rows can be reached by name.
     */
    private val DetailVideoMoreDialog.views get() = binding as DetailVideoMoreDialogBinding

    @Test
    fun theShareRowsMoreOpensTheSystemSheetWithTheServersLink() {
        val sheet = moreSheetOf("7002")
        val row = sheet.views.watermarkRules
        // Measures and lays the row out at 2000 by 200 before its children are read.
        row.measure(0, 0)
        row.layout(0, 0, 2000, 200)
        // Every child must be a TextView or the cast throws.
        val items = (0 until row.childCount).map { row.getChildAt(it) as TextView }
        // single throws unless exactly one child reads "more".
        items.single { it.text == "more" }.performClick()
        val activity = sheet.requireActivity()
        // The send intent is not started on the click itself, so the test polls until one is
        // recorded.
        DetailTestEnv.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // Takes the recorded intent off the queue.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The link ends in the share id the server keeps for this video and sharer.
        val share = LocalApiServer.state.snapshot("shares").asJsonObject.entrySet()
            .single { it.value.asJsonObject.get("video_id").asString == "7002" && it.value.asJsonObject.get("user_id").asString == "u-1001" }
        // Expected link: base url, the share path, the share id, then the source-scene query.
        assertEquals("${NetworkManager.baseUrl}/share/ai-video/${share.key}?source-scene=shared", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theDownloadRowSavesTheServersFileToTheAlbumOnlyWithStoragePermission() {
        // Registers the media-store provider under the authority "media", so saves land in its
        // rows.
        val album = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sheet = moreSheetOf("7001")
        sheet.views.withWatermarkRow.performClick()
        // The sheet dismisses itself when the download ends.
        DetailTestEnv.waitUntil { !sheet.isAdded }

        assertFalse(sheet.isAdded)
        assertEquals(app.getString(com.example.video.R.string.toast_download_success), ShadowToast.getTextOfLatestToast())
        val saved = album.rows.single()
        assertEquals("video/mp4", saved.getAsString("mime_type"))
        // The saved bytes must equal the seed clip; the uri ends in 1 because this is the first
        // row.
        assertArrayEquals(File("stubs/localapi/seed/media/clip.mp4").readBytes(), album.bytes(android.net.Uri.parse("content://media/external/video/media/1")))

        // Without the permission nothing is saved, the user is told, and the sheet ends as a failed download does.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val denied = moreSheetOf("7001")
        denied.views.withWatermarkRow.performClick()
        // The save asks for the permission at run time, so the test waits for the request.
        DetailTestEnv.waitUntil { shadowOf(denied.requireActivity()).lastRequestedPermission != null }
        val activity = denied.requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED, delivered by hand as if the user had refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        DetailTestEnv.waitUntil { !denied.isAdded }
        assertFalse(denied.isAdded)
        // Still the one row from the granted download above.
        assertEquals(1, album.rows.size)
        assertTrue(ShadowToast.showedToast(app.getString(com.example.video.R.string.storage_permission_toast)))
        // The permission toast was shown, but the last toast is the failure one.
        assertEquals(app.getString(com.example.video.R.string.toast_download_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPagesDownloadEndsWithNothingSavedWhenStoragePermissionIsDenied() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = openDetailPage(app, DetailRepo.getFeedDetail("7001", null)!!.requireData().feed!!.toDisplayItemAt())
        // downloadVideos returns a deferred list of the uris it saved.
        val saved = ClaymoreServiceLoader.loadFirst(ShareDownloadService::class.java).downloadVideos(page, listOf("${NetworkManager.baseUrl}/cdn/media/clip.mp4"))
        val activity = page.requireActivity()
        DetailTestEnv.waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        // Runs the main-thread work that completes the deferred result.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(app.getString(com.example.video.R.string.storage_permission_toast), ShadowToast.getTextOfLatestToast())
        // The page's caller hears that nothing was saved instead of waiting on.
        assertTrue(saved.isCompleted)
        assertEquals(emptyList<android.net.Uri>(), saved.getCompleted())
    }
}
