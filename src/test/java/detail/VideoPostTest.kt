/*
 * Opens a creation's post page from its detail page and checks posting. A successful post is
 * stored by the local server, the page closes, and the page below shows a toast once resumed. A
 * refused post is taken back and the page stays open. postPageOf pauses the detail activity before
 * building VideoPostActivity, and it returns that activity's controller so a test can resume it
 * later. A reference thumbnail is also checked to open the viewer at its own index.
 */
package detail

import android.os.SystemClock
import com.pelneren.moss.common.util.ViewUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import ov.MojitoActivity
import androidx.fragment.app.FragmentActivity
import app.feed3.toDisplayItemAt
import android.view.View
import org.robolectric.android.controller.ActivityController
import com.example.video.R
import com.pelneren.moss.business.detail.impl.ui.post.VideoPostActivity
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.getPostStatus
import detail.repo.DetailRepo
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
import org.robolectric.shadows.ShadowToast
import video.post.VideoPostFragment

/** Posting a creation to the community from its post page. */
@RunWith(RobolectricTestRunner::class)
class VideoPostTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() {
        DetailTestEnv.start(app)
        // An earlier test's tap may have left the app-wide click gate closed: its reopening post ends with that test.
        ViewUtils.setAppClickable(true)
    }

    /**
     * Reads the creation again from DetailRepo on each call, so a later call sees the server's
     * current post status.
     */
    private fun feed(id: String): Feed = DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!

    /** The post page of [id], opened from its detail page's post button, and the detail page's activity. */
    private fun postPageOf(id: String): Pair<ActivityController<*>, VideoPostFragment> {
        val (from, detail) = detailPageOf(app, feed(id).toDisplayItemAt())
        // The post button's click sends an intent, which Robolectric records on the detail page's
        // activity.
        detail.requireView().findViewById<View>(R.id.detail_video_item_fragment_detail_right_post_iv)!!.performClick()
        val started = shadowOf(detail.requireActivity()).nextStartedActivity
        assertEquals(VideoPostActivity::class.java.name, started.component!!.className)
        from.pause()
        val page = Robolectric.buildActivity(VideoPostActivity::class.java, started).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<VideoPostFragment>().single()
        DetailTestEnv.waitUntil { fragment.isResumed }
        return from to fragment
    }

    @Test
    fun aCreationIsPostedAndThePageBelowSaysSo() {
        val (from, page) = postPageOf("7002")
        // The status is 0 before the tap and should be 1 after a successful post.
        assertEquals(0, feed("7002").getPostStatus())

        page.binding!!.followButton.performClick()
        // The post page finishes itself on success; waiting on isFinishing covers the server round
        // trip.
        DetailTestEnv.waitUntil { page.requireActivity().isFinishing }

        // The server keeps the post, the item's state shows it, and the page closes.
        assertTrue(page.requireActivity().isFinishing)
        assertEquals(1, feed("7002").getPostStatus())
        assertTrue(page.viewModel.postStateSource.value!!.state.isPost)
        // Back on the page below, the success toast shows.
        from.resume()
        // Waits until any toast has been shown, then checks that it carries the post success text.
        DetailTestEnv.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.toast_post_succeed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReferenceImageOpensInTheViewerAtItsPlace() {
        val (_, page) = postPageOf("7007")
        val thumbnails = page.binding!!.tagContainer
        // Creation 7007 has two reference thumbnails; the second one, at index 1, is tapped.
        assertEquals(2, thumbnails.childCount)

        thumbnails.getChildAt(1).performClick()
        // Lets the app-wide click gate reopen, as it does after a tap.
        DetailTestEnv.waitUntil { ViewUtils.getClickGateTime() + 1000 < SystemClock.uptimeMillis() }
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        val viewer = Robolectric.buildActivity(MojitoActivity::class.java, started).setup().get()

        val pager = (viewer.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewPager2
        // The viewer opens at index 1, the thumbnail that was tapped.
        assertEquals(1, pager.currentItem)
        // The page is titled with the image's reference mode.
        assertEquals(app.getString(R.string.template_image_ref_mode_subject), viewer.findViewById<TextView>(R.id.pageTitle)!!.text.toString())
    }

    @Test
    fun aPostTheServerRefusesIsTakenBackAndThePageStays() {
        // Another user's video: the server refuses the post.
        val (_, page) = postPageOf("v-4")

        page.binding!!.followButton.performClick()
        // settled marks that the post request has finished, whatever the answer was.
        DetailTestEnv.waitUntil { page.viewModel.postStateSource.value!!.stateContext.settled }

        assertFalse(page.viewModel.postStateSource.value!!.state.isPost)
        assertFalse(page.requireActivity().isFinishing)
        // The server still holds post status 0 for v-4.
        assertEquals(0, feed("v-4").getPostStatus())
    }
}
