/*
 * Covers the home tab against the local API server. One test checks the banners, kingkong row,
 * server tabs and tool block built from the common config and the section feed. The other drives
 * the creator panel's processing stats to show and hide the home progress float. Setup signs out
 * locally and loads the common config, waiting for homeBannersV2 before any fragment is created.
 * After each test the activities are destroyed, the stats are emptied and the float's tag is
 * dismissed.
 */
package com.pelneren.moss.business.feed.impl.home

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import appenv.installTestAppContext
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import feed.home.binder.ToolCardBinder
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import app.mediatype.MediaType2
import app.panel.MediaItem
import creatorpanel.CreatorPanel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import renrotec.FloatViewManager
import ultron.Ultron

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Before
    fun start() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        LanguageManager.init2(RuntimeEnvironment.getApplication())
        installTestAppContext(RuntimeEnvironment.getApplication())
        AccountManager.isLoggedIn()
        // Signed out: a user signed in by an earlier test would have the processing poll writing the stats.
        AccountManager.logoutLocally(LogoutSource.Manual)
        // Called only for its side effect: the settings service is created now, on the main
        // thread.
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        // The common config (banners, kingkong entries) is fetched as the app's start does.
        Ultron.getSetting("common_config")!!.loadSettings(true)
        // settle does not fail on timeout. A config that never arrives shows up as failing
        // assertions later.
        settle { Ultron.getSetting("common_config")!!.getSettingsJson()?.has("homeBannersV2") == true }
    }

    /**
     * Polls until the condition holds or 10 s of wall time pass. Each pass sleeps 20 ms so
     * background threads can deliver, then runs whatever they posted to the main looper.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theHomeTabShowsBannersKingkongToolsAndTabs() {
        val activity = openActivity()
        val fragment = HomeFeedFragment.create()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The binding is read after commitNow, once the fragment's view exists.
        val binding = fragment.binding!!

        // Two of the three banners: the third needs a newer app.
        assertEquals(2, fragment.viewModel.bannerCount.value)
        // At most three kingkong entries, in one row.
        val row = binding.kingkongContainer.getChildAt(0) as LinearLayout
        // Labels are read from the first row's children in order, so the check covers both the
        // names and their order.
        assertEquals(listOf("Hot templates", "AI avatar", "Lip sync"),
            (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.tvKingkongLabel)!!.text.toString() })

        // The server's tabs replace the cached one; the tool block follows the section feed's load.
        settle { binding.viewPager.adapter!!.itemCount == 2 && binding.toolBlockContainer.childCount == 1 }
        // Only the server's two tab ids remain, in the server's order.
        assertEquals(listOf("trending", "flow"), fragment.tabState.getItems().map { it.tabId })
        val tools = binding.toolBlockContainer.getChildAt(0).findViewById<RecyclerView>(R.id.toolBlockRv)!!
        // Only ToolCardBinder items are kept, and first throws if there are none.
        val cards = (tools.adapter as com.drakeet.multitype.MultiTypeAdapter).items.filterIsInstance<ToolCardBinder.Item>()
        assertEquals("exampleapp://creator?type=i2v", cards.first().schema)
    }

    /**
     * A getter, so every read looks the panel up again through the service loader.
     */
    private val processingStats get() =
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).getPanelState().getProcessingStats()

    // Each test's home is closed after it, so its observers do not answer the next test's changes.
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<AppCompatActivity>>()

    private fun openActivity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { controllers += it }.get()

    @After
    fun clearProgress() {
        // Pause, stop and destroy run in lifecycle order. JUnit creates a fresh instance per test,
        // so the list starts empty each time.
        controllers.forEach { it.pause().stop().destroy() }
        processingStats.value = emptyList()
        FloatViewManager.dismissTag("HomeFloatViewTag")
    }

    @Test
    fun theProgressFloatShowsWhileACreationIsInProgress() {
        val activity = openActivity()
        val fragment = HomeFeedFragment.create()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertFalse(FloatViewManager.containsTag("HomeFloatViewTag"))

        // The float setting on (another test may have switched it off).
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).onboardingFinished.value = true
        // One video of two still generating: the float shows the video row over home.
        processingStats.value = listOf(MediaItem(MediaType2.Video, 2, 1), MediaItem(MediaType2.Image, 0, 0))
        // Running the main looper delivers the stats change to the home observers.
        ShadowLooper.idleMainLooper()
        assertTrue(FloatViewManager.containsTag("HomeFloatViewTag"))
        // The float is one per process (by tag), looked up there rather than in this activity.
        val row = FloatViewManager.findTagView("HomeFloatViewTag")!!.findViewById<android.view.ViewGroup>(R.id.videoProgressLyt)!!
        assertEquals(0f, row.translationY)
        val title = (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>().first()
        // MediaItem(Video, 2, 1) shows as "2/1", the item's two numbers in that order.
        assertEquals("2/1", title.text.toString())

        // Nothing generating any more: the float hides.
        processingStats.value = listOf(MediaItem(MediaType2.Video, 2, 0))
        ShadowLooper.idleMainLooper()
        assertFalse(FloatViewManager.containsTag("HomeFloatViewTag"))
    }
}
