/*
 * Checks the update-prompt decision against a local API server whose update_info the test rewrites
 * between checks. serve edits the server state. check runs the settings consent flow on an
 * activity and pumps the main looper until the flow reports whether it prompted. The first test
 * flips the update type and the last-prompt timestamp to walk each branch. The second points the
 * APK download at a path the server does not serve and waits for the shared download task to
 * settle.
 */
package app.setting.update

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import app.dialog2.PrivacyController
import com.pelneren.moss.app.freshInstall
import app.format.AppUpdateChecker
import com.pelneren.moss.business.setting.api.SettingApi
import java.time.Duration
import localapi.LocalApiServer
import popup.SettingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The update prompt after consent: the server's update_info decides. A forced update always
 * prompts; a regular one waits out its mute time after the last prompt; "no update" never does.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    /**
     * The consent and the server's update_info live for the process: the next test starts as a fresh
     * install with no update served (a later home's check may answer on the next test's screen).
     */
    @After
    fun uninstall() {
        serve(updateType = 0)
        freshInstall()
    }

    /**
     * Every call writes the same URL, the same description and a one-hour mute time; only the
     * update type changes.
     */
    private fun serve(updateType: Int) = LocalApiServer.state.edit {
        obj("update_info").apply {
            addProperty("updateType", updateType)
            addProperty("apkUrl", "http://localhost/app.apk")
            addProperty("updateDescription", "Faster exports")
            // 3_600_000 ms is one hour, far longer than the gap between the checks in one test.
            addProperty("muteRangeTime", 3_600_000)
        }
    }

    /** Runs the check as the app does once the user agreed, and returns whether it prompted. */
    private fun check(activity: AppCompatActivity): Boolean? {
        // Stays null until the consent callback reports, so a null return means the check gave no
        // answer within 30 seconds.
        var result: Boolean? = null
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).checkPrivacyConsent(activity) { result = it }
        val end = System.currentTimeMillis() + 30_000
        // Advances the main looper in 20 ms steps while real time passes too, so replies arriving
        // on other threads can post their results.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // A final idle drains anything the callback posted.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun forcedUpdatesAlwaysPromptRegularOnesWaitForTheirMuteTime() {
        // Consent is granted so that the check runs as it does after the user agrees.
        PrivacyController.onPermissionGranted()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A fresh tracker (no screen on top; the start's tracker has this one), so no screen gets the dialog.
        ActivityTracker.init(Application())
        // A timestamp of 0 means no earlier prompt, so the mute hour has long passed.
        AppUpdateChecker.lastUpdateShowTimestamp = 0L

        serve(updateType = 0)
        assertEquals(false, check(activity))
        serve(updateType = 1)
        // Type 1 at timestamp 0: now minus 0 is far over 3_600_000, so the regular update prompts.
        assertEquals(true, check(activity))

        // Just prompted: a regular update stays muted, a forced one prompts again.
        AppUpdateChecker.lastUpdateShowTimestamp = System.currentTimeMillis()
        // Type 1 again, but now minus the fresh timestamp is close to 0, under the hour, so it
        // stays muted.
        assertEquals(false, check(activity))
        serve(updateType = 2)
        // Type 2 prompts inside the mute window, which makes it the forced type.
        assertEquals(true, check(activity))
    }

    @Test
    fun anApkUrlAnsweringWithAnErrorStatusFailsTheDownload() {
        // start's return value serves as the server's base URL, here joined to a path the server
        // does not serve.
        SettingRepository.downLoadApk(LocalApiServer.start() + "/no/such.apk")
        val end = System.currentTimeMillis() + 10_000
        val task = SettingRepository.downloadTaskLiveData
        // Loops until either flag is set or ten seconds pass; the task may hold no value before
        // the download begins.
        while (task.value?.error != true && task.value?.success != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The !! relies on the download task having posted a value within the wait.
        assertFalse(task.value!!.success)
        assertEquals(true, task.value!!.error)
    }
}
