/*
 * Runs the guard's init task in Robolectric against a package whose signature check fails, and
 * follows that failure to the end. The guard ends up disabled and a confirm dialog offering the
 * download appears. Its single button starts the route activity with a download link. Half a
 * second later the activity is finishing and the process is marked as killed. The @After step
 * resets the guard's private flag and Robolectric's killed-process list, because both outlive a
 * single test in the shared process.
 */
package app.init2

import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.databinding.ConfirmDialogBinding
import app.guard.SuperGuard
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuardInitTaskTest {

    /** The guard's verdict lives as long as the process; test classes share one process here. */
    @After
    fun freshProcess() {
        // Reflection writes true back into the private enabled field of the SuperGuard object, so
        // a later test starts with the guard on instead of the disabled verdict this test leaves
        // behind.
        SuperGuard::class.java.getDeclaredField("enabled").run { isAccessible = true; setBoolean(SuperGuard, true) }
        ShadowProcess.clearKilledProcesses()
    }

    /**
     * Each pass idles the main looper, running whatever is posted to it, then sleeps 10 ms of real
     * time so other threads can progress. The assertion fails the test once 10 seconds of
     * wall-clock time have passed without done returning true.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun anUnsignedPackageGetsTheDownloadDialogWhoseConfirmOpensTheDownloadPageAndEndsTheApp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The activity is built and resumed before the task runs; the dialog is later looked up in
        // this activity's fragment manager.
        GuardInitTask().onApplicationCreateMainThread(RuntimeEnvironment.getApplication())

        // The package under test is not signed with the expected certificate: the check fails.
        val fm = activity.supportFragmentManager
        idleUntil("the download dialog") { fm.findFragmentByTag(CommonConfirmDialogFragment.TAG) != null }
        assertTrue(SuperGuard.isDisabled())
        val dialog = fm.findFragmentByTag(CommonConfirmDialogFragment.TAG) as CommonConfirmDialogFragment
        assertEquals("Download latest app", dialog.title)
        // The dialog's horizontal container must hold exactly one TextView; single() fails the
        // test if there are none or several.
        val button = (dialog.binding as ConfirmDialogBinding).horizontalContainer.children.filterIsInstance<TextView>().single()

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(RouteActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getStringExtra(RouteActivity.SCHEMA_EXTRA_KEY)!!.contains("app-download.example"))

        // Half a second later the app closes its task and ends the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // idleFor moves the looper's clock on by 500 ms to run the delayed close; the kill is then
        // polled rather than asserted at once.
        idleUntil("the process to be killed") { ShadowProcess.wasKilled(Process.myPid()) }
        assertTrue(activity.isFinishing)
    }
}
