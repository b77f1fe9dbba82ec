/*
 * Robolectric tests that open a video's detail page the way a feed tap does, show its more dialog
 * through the DetailNavigator from ClaymoreServiceLoader, and click its action rows. detailPageOf
 * turns the host's recorded start intent into a real VideoDetailActivity and waits for the item
 * fragment of the wanted id to resume. showMore and actionRow build on that page: one waits for
 * the dialog under its tag, the other lays out the dialog's list so a row of a given action type
 * can be clicked. Results are checked through the dialog's view model and through DetailRepo
 * afterwards.
 */
package detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.databinding.CommonActiveDialogBinding
import app.folder.ui.FolderListFragment
import app.feed3.toDisplayItemAt
import app.imagedownload.DetailVideoMoreDialog
import app.imagedownload.MoreActionItemBinder
import app.imagedownload.MoreActionItemBinder.ListItem.Type
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import detail.databinding.DetailVideoMoreDialogBinding
import detail.list.VideoListHandler
import detail.repo.DetailRepo
import detail.video.DetailNavigator
import feed.folder.FolderListDialog
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.detail.VideoDetailItemFragment

@RunWith(RobolectricTestRunner::class)
class MoreDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the navigator is looked up again on every access instead of being stored once
     * in the test instance.
     */
    private val navigator get() = ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)

    @After
    fun tearDown() = DetailTestEnv.end()

    /**
     * Paired with tearDown, so every test runs inside one DetailTestEnv start and end.
     */
    @Before
    fun setUp() = DetailTestEnv.start(app)

    /** The detail page of a video, opened through the registry as a feed tap opens it. */
    private fun detailPageOf(id: String): VideoDetailItemFragment {
        // Both !! make a failed response or an empty feed fail here rather than later inside the
        // navigator.
        val feed = DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Under Robolectric this start is only recorded on the host; the next line reads it back
        // with nextStartedActivity and builds the detail activity from that intent.
        navigator.openVideoDetail(host, DetailArgs(DetailEventModel("assets"), feed.toDisplayItemAt()))
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // single() fails the test if the activity holds no list handler or more than one.
        val handler = detail.supportFragmentManager.fragments.filterIsInstance<VideoListHandler>().single()
        // The item fragments are only looked for after this call; waitUntil below polls until the
        // one for id is resumed.
        handler.onFirstFrameRendered()
        // A lambda, so each poll reads the child fragments afresh; matching on feedKey skips any
        // other item fragment the handler holds.
        val page = { handler.childFragmentManager.fragments.filterIsInstance<VideoDetailItemFragment>().firstOrNull { it.displayItem.feedKey == id } }
        DetailTestEnv.waitUntil { page()?.isResumed == true }
        return page()!!
    }

    private fun VideoDetailItemFragment.showMore(args: VideoMoreDialogArgs): DetailVideoMoreDialog {
        // The navigator must add the dialog to this page's child fragment manager under the tag
        // "DetailVideoMoreDialog", or the lookup below stays null and the wait does not end.
        navigator.showVideoMoreDialog(childFragmentManager, args)
        val dialog = { childFragmentManager.findFragmentByTag("DetailVideoMoreDialog") as DetailVideoMoreDialog? }
        DetailTestEnv.waitUntil { dialog()?.isResumed == true }
        return dialog()!!
    }

    /**
     * A dialog with any other binding type makes this cast throw ClassCastException.
     */
    private val DetailVideoMoreDialog.views get() = binding as DetailVideoMoreDialogBinding

    private fun DetailVideoMoreDialog.actionRow(type: Type): View {
        val list = views.recyclerView
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 400 layout makes the
        // RecyclerView bind its rows; without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 400)
        // The position comes from the view model's list, not the adapter; a type that is missing
        // gives -1, no holder is found, and the cast below throws.
        val position = statefulViewModel.actionItems.indexOfFirst { it.type == type }
        return (list.findViewHolderForAdapterPosition(position) as MoreActionItemBinder.ViewHolder).binding.container
    }

    @Test
    fun theOwnerDeletesAVideoFromTheDetailPagesMoreDialog() {
        val page = detailPageOf("7006")
        val dialog = page.showMore(VideoMoreDialogArgs(listOf(page.displayItem), onlyShowDownload = false))

        // The owner's actions show outside a folder, in this order.
        assertEquals(View.VISIBLE, dialog.views.recyclerView.visibility)
        // The first list the owner sees outside a folder: DELETE sits between ADD_TO_FOLDER and
        // FEEDBACK.
        assertEquals(listOf(Type.FAVORITE, Type.ADD_TO_FOLDER, Type.DELETE, Type.FEEDBACK), dialog.statefulViewModel.actionItems.map { it.type })

        dialog.actionRow(Type.DELETE).performClick()
        // The confirm dialog is a child of the more dialog; singleOrNull gives null while there is
        // none, or more than one.
        val confirm = { dialog.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().singleOrNull() }
        DetailTestEnv.waitUntil { confirm()?.isResumed == true }
        (confirm()!!.binding as CommonActiveDialogBinding).cancelButton.performClick()
        // The click on cancelButton is what goes ahead with the delete: after it the more dialog
        // leaves and the feed's detail answers 404.
        DetailTestEnv.waitUntil { !dialog.isAdded }

        assertFalse(dialog.isAdded)
        // A 404 from DetailRepo is how the test sees that the video is gone.
        assertEquals(404, DetailRepo.getFeedDetail("7006", null)!!.statusCode)
    }

    @Test
    fun addToFolderPutsTheVideoInTheFolderTheOwnerPicks() {
        val page = detailPageOf("7002")
        val dialog = page.showMore(VideoMoreDialogArgs(listOf(page.displayItem), onlyShowDownload = false))

        dialog.actionRow(Type.ADD_TO_FOLDER).performClick()
        // FolderListDialog opens in the page's child manager, not the more dialog's; the safe
        // casts yield null until both it and its inner FolderListFragment exist.
        val list = { (page.childFragmentManager.findFragmentByTag(FolderListDialog.TAG_DIALOG) as? FolderListDialog)
            ?.childFragmentManager?.findFragmentByTag("FolderListFragment") as? FolderListFragment }
        // Position 0 is waited for and then clicked, so the first folder listed is the one picked.
        DetailTestEnv.waitUntil { list()?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        list()!!.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Read under the state's lock, as the server thread writes the folders.
        val inAFolder = { LocalApiServer.state.edit { obj("assets").getAsJsonObject("u-1001").getAsJsonObject("folders")
            .entrySet().any { f -> f.value.asJsonObject.getAsJsonArray("videoIDs").any { it.asString == "7002" } } } }
        DetailTestEnv.waitUntil { inAFolder() }
        assertTrue(inAFolder())
    }

    @Test
    fun aDownloadOnlyDialogOrOneInAFolderOffersOtherActions() {
        val page = detailPageOf("7002")

        // Download-only (the default) hides the action row.
        val downloadOnly = page.showMore(VideoMoreDialogArgs(listOf(page.displayItem)))
        assertEquals(View.GONE, downloadOnly.views.recyclerView.visibility)
        // Showing the next dialog before this one is gone would leave two fragments under one tag,
        // and findFragmentByTag could return the dismissed one.
        downloadOnly.dismissSelf()
        DetailTestEnv.waitUntil { !downloadOnly.isAdded }

        // In a folder, the item can only leave the folder, not be deleted.
        val inFolder = page.showMore(VideoMoreDialogArgs(listOf(page.displayItem), onlyShowDownload = false, entranceScene = "folder"))
        // Against the first test's list, ADD_TO_FOLDER becomes REMOVE_FROM_FOLDER and DELETE drops
        // out.
        assertEquals(listOf(Type.FAVORITE, Type.REMOVE_FROM_FOLDER, Type.FEEDBACK), inFolder.statefulViewModel.actionItems.map { it.type })
    }
}
