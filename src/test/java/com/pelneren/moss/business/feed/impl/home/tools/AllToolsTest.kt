/*
 * Opens the all-tools screen with an entrance argument. It checks that the category pill list and
 * the pager each hold three entries and that a category page's list uses its view model's adapter.
 * Categories arrive from the local API server, so each count is awaited by polling before it is
 * asserted.
 */
package com.pelneren.moss.business.feed.impl.home.tools

import android.content.Intent
import app.params.putContainerData
import appenv.installTestAppContext
import feed.databinding.FragmentAllToolsBinding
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
class AllToolsTest {
    @Before
    fun start() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        LanguageManager.init2(RuntimeEnvironment.getApplication())
        installTestAppContext(RuntimeEnvironment.getApplication())
    }

    /**
     * Polls up to 10 s, sleeping 20 ms and then idling the main looper. It returns without failing
     * on timeout.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theToolCategoriesShowAsPillsOverTheirPages() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AllToolsActivity::class.java).apply { putContainerData(AllToolsFragment.Args(entrance = "test")) }
        val activity = Robolectric.buildActivity(AllToolsActivity::class.java, intent).setup().get()
        val fragment = activity.fragment!!
        // The cast to the generated binding gives access to categoryRv and viewPager.
        val binding = fragment.binding as FragmentAllToolsBinding
        // The adapter can be null before the categories load; ?. keeps the condition false until
        // then.
        settle { binding.categoryRv.adapter?.itemCount == 3 }
        assertEquals(3, binding.categoryRv.adapter!!.itemCount)

        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        // Pager pages appear as child fragments after the adapter is set, so the test waits until
        // one exists.
        settle { fragment.childFragmentManager.fragments.any { it is AllToolsCategoryFragment } }
        val page = fragment.childFragmentManager.fragments.filterIsInstance<AllToolsCategoryFragment>().first()
        assertEquals(page.viewModel.adapter, page.recyclerView!!.adapter)
    }
}
