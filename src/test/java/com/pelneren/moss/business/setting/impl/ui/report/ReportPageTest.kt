/*
 * Checks that a report reaches the local API server, both from the full report page and from the
 * details dialog. Both tests first grant privacy consent and refresh the settings, then wait until
 * the remote config supplies the report reasons, because the reason views are built from that map.
 * Each test picks a reason by its position in the view tree, types a description and submits. It
 * then waits for the page to finish or the dialog to leave, and reads the newest stored report for
 * the item's id from the server state.
 */
package com.pelneren.moss.business.setting.impl.ui.report

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.dialog2.PrivacyController
import app.setting.binding.SettingReportFragmentBinding
import com.pelneren.moss.business.setting.api.bean.ReportDialogArgs
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.api.bean.ReportArgs
import java.time.Duration
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.report.DocumentMimeTypes

/** Report: a video's report, with a reason chosen from the remote config and a text, reaches the server (page and dialog). */
@RunWith(RobolectricTestRunner::class)
class ReportPageTest {
    /**
     * The server starts once per class, before any test, because the settings refresh and the
     * reports both go to it.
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
     * Pumps the main looper in 20 ms steps with real sleeps, so that answers from other threads
     * can post back; after 30 s it stops without failing and leaves the check to the caller.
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
    fun aChosenReasonAndDescriptionAreSent() {
        // The reasons come from the remote config, fetched once the user agreed.
        val settings = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        // Consent comes before the refresh, because the config is fetched only once the user has
        // agreed.
        PrivacyController.onPermissionGranted()
        settings.refreshSettings("test")
        waitUntil { settings.getAppSetting().feedbackIssuesBean.reportMap.isNotEmpty() }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        settings.openReport(host, ReportArgs("video-7"))
        // The report page is built from the intent that openReport started, so it receives the
        // same args.
        val page = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The form fragment is found by its type; single fails if there is none or more than one.
        val form = page.supportFragmentManager.fragments.filterIsInstance<DocumentMimeTypes>().single()
        val binding = form.binding as SettingReportFragmentBinding

        // Two groups of reasons stand above the description; nothing is sent before one is chosen.
        val groups = (0 until 2).map { binding.settingReportFragmentLyt.getChildAt(it) as ViewGroup }
        // The chosen reason is the second child of the second row of the second group, so it
        // depends on how the config's reasons are laid out.
        val spam = (groups[1].getChildAt(1) as ViewGroup).getChildAt(1)
        assertFalse(binding.reportSubmitBtn.isEnabled)
        spam.performClick()
        binding.reportInputEt.setText("Posted ten times")
        // Idling lets the click and the text watcher update the button and the counter.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.reportSubmitBtn.isEnabled)
        // The counter counts characters: "Posted ten times" has 16 characters, against a limit of
        // 500.
        assertEquals("16/500", binding.reportInputInfoTv.text.toString())
        binding.reportSubmitBtn.performClick()

        waitUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        // Reports are stored under keys that start with the item id and '#', so last picks this
        // video's newest report.
        val sent = LocalApiServer.state.edit { obj("reports").entrySet().last { it.key.startsWith("video-7#") }.value.asJsonObject }
        // The reason goes to the server as a list of type ids, and here it holds exactly one.
        assertEquals(listOf(22), sent.getAsJsonArray("type").map { it.asInt })
        assertEquals("Posted ten times", sent.get("desc").asString)
    }

    @Test
    fun theDetailsReportDialogSendsTheChosenReason() {
        val settings = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        PrivacyController.onPermissionGranted()
        settings.refreshSettings("test")
        waitUntil { settings.getAppSetting().feedbackIssuesBean.reportMap.isNotEmpty() }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A feed item carrying only an id is enough for the dialog.
        val item = FeedDisplayItem(Feed(commonInfo = CommonInfo(id = "feed-9")))
        settings.showReportDialog(host.supportFragmentManager, ReportDialogArgs(ReportDialogArgs.Type.REPORT, item))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<ReportDialog>().single()
        val binding = dialog.binding!!

        // The report map's reasons, all groups in one list.
        assertEquals(4, binding.optionsLayout.childCount)
        // In the dialog the reasons of all groups sit in one flat list; this picks the third.
        binding.optionsLayout.getChildAt(2).performClick()
        binding.inputEdit.setText("Not mine")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()

        // The dialog removes itself once the report is sent.
        waitUntil { !dialog.isAdded }
        assertFalse(dialog.isAdded)
        val sent = LocalApiServer.state.edit { obj("reports").entrySet().last { it.key.startsWith("feed-9#") }.value.asJsonObject }
        assertEquals(listOf(21), sent.getAsJsonArray("type").map { it.asInt })
        assertEquals("Not mine", sent.get("desc").asString)
    }
}
