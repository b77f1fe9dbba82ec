/*
 * Drives a flow feed page through to the detail pager. The test opens the feed activity for one
 * block, waits for its cards, taps the card for v-3, follows the recorded intent into
 * VideoDetailActivity, and checks that the pager's current page is that card. The test measures
 * and lays out the list itself, so the tapped card has a view holder to click.
 */
package detail

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import annotations.ClaymoreServiceLoader
import app.params.putContainerData
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedActivity
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedFragment
import com.pelneren.moss.business.setting.api.SettingApi
import detail.list.VideoListHandler
import feed.home.binder.GroupItemBinder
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
class FeedCardOpensDetailTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() {
        DetailTestEnv.start(app)
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
    }

    @Test
    fun tappingAFlowCardOpensTheDetailPagerOnThatCard() {
        val intent = Intent(app, InternalFlowFeedActivity::class.java).apply {
            // The feed page reads its block id and tab name from the intent's container data.
            putContainerData(InternalFlowFeedFragment.Args(blockId = "b-hot", tabName = "Hot"))
        }
        val feedPage = Robolectric.buildActivity(InternalFlowFeedActivity::class.java, intent).setup().get()
        val fragment = feedPage.fragment!!
        val cards = { fragment.viewModel.adapter.items.filterIsInstance<GroupItemBinder.GroupItemData>() }
        // Waits until the adapter holds exactly seven group cards. If it never does, waitUntil
        // returns after 5 s and the lookups below fail.
        DetailTestEnv.waitUntil { cards().size == 7 }
        val list: RecyclerView = fragment.recyclerView!!
        list.measure(0, 0)
        // A 20000 px tall layout gives every card room, so the holder for v-3 exists wherever it
        // sits in the list.
        list.layout(0, 0, 1080, 20000)
        // The position is searched in the full adapter list, which may hold items other than
        // cards, because view holders are indexed by adapter position.
        val position = fragment.viewModel.adapter.items.indexOfFirst { (it as? GroupItemBinder.GroupItemData)?.feed?.commonInfo?.id == "v-3" }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        // The tap goes through the registry's DetailNavigator to the detail pager.
        val started = shadowOf(feedPage).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, started.component!!.className)
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, started).setup().get()
        val handler = detail.supportFragmentManager.fragments.filterIsInstance<VideoListHandler>().single()
        // Calling onFirstFrameRendered directly lets the handler carry on as if the first frame
        // had shown; the test then waits for the pager adapter to fill.
        handler.onFirstFrameRendered()
        DetailTestEnv.waitUntil { handler.pagerAdapter.itemCount > 0 }
        val pager = handler.requireView().findViewById<SafeViewPager2>(R.id.viewPager)!!
        // The pager's current index picks the item from the adapter's data list; that item should
        // be the tapped card.
        val current = handler.pagerAdapter.dataList[pager.currentItem] as DetailItem
        assertEquals("v-3", current.displayItem.feedKey)
    }
}
