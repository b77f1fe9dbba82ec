/*
 * Drives two Robolectric activities through their lifecycles and checks what ActivityTracker
 * derives from them. The app counts as front while at least one activity is started, the newest
 * activity is current, and the stack lists activities oldest first. Listeners hear only the front
 * and back switches, not each activity's own start or stop.
 */
package app.common3

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    @Test
    fun theAppIsFrontWhileAnyActivityIsStartedAndListenersHearTheSwitches() {
        ActivityTracker.init(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        val listener = object : ActivityTracker.AppStateListener {
            override fun onFront(activity: Activity) { events += "front" }
            override fun onBack(activity: Activity) { events += "back" }
        }
        ActivityTracker.addAppStateListener(listener)

        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(ActivityTracker.isFront())
        assertSame(second.get(), ActivityTracker.currentActivity())
        // The stack holds references that are unwrapped with get(), and first was created before
        // second, so it comes first.
        assertEquals(listOf(first.get(), second.get()), ActivityTracker.activityStack().map { it.get() })

        first.pause().stop()
        second.pause().stop()
        // Only stopping the second activity takes the started count to zero and gives the first
        // "back"; stopping first alone did not.
        assertFalse(ActivityTracker.isFront())
        second.restart().resume()
        second.pause().stop().destroy()
        first.destroy()
        // Destroying the already stopped first activity adds nothing, so there are four switches
        // in all: start, both stopped, restart, stop again.
        assertEquals(listOf("front", "back", "front", "back"), events)
        assertTrue(ActivityTracker.isWarmStart())
        assertTrue(ActivityTracker.activityStack().isEmpty())
        ActivityTracker.removeAppStateListener(listener)
    }
}
