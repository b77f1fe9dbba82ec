/*
 * Checks the settings service's special alert. The local server is given a charge_alert entry,
 * checkSpecialAlert shows it as a ConfirmDialog in the given fragment manager, and a second check
 * after the dialog closes shows nothing. check runs the suspend call in a coroutine on the main
 * dispatcher, pumps the Robolectric main looper until it completes, then reads the dialog from the
 * fragment list.
 */
package com.pelneren.moss.business.setting.impl

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popup.SettingRepository

/** The charge alert: the server's alert shows as a confirm dialog, at most once a month. */
@RunWith(RobolectricTestRunner::class)
class SpecialAlertTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    private fun check(fm: FragmentManager): ConfirmDialog? {
        // Under Robolectric the main dispatcher posts to the paused main looper, so the coroutine
        // only runs as the loop below idles it.
        val job = GlobalScope.launch(Dispatchers.Main) {
            ClaymoreServiceLoader.loadFirst(SettingApi::class.java).checkSpecialAlert(fm)
        }
        val end = System.currentTimeMillis() + 30_000
        // idleFor advances the looper clock 20 ms so delayed tasks run, and the sleep lets work
        // off the main thread progress. The loop stops when the job completes or after 30 seconds;
        // a timeout is not reported here, so the caller's !! or null check decides.
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // A last drain applies any fragment transaction committed as the job ended, so the dialog
        // is in the list read below.
        shadowOf(Looper.getMainLooper()).idle()
        return fm.fragments.filterIsInstance<ConfirmDialog>().firstOrNull()
    }

    @Test
    fun theChargeAlertShowsOnceAMonth() {
        LocalApiServer.state.edit {
            obj("charge_alert").apply {
                addProperty("id", "low-credits")
                addProperty("title", "Credits running low")
                addProperty("desc", "Top up to keep creating")
                addProperty("confirmButton", "Top up")
            }
        }
        // alertMonth is reset to -1 so the first check is allowed to show the alert.
        SettingRepository.alertMonth = -1
        val fm = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager

        val dialog = check(fm)!!
        assertEquals("Credits running low", dialog.title)
        dialog.dismiss()
        // Draining applies the dismissal, so the dialog is gone from the fragment list before the
        // second check reads it.
        shadowOf(Looper.getMainLooper()).idle()

        // Closing it records the month: no second alert until the next one.
        assertNull(check(fm))
    }
}
