/*
 * Tests the templates view models directly, with no activity. A topic model for t-summer starts
 * with the default title, and after loadTopicDetail it shows the topic's name, view count and
 * block ids. A category model for the same topic pages its cards into its adapter. The local API
 * server, network, language and app context are started first, and the session is read before
 * either model is created.
 */
package com.pelneren.moss.business.feed.impl.home.templates

import app.account.AccountManager
import appenv.installTestAppContext
import feed.home.binder.GroupItemBinder
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    @Before
    fun start() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        LanguageManager.init2(RuntimeEnvironment.getApplication())
        installTestAppContext(RuntimeEnvironment.getApplication())
        // The session is read on the main thread first, as the app's start does.
        AccountManager.isLoggedIn()
    }

    /**
     * The same polling as the other feed tests, but with a 30 s limit.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aTopicOpensWithItsNameCountAndCategoriesAndACategoryPagesItsBlock() {
        val topic = TemplatesViewModel(TemplatesFragment.Args(topicId = "t-summer"))
        // Before loading, the title is "Templates"; the switch to "Summer" shows that the detail
        // arrived.
        assertEquals("Templates", topic.titleState.value)
        topic.loadTopicDetail()
        settle { topic.items.value.orEmpty().isNotEmpty() }
        assertEquals("Summer", topic.titleState.value)
        assertEquals(3L, topic.viewCountState.value)
        assertEquals(listOf("t-summer", "b-hot"), topic.items.value!!.map { it.blockId })

        val category = TemplatesCategoryViewModel("t-summer")
        // refresh(true) starts the first page. Only GroupItemData entries are counted as cards.
        category.refresh(true)
        val cards = { category.adapter.items.filterIsInstance<GroupItemBinder.GroupItemData>() }
        settle { cards().size == 3 }
        assertEquals(listOf("v-5", "v-11", "v-12"), cards().map { it.feed.commonInfo.id })
    }
}
