/*
 * Checks the campaign popups that deep links open on the home screen, and the timed paging of the
 * campaign image carousel. A local API server is started once for the whole class. Before each
 * test, popups are dismissed, privacy consent is granted and an onboarding interest is saved.
 * After each test, popups are dismissed, the main looper is drained and the app is reset with
 * freshInstall. route() runs RouteActivity on a link and builds whatever activity it starts.
 * shown() finds the first fragment of a given type on that activity.
 */
package app.campaign.impl

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.campaign.feed.CampaignFeedActions
import app.dialog2.PrivacyController
import app.popup.PopupManager
import appenv.waitFor
import com.example.video.R
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.campaign.impl.core.widget.CampaignImageCarouselView
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import com.pelneren.moss.business.campaign.impl.core.popup.CampaignPopupDialog
import com.pelneren.moss.business.campaign.impl.core.popup.ShareReturnPopupDialog
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CampaignPopupTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Started once for the class, so every test reads from the same server.
            LocalApiServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun agree() {
        // The popup queue lives for the process: a popup an earlier test left showing would hold this one back.
        PopupManager.dismissAll()
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
    }

    @After
    fun uninstall() {
        PopupManager.dismissAll()
        // Runs the posts left by the dismissals before the reset, so none of them runs against a
        // freshly installed state.
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    /** Opens a link through RouteActivity and builds the screen it starts. */
    private fun route(schema: String): Activity? {
        // setup() takes RouteActivity through create, start and resume, which is where it starts
        // its next screen.
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, schema)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null when the link starts no activity, which lets the caller fall back to
        // another route.
        val next = shadowOf(app).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    private inline fun <reified T> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun aCampaignLinkShowsItsFeedInAPopupOnHome() {
        ClaymoreServiceLoader.loadFirst(CampaignFeedActions::class.java).pause()

        // If the campaign link starts no screen itself, home is opened directly, and the popup is
        // still expected there.
        val home = route("hailuovideocn://campaign?feedId=7003&source=push") as FragmentActivity?
            ?: route("hailuovideocn://home") as FragmentActivity

        // A dialog is listed among the fragments before its view is created, so the wait is on the
        // view and not only on the fragment.
        waitFor("the campaign popup", 30_000) { home.shown<CampaignPopupDialog>()?.view != null }
        val popup = home.shown<CampaignPopupDialog>()!!
        assertEquals("7003", popup.popupArgs!!.feed.feedId)
        assertEquals("Paper cranes", popup.requireView().requireViewById<TextView>(R.id.campaignCountdownText).text.toString())
    }

    @Test
    fun aSharedTemplateLinkShowsTheShareReturnPopupWithTheSharersName() {
        val home = route("hailuovideocn://template?video_id=7003&userName=ann") as FragmentActivity

        // The handler polls for its host activity on the main thread's clock.
        waitFor("the share-return popup", 30_000) {
            // Each poll moves the main looper's clock 200 ms forward, so the handler's timed
            // retries run while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            home.shown<ShareReturnPopupDialog>()?.view != null
        }
        val popup = home.shown<ShareReturnPopupDialog>()!!
        assertEquals("7003", popup.popupArgs!!.feed.feedId)
        assertEquals("ann", popup.popupArgs!!.feed.sharerUserName)
        assertEquals(
            "@ann " + app.getString(R.string.someone_share_with_you),
            popup.requireView().requireViewById<TextView>(R.id.campaignPrimaryText).text.toString(),
        )
    }

    /**
     * Binding the same URLs twice must not start a second timer; with two timers, each interval
     * would turn two pages.
     */
    @Test
    fun aReboundCarouselTurnsOnePageAtATimeAndOnlyWhileAttached() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val carousel = CampaignImageCarouselView(activity)
        activity.setContentView(carousel)
        val urls = listOf("https://cdn.example/a.jpg", "https://cdn.example/b.jpg")
        carousel.bind(urls, activity)
        carousel.bind(urls, activity)
        val pager = carousel.requireViewById<SafeViewPager2>(R.id.campaignCarouselViewPager)
        val start = pager.currentItem
        // Moves only the main looper's virtual clock, so the carousel's timed posts run without
        // real waiting.
        fun wait(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

        // The first turn comes 3 s after the start, then one every 4 s.
        wait(3_100)
        assertEquals(start + 1, pager.currentItem)
        // Replacing the content view detaches the carousel, and no turn may come while it is off
        // screen.
        activity.setContentView(android.view.View(activity))
        wait(4_100)
        assertEquals(start + 1, pager.currentItem)
        // Reattaching starts the turns again, so within 4.1 s exactly one more page turns, to
        // start + 2.
        activity.setContentView(carousel)
        wait(4_100)
        assertEquals(start + 2, pager.currentItem)
    }
}
