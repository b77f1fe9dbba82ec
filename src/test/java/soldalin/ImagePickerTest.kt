/*
 * Checks the image picker shown for image-to-video creation, against the local API server started
 * once for the class. The two flow tests grant privacy, open a server session for u-1001, log in,
 * host the picker in a bare FragmentActivity, wait for the uploads tab to list the seeded file and
 * click its cell. The first follows the crop activity and the EventBus event the page gets; the
 * second follows the picker's result callback. waitFor polls a condition while advancing the main
 * looper, and uninstall undoes the registration, login and app state after each test. The last two
 * tests only inflate layouts and compare view ids.
 */
package soldalin

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.assets.TabListItem
import app.common3.Result
import app.creator.databinding.CreatorCropperFragmentBinding
import app.creator.databinding.SelectImageFragmentBinding
import app.dialog2.PrivacyController
import app.status.CreateType
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.api.bean.TargetSize
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.util.setClickGuardEnabled
import creator.media.IndexedMedia
import creatorpanel.CreatorPanel
import gallery.HistoryListFragment
import gallery.UploadedFragment
import localapi.LocalApiServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The image-to-video picker (job 91), shown by CreatorPanel.selectImages, and its crop page (job 92). */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    /** What the create page hears: the changed reference image. */
    class Page {
        /**
         * Each event posted to the default bus is kept in order while the page is registered.
         */
        val changed = mutableListOf<IndexedMedia>()

        @Subscribe
        fun onCreateImageChanged(event: IndexedMedia) {
            changed += event
        }
    }

    private val page = Page()

    @After
    fun uninstall() {
        EventBus.getDefault().unregister(page)
        // Logs out, runs the work that posts, then resets the app to a fresh install for the next
        // test.
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    /**
     * Polls for up to 15 s of real time; on timeout check throws an IllegalStateException naming
     * what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each pass sleeps 10 ms of real time so other threads can run, then advances the main
            // looper 20 ms so posted and delayed work runs.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun aSeededImageLargerThanTheTargetIsCroppedUploadedAndHandedToThePage() {
        PrivacyController.onPermissionGranted()
        // The session's token is what the login below carries.
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        EventBus.getDefault().register(page)

        // Asks for one image with nothing preselected and a 60 by 80 target, the same 3:4 ratio as
        // the seeded 120 by 160 image.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
            .selectImages(host, 1, emptyList(), SelectImageParam(CreateType.I2V, targetSize = TargetSize(60, 80)))

        // The uploads tab lists the user's images from the server, the seeded 120x160 one among them.
        lateinit var uploads: HistoryListFragment
        // The also stores the uploads fragment as a side effect; the == true makes a missing
        // picker, tab or item count as not yet.
        waitFor("the uploads tab") {
            val picker = host.supportFragmentManager.findFragmentByTag(I2vSelectImageFragment.TAG) as I2vSelectImageFragment?
            picker?.childFragmentManager?.fragments?.filterIsInstance<UploadedFragment>()?.firstOrNull()?.also { uploads = it }
                ?.viewModel?.adapter?.items?.any { (it as? TabListItem.TabItemModel)?.data?.fileId == "file-seed-portrait" } == true
        }
        val list = uploads.recyclerView!!
        // The position counts every adapter item, including rows that are not TabItemModel.
        val position = uploads.viewModel.adapter.items.indexOfFirst { (it as? TabListItem.TabItemModel)?.data?.fileId == "file-seed-portrait" }
        // Waits until the cell is bound, so it can be clicked.
        waitFor("its cell") { list.findViewHolderForAdapterPosition(position) != null }
        // Turns the click guard on before the click below.
        setClickGuardEnabled(true)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.itemContainer)!!.performClick()

        // Larger than the target: the crop page opens with the downloaded image, at the target's ratio.
        // (The popups of the signed-in start, started before it, are passed over.)
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor("the crop page") {
            // Drains the started activities until none are left, skipping the others and keeping
            // the first cropper; skipped intents are consumed.
            started = generateSequence { shadowOf(host).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className?.endsWith(".cropper.ImageCropperActivity") == true }
            started != null
        }
        val request = started!!
        @Suppress("UNCHECKED_CAST")
        val crop = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent).setup().get()
        waitFor("the cropper") { crop.findViewById<View>(R.id.ucrop) != null }
        crop.findViewById<View>(R.id.creator_cropper_done)!!.performClick()
        waitFor("the crop") { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // Hands the cropper's result back to the host by hand, as no real result routing runs
        // here.
        shadowOf(host).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The crop is uploaded and the page is told of the new image.
        waitFor("the picked image") { page.changed.isNotEmpty() }
        // single throws if the page was told of more than one change.
        val picked = page.changed.single().newNativeMedia
        // On failure the assertion message is the url itself.
        assertTrue(picked.url, picked.url.startsWith("oss://"))
        // The new file id must be in the server's files table.
        assertTrue("the server registered the upload", LocalApiServer.state.snapshot("files").asJsonObject.has(picked.fileId))
        waitFor("the picker to close") { host.supportFragmentManager.findFragmentByTag(I2vSelectImageFragment.TAG) == null }
    }

    @Test
    fun aPickedUploadReachesTheCallerOnceAndAsASuccess() {
        PrivacyController.onPermissionGranted()
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Result<NativeMedia>>()
        // Every result the picker delivers is collected, so a duplicate would show up below.
        I2vSelectImageFragment.show(host.supportFragmentManager, SelectImageParam(CreateType.I2V), null) { results += it }

        // No target size: the seeded upload is handed back as it is.
        lateinit var uploads: HistoryListFragment
        waitFor("the uploads tab") {
            val picker = host.supportFragmentManager.findFragmentByTag(I2vSelectImageFragment.TAG) as I2vSelectImageFragment?
            picker?.childFragmentManager?.fragments?.filterIsInstance<UploadedFragment>()?.firstOrNull()?.also { uploads = it }
                ?.viewModel?.adapter?.items?.any { (it as? TabListItem.TabItemModel)?.data?.fileId == "file-seed-portrait" } == true
        }
        val position = uploads.viewModel.adapter.items.indexOfFirst { (it as? TabListItem.TabItemModel)?.data?.fileId == "file-seed-portrait" }
        waitFor("its cell") { uploads.recyclerView!!.findViewHolderForAdapterPosition(position) != null }
        setClickGuardEnabled(true)
        uploads.recyclerView!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.itemContainer)!!.performClick()
        waitFor("the picker to close") { host.supportFragmentManager.findFragmentByTag(I2vSelectImageFragment.TAG) == null }
        // Runs any work still posted after the picker closed, so a late second result would be
        // caught.
        shadowOf(Looper.getMainLooper()).idle()

        // One result, a success with the seeded file id; a failure would map to null.
        assertEquals(listOf("file-seed-portrait"), results.map { it.getOrNull()?.fileId })
    }

    @Test
    fun thePickersCameraAndAlbumIconsAreTheirOwnViews() {
        val binding = SelectImageFragmentBinding.inflate(LayoutInflater.from(Robolectric.buildActivity(FragmentActivity::class.java).setup().get()))
        assertEquals(R.id.creator_i2v_select_image_fragment_creator_ic_camera_24, binding.ivCamera.id)
        assertEquals(R.id.creator_i2v_select_image_fragment_creator_ic_album_20_i, binding.ivAlbum.id)
    }

    @Test
    fun theCropPagesTitleBarAndCropLayoutAreTheirOwnViews() {
        val binding = CreatorCropperFragmentBinding.inflate(LayoutInflater.from(Robolectric.buildActivity(FragmentActivity::class.java).setup().get()))
        assertEquals(R.id.titleBar, binding.titleBar.id)
        // The crop layout is the root view itself, not a child of it.
        assertSame(binding.root, binding.cropLayout)
    }
}
