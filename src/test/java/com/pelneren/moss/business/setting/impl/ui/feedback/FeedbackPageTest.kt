/*
 * Sends feedback end to end against the local API server. Consent and a settings refresh load the
 * feedback options, then the test goes from a host activity into settings, clicks the feedback row
 * and fills the form in SettingFeedbackActivity. After picking an issue, entering a description
 * and a contact, and submitting, it waits for the page to finish and reads the last feedback entry
 * the server recorded. The @After hook restores a fresh install so consent and settings do not
 * carry into other tests.
 */
package com.pelneren.moss.business.setting.impl.ui.feedback

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.dialog2.PrivacyController
import app.feature.FeedbackHandler
import app.setting.binding.FeedbackFragmentBinding
import app.setting.binding.SettingFragmentBinding
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import com.pelneren.moss.business.setting.impl.ui.SettingFragment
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

/** Feedback: from the settings' feedback row, an issue picked and described is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPageTest {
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
     * Polls with 20 ms of looper time and 20 ms of sleep per pass for up to 30 seconds, then
     * drains once more. A timeout is silent, so the checks that follow report it.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anIssuePickedAndDescribedIsSent() {
        // The issues come from the remote config, fetched once the user agreed.
        val settings = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        PrivacyController.onPermissionGranted()
        settings.refreshSettings("test")
        // The form is opened only once the options are non-empty, since its issue list is filled
        // from them.
        waitUntil { settings.getAppSetting().feedbackOptions.isNotEmpty() }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        settings.openSettings(host)
        val settingsPage = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = settingsPage.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        (list.binding as SettingFragmentBinding).feedbackRow.performClick()

        val page = Robolectric.buildActivity(SettingFeedbackActivity::class.java, shadowOf(settingsPage).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = page.supportFragmentManager.fragments.filterIsInstance<FeedbackHandler>().single()
        val binding = form.binding as FeedbackFragmentBinding
        // Three rows are expected, one for each option in the server's config.
        waitUntil { binding.logList.childCount == 3 }

        // This picks the second row, index 1, and the type check below expects 2 for it.
        binding.logList.getChildAt(1).performClick()
        binding.contentInput.setText("It stopped at 99%")
        binding.contactInput.setText("ada@mail.example")
        shadowOf(Looper.getMainLooper()).idle()
        // The submit button is checked as enabled once an issue and both texts are in place,
        // before it is clicked.
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()

        // The page finishing marks the send as done, so the server record is read only after that.
        waitUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        // The feedback entries are read inside edit in their stored order, and the last one is
        // taken as this test's submission.
        val sent = LocalApiServer.state.edit { obj("feedback").entrySet().map { it.value.asJsonObject }.last() }
        assertEquals(2, sent.get("type").asInt)
        assertEquals("It stopped at 99%", sent.get("desc").asString)
        assertEquals("ada@mail.example", sent.get("contact").asString)
    }
}
