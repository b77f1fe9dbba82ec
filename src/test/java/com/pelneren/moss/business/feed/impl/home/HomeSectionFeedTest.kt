/*
 * Loads the trending section tab from the local API server into a fragment. It checks that
 * template groups and topic blocks reach the adapter in server order, that the first group carries
 * four cards, and that the fragment's RecyclerView uses the view model's adapter. Items are tagged
 * "group:" or "topic:" plus the section id, and every other item type is dropped from the
 * comparison.
 */
package com.pelneren.moss.business.feed.impl.home

import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import com.pelneren.moss.business.setting.api.SettingApi
import appenv.installTestAppContext
import feed.home.binder.TemplateGroupBinder
import feed.home.binder.TopicBlockBinder
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeSectionFeedTest {
    @Before
    fun start() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        LanguageManager.init2(RuntimeEnvironment.getApplication())
        installTestAppContext(RuntimeEnvironment.getApplication())
        // The session and the settings are read on the main thread first, as the app's start does.
        AccountManager.isLoggedIn()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
    }

    /**
     * Polls up to 10 s, sleeping 20 ms and then running the main looper's posted work. It returns
     * without failing on timeout.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aSectionTabShowsItsTemplateGroupsAndTopicsInOrder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeSectionFeedFragment.newInstance(HomeSectionFeedFragment.Args(tabId = "trending"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A lambda, so each call re-reads the adapter's current items.
        val sections = {
            fragment.viewModel.adapter.items.mapNotNull {
                when (it) {
                    is TemplateGroupBinder.Item -> "group:" + it.feedSection.id
                    is TopicBlockBinder.Item -> "topic:" + it.feedSection.id
                    else -> null
                }
            }
        }
        // The wait keys on the count alone, so the order is checked only after the fourth section
        // has arrived.
        settle { sections().size == 4 }
        assertEquals(listOf("group:b-hot", "topic:b-topic", "group:b-new", "group:b-art"), sections())
        // This is b-hot, the first group in the order asserted above.
        val hot = fragment.viewModel.adapter.items.filterIsInstance<TemplateGroupBinder.Item>().first()
        assertEquals(4, hot.cards.size)
        assertEquals(fragment.viewModel.adapter, fragment.recyclerView!!.adapter)
    }
}
