/*
 * Opens image creations from the local server in VideoDetailActivity and checks the image page. A
 * multi-image creation pages through its images, and a tap opens all of them in MojitoActivity. An
 * image-edit result shows its original only while the compare control is held. Every wait goes
 * through DetailTestEnv.waitUntil, so loading on other threads can finish.
 */
package detail

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.FragmentActivity
import app.feed3.toDisplayItemAt
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import detail.repo.DetailRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ov.MojitoActivity
import video.detail.VideoDetailItemFragment

@RunWith(RobolectricTestRunner::class)
class ImageDetailTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = DetailTestEnv.start(app)

    @After
    fun tearDown() = DetailTestEnv.end()

    /**
     * Fetches the feed synchronously from DetailRepo and launches the detail activity from a bare
     * host. Robolectric only records the intent, so the activity is then built from that recorded
     * intent.
     */
    private fun open(id: String): FragmentActivity {
        val feed = DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VideoDetailActivity.launch(host, DetailArgs(DetailEventModel("assets"), feed.toDisplayItemAt(), entranceScene = "assets"))
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Image pages sit two levels down. The activity's fragments hold item fragments in their child
     * managers, and each VideoDetailItemFragment holds ImageDetailItemFragments in its own. An
     * empty list means none are attached yet.
     */
    private fun imagePages(activity: FragmentActivity): List<ImageDetailItemFragment> =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<VideoDetailItemFragment>()
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ImageDetailItemFragment>()

    @Test
    fun aMultiImageCreationShowsEachImageAndATapOpensThemInTheViewer() {
        val activity = open("7008")
        DetailTestEnv.waitUntil { imagePages(activity).isNotEmpty() }

        val page = imagePages(activity).first()
        val pager = activity.findViewById<SafeViewPager2>(R.id.detailImagePager)!!
        // The image pager of creation 7008 holds two images.
        assertEquals(2, pager.adapter!!.itemCount)
        assertTrue(page.viewModel.generatedUrl, page.viewModel.generatedUrl.endsWith("/cdn/media/cover.png"))
        // The first image is 512 x 768: the image view keeps its shape.
        assertEquals("512:768", page.viewModel.thumbnailUrl)

        val image = page.binding!!.imageView
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 10 ms apart, reach the image view as a tap.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // The viewer is started asynchronously, so the test waits until an intent is recorded.
        // Peeking leaves the intent in place for the next line to take.
        DetailTestEnv.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val viewer = Robolectric.buildActivity(MojitoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The viewer's pager is reached as the first child of the first child of the content view.
        val viewerPages = (viewer.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewPager2
        assertEquals(2, viewerPages.adapter!!.itemCount)
    }

    @Test
    fun anImageEditResultShowsTheOriginalWhileCompareIsHeld() {
        val activity = open("7009")
        DetailTestEnv.waitUntil { imagePages(activity).isNotEmpty() }
        val page = imagePages(activity).single()
        val binding = page.binding!!
        // Creation 7009 carries an origin URL: the same cover with an original flag added.
        assertTrue(page.viewModel.originFileUrl!!.endsWith("/cdn/media/cover.png?original=1"))
        assertEquals(View.VISIBLE, binding.infoSection.root.visibility)

        val compare = binding.infoSection.arrowIcon
        val now = SystemClock.uptimeMillis()
        // A down event with no up yet counts as holding compare, which swaps the original image in
        // and hides the edited one.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.VISIBLE, binding.originalImageView.visibility)
        assertEquals(View.GONE, binding.imageView.visibility)

        // The up event ends the hold, and the edited image comes back.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(View.GONE, binding.originalImageView.visibility)
        assertEquals(View.VISIBLE, binding.imageView.visibility)
    }
}
