/*
 * Opens VideoDetailActivity as the app does: it launches it from a host activity, then builds the
 * activity from the captured intent and checks its pager. One test checks which of a user's
 * creations the list keeps under a filterType, and that the opened one stays current. The other
 * checks that an item of an unknown feed type shows the not-supported page, and that tapping it
 * opens the store listing for this app's package.
 */
package detail

import android.content.Intent
import android.view.View
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import androidx.fragment.app.FragmentActivity
import app.feed3.toDisplayItemAt
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import com.pelneren.moss.business.detail.impl.R
import detail.list.VideoListHandler
import detail.repo.DetailRepo
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreationDetailPagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() = DetailTestEnv.start(app)

    /**
     * launch only records a started intent on the host's shadow; building a new activity from that
     * intent runs it with the same extras.
     */
    private fun open(args: DetailArgs): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VideoDetailActivity.launch(host, args)
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCreationOpenedUnderTheVideoFilterPagesThroughTheUsersOtherFinishedVideos() {
        val feed = DetailRepo.getFeedDetail("7002", null)!!.requireData().feed!!
        val activity = open(DetailArgs(DetailEventModel("assets"), feed.toDisplayItemAt(), entranceScene = "assets", filterType = 3))
        val handler = activity.supportFragmentManager.fragments.filterIsInstance<VideoListHandler>().single()

        // The handler is told the first frame is rendered, and the test then waits for the list to
        // reach three items.
        handler.onFirstFrameRendered()
        DetailTestEnv.waitUntil { handler.pagerAdapter.itemCount == 3 }

        // Images and audio are filtered out, and so are the videos in progress (7005) and failed
        // (7006); the opened one stays current.
        val ids = handler.pagerAdapter.dataList.map { (it as DetailItem).displayItem.feedKey }
        assertEquals(listOf("7001", "7002", "7007"), ids)
        // Index 1 is 7002's place among 7001, 7002 and 7007.
        assertEquals(1, handler.requireView().findViewById<SafeViewPager2>(R.id.viewPager)!!.currentItem)
    }

    @Test
    fun anItemOfAKindTheAppCannotShowOffersTheStorePage() {
        // feedType 99 is a type the detail page cannot show, so the not-supported page appears.
        val item = Feed(feedType = 99, commonInfo = CommonInfo(id = "7099", status = 2)).toDisplayItemAt()
        val activity = open(DetailArgs(DetailEventModel("push"), item))
        DetailTestEnv.waitUntil { activity.findViewById<View>(R.id.detail_item_not_support_fragment_cl) != null }

        // Taps the parent view of the not-supported layout, then reads the activity started from
        // it.
        activity.findViewById<View>(R.id.detail_item_not_support_fragment_cl)!!.let { it.parent as View }.performClick()

        val store = shadowOf(activity).nextStartedActivity
        // The started intent's data is the store's details address built from this app's package
        // name.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }
}
