/*
 * Drives the process-wide PopupManager with plain DialogFragments on one activity's fragment
 * manager. Each popup is shown under an id, which becomes its fragment tag, with a priority, an
 * optional key and an auto-close time. showing lists the tags of the dialogs really on screen.
 * closeTop dismisses the single visible one and idles, so the queue can show the next. The manager
 * is cleared before and after each test.
 */
package app.popup

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.common.popup.PopupInfo
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The popup queue the alerts, update prompt and version intro go through (job 41): one popup at a
 * time, the waiting ones by priority, a popup whose key is already on screen dropped, and a popup
 * with an auto-close time closed after it, letting the next one show.
 */
@RunWith(RobolectricTestRunner::class)
class PopupQueueTest {
    private lateinit var fm: FragmentManager

    @Before
    fun screen() {
        PopupManager.dismissAll()
        fm = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
    }

    /** The queue is process-wide: nothing is left on screen for the next test's popups. */
    @After
    fun clear() = PopupManager.dismissAll()

    /**
     * Each show idles the main looper, so the queue has acted before the next call or assertion.
     */
    private fun show(id: String, priority: PopupPriority = PopupPriority.NORMAL, key: String? = null, autoClose: Long = 0L) {
        PopupManager.show(fm, DialogFragment(), info = PopupInfo.create(id, priority, key, autoDestroyTime = autoClose))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showing() = fm.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }.map { it.tag }

    private fun closeTop() {
        // single fails when zero or several dialogs are showing, so every close also checks that
        // only one popup is on screen.
        fm.fragments.filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true }.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun popupsShowOneAtATimeTheHigherPriorityFirst() {
        // Trace: "first" shows at once and "normal" waits. "high" waits ahead of "normal".
        // "same-key" is dropped because the key alert is on screen. Closing therefore shows
        // "high", then "normal", then nothing.
        show("first", key = "alert")
        show("normal")
        show("high", PopupPriority.HIGH)
        show("same-key", PopupPriority.HIGH, key = "alert")
        assertEquals(listOf("first"), showing())

        closeTop()
        assertEquals(listOf("high"), showing())
        closeTop()
        assertEquals(listOf("normal"), showing())
        closeTop()
        assertEquals(emptyList<String>(), showing())
    }

    @Test
    fun aPopupWhoseKeyIsStillWaitingInTheQueueIsDropped() {
        show("first")
        show("waiting", key = "update")
        // "again" is dropped because a popup with the key update is already waiting.
        show("again", key = "update")

        closeTop()
        assertEquals(listOf("waiting"), showing())
        closeTop()
        assertEquals(emptyList<String>(), showing())
    }

    @Test
    fun aPopupWithAnAutoCloseTimeClosesAfterItAndTheNextShows() {
        show("timed", autoClose = 5_000)
        show("next")
        // At 4,000 of the 5,000 ms the timed popup is still up; after a further 1,500 ms, 5,500 in
        // all, it has closed and "next" shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_000))
        assertEquals(listOf("timed"), showing())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        assertEquals(listOf("next"), showing())
    }
}
