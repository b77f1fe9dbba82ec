/*
 * Launches the splash, agrees through the privacy dialog, then reads the routes it starts from
 * Robolectric's record of started activities. The navigator and the onboarding selections are
 * process-wide, so each test resets them first and uninstalls afterwards. The local API server is
 * started once for the class.
 */
package com.pelneren.moss.app

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import annotations.ClaymoreServiceLoader
import app.relink.Navigator
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.business.setting.api.SettingApi
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.BeforeClass
import localapi.LocalApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import popup.SettingRepository
import appenv.trackedCount

/**
 * Where the splash goes once the user has agreed: onboarding on a first launch (keeping a schema
 * copied to the clipboard for after it), the launch intent's route once interests are saved.
 * A first launch reports the launch trace the app's start began (job 10).
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Started once, before any test in the class runs, and shared by both tests.
            LocalApiServer.start()
        }
    }

    /** The consent given here lives for the process: the next test starts as a fresh install. */
    @After
    fun uninstall() = freshInstall()

    /**
     * These getters look the value up on every access, so each test gets whatever the application
     * or the service loader returns at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val navigator get() = ClaymoreServiceLoader.loadFirst(Navigator::class.java)
    private val setting get() = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)

    @Before
    fun fresh() {
        // Clears routes the navigator kept from an earlier test, and puts the onboarding
        // selections back to their starting values.
        navigator.reset()
        SettingRepository.selectGender = -1
        SettingRepository.selectInterestId = ""
    }

    private fun launch(intent: Intent? = null) {
        val splash = Robolectric.buildActivity(MainSplashActivity::class.java, intent).setup().get()
        // The first idle lets the privacy dialog be committed. The ?. chain skips the click when
        // no dialog is shown, and the timed idle after it lets the routing that follows run.
        shadowOf(Looper.getMainLooper()).idle()
        (splash.supportFragmentManager.findFragmentByTag("privacy_first") as? DialogFragment)
            ?.requireView()?.requireViewById<View>(R.id.privacy_dialog_agree)?.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Pops the most recently started intent, since Robolectric hands them back newest first, and
     * reads its schema extra. The !! fails the test if that intent carries none.
     */
    private fun nextRoute(): String = shadowOf(app).nextStartedActivity.getStringExtra(Navigator.EXTRA_SCHEMA)!!

    @Test
    fun firstLaunchOpensOnboardingAndKeepsTheCopiedSchemaForLater() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Puts a schema on the clipboard, which the splash is checked to take and clear further
        // down.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hailuovideocn://campaign?feedId=9"))

        // The count is taken before and after the launch, so launches in earlier tests don't
        // affect the check.
        val traces = trackedCount("rd_app_launch")
        launch()
        assertEquals(traces + 1, trackedCount("rd_app_launch"))
        // Onboarding is a Compose page, opened through the compose route.
        val route = Uri.parse(nextRoute())
        assertEquals("compose", route.host)
        assertTrue(route.getQueryParameter("openUrl")!!.startsWith("hailuovideo://onboarding"))
        // Home was opened first: it stands beneath the onboarding, which uncovers it when done.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The schema was taken out of the clipboard, not just read from it.
        assertFalse(clipboard.hasPrimaryClip())

        // A bare activity is built and reported to the navigator as resumed; the kept schema is
        // then started from it, which the next line reads from that activity's shadow.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        navigator.notifyResumed(home)
        assertEquals("hailuovideocn://campaign?feedId=9", shadowOf(home).nextStartedActivity.getStringExtra(Navigator.EXTRA_SCHEMA))
    }

    @Test
    fun onceInterestsAreSavedTheLaunchIntentsRouteOpens() {
        // With interests saved, the splash skips onboarding, so the newest start carries the
        // launch intent's route.
        setting.saveOnboardingInterest(1, "7")
        assertTrue(setting.hasOnboardingInterest())

        launch(Intent(Intent.ACTION_VIEW, Uri.parse("hailuovideocn://setting")))
        assertEquals("hailuovideocn://setting", nextRoute())
    }
}
