/*
 * Drives the version intro popup through three calls to the setting API's showIntroDialog on one
 * host activity, against a local API server that the class starts once. waitUntil pumps
 * Robolectric's main looper together with real sleeps so that the background config request can
 * answer, and intro() finds the popup among the host's fragments. The first call only sets the
 * launched flag. The second shows the popup, whose button starts the next activity. The third must
 * show nothing. freshInstall after each test resets stored state, so the first-launch case holds
 * again.
 */
package com.pelneren.moss.business.setting.impl.ui.intro

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.relink.Navigator
import app.setting.binding.VersionIntroBottomDialogBinding
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.setting.api.SettingApi
import java.time.Duration
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popup.SettingRepository

/**
 * The version intro: from the second launch on, the operation's version intro popup shows once,
 * with its title, features and button, which opens the version's action.
 */
@RunWith(RobolectricTestRunner::class)
class VersionIntroTest {
    /**
     * The server starts once per class, before any test, because every intro call fetches its
     * config from it.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    @After
    fun uninstall() = freshInstall()

    /**
     * Alternates virtual main-looper time with wall-clock sleeps so that work finished on other
     * threads can post back. It gives up quietly after timeout ms (30 s by default) and leaves the
     * following assertion to fail. The final idle runs any post that arrived on the last pass.
     */
    private fun waitUntil(timeout: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the intro's config request come back (or not show anything). */
    private fun settle() = waitUntil(3_000) { false }

    /**
     * Null when no popup is attached, and also when more than one is, because singleOrNull returns
     * null for several matches.
     */
    private fun AppCompatActivity.intro() =
        supportFragmentManager.fragments.filterIsInstance<VersionIntroBottomDialog>().singleOrNull()

    @Test
    fun theIntroShowsOnceFromTheSecondLaunch() {
        val settings = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The first launch gets no intro; it only marks the app as launched.
        settings.showIntroDialog(host.supportFragmentManager)
        // The first call is judged by the stored launched flag, since it shows no popup that could
        // be waited for.
        waitUntil { SettingRepository.appLaunchedOnce }
        assertEquals(null, host.intro())

        settings.showIntroDialog(host.supportFragmentManager)
        // Waits for the bound title text rather than just the fragment, because the fragment is
        // added before its config-driven content is bound.
        waitUntil { (host.intro()?.binding as? VersionIntroBottomDialogBinding)?.titleText?.text?.isNotEmpty() == true }
        val binding = host.intro()!!.binding as VersionIntroBottomDialogBinding
        assertEquals("Longer videos", binding.titleText.text.toString())
        assertEquals(View.VISIBLE, binding.titleText.visibility)
        // The features text, with its lines joined by a blank line, is bound into the view named
        // cancelButton.
        assertEquals("Up to 30 seconds\n\n\u2022 Lip sync \u2013 Make photos talk", binding.cancelButton.text.toString())
        assertEquals(View.GONE, binding.topContainer.visibility)
        assertEquals("Try it", binding.buttonText.text.toString())

        binding.buttonText.performClick()
        // The click dismisses the popup, and the test waits for that before reading the started
        // activity.
        waitUntil { host.intro() == null }
        // A user without a plan is sent to the non-member action.
        assertEquals("exampleapp://creator?type=i2v", shadowOf(host).nextStartedActivity.getStringExtra(Navigator.EXTRA_SCHEMA))

        // Shown once: the next launch gets none.
        settings.showIntroDialog(host.supportFragmentManager)
        // settle always waits its full 3 s, because its condition is always false; this gives a
        // late popup time to appear before the null check.
        settle()
        assertEquals(null, host.intro())
    }
}
