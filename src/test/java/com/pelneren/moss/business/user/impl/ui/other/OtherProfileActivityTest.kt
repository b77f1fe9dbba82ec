/*
 * Starts the other user's profile page through its start() helper, rebuilds the page from the
 * captured intent, and checks that the page's fragment exposes the source page name as its only
 * extra, under the key parent_page.
 */
package com.pelneren.moss.business.user.impl.ui.other

import androidx.fragment.app.FragmentActivity
import com.pelneren.moss.business.user.api.OtherProfileArgs
import com.pelneren.moss.common.model.event.user.UserEventModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 49: the other user's profile page, as start() opens it, reports the page it came from. */
@RunWith(RobolectricTestRunner::class)
class OtherProfileActivityTest {
    @Test
    fun theProfilePageGetsTheArgsItWasStartedWith() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OtherProfileActivity.start(host, OtherProfileArgs(UserEventModel("detail")))
        // The page is built only from the intent that start() fired, so it sees just what that
        // intent carries.
        val page = Robolectric.buildActivity(OtherProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(mapOf("parent_page" to "detail"), page.fragment!!.extras)
    }
}
