/*
 * Robolectric tests of the internal flow feed, served by the local API server. Before each test,
 * the server, networking, languages and the test app context are set up. The first test opens
 * InternalFlowFeedActivity for block b-hot and polls until the adapter holds the block's seven
 * cards. It then checks their order, the adapter on the list and the title text. The second
 * inflates the fragment's binding on its own to check its views.
 */
package com.pelneren.moss.business.feed.impl.home.internal

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import app.params.putContainerData
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import com.pelneren.moss.business.setting.api.SettingApi
import appenv.installTestAppContext
import feed.databinding.InternalFlowFragmentBinding
import feed.home.binder.GroupItemBinder
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InternalFlowFeedTest {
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
     * Polls every 20 ms, draining the main looper each time, until the condition holds or 10
     * seconds pass; it returns quietly on timeout, so the assertions after it report the failure.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aBlockOpensAsAFlowOfItsTemplateCardsUnderTheTabName() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, InternalFlowFeedActivity::class.java).apply {
            // The block id and tab name travel to the page in the intent's container data.
            putContainerData(InternalFlowFeedFragment.Args(blockId = "b-hot", tabName = "Hot"))
        }
        val activity = Robolectric.buildActivity(InternalFlowFeedActivity::class.java, intent).setup().get()
        val fragment = activity.fragment!!
        // A lambda, so each call reads the adapter's current items; only GroupItemData rows count
        // as cards.
        val cards = { fragment.viewModel.adapter.items.filterIsInstance<GroupItemBinder.GroupItemData>() }
        settle { cards().size == 7 }
        // The seed's block b-hot holds seven feeds, in this order.
        assertEquals(listOf("v-1", "v-2", "v-3", "v-4", "v-11", "v-12", "v-13"), cards().map { it.feed.commonInfo.id })
        assertEquals(fragment.viewModel.adapter, fragment.recyclerView!!.adapter)
        // The title is the title bar's second child, at index 1.
        val title = fragment.requireView().findViewById<android.view.ViewGroup>(com.pelneren.moss.business.feed.impl.R.id.feedInternalFlowTitleBar)!!.getChildAt(1) as TextView
        assertEquals("Hot", title.text.toString())
    }

    @Test
    fun theTitleBarContainerAndContentFrameAreTheirOwnViews() {
        val binding = InternalFlowFragmentBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertEquals(com.pelneren.moss.business.feed.impl.R.id.titleBarContainer, binding.titleBarContainer.id)
        // assertSame shows contentFrame is the layout's root view itself.
        assertSame(binding.root, binding.contentFrame)
    }
}
