/*
 * Shows the toast dialog through CommonToastDialogFragment.show and reads it back by its tag. The
 * tests check its text, its removal after AUTO_DISMISS_DELAY_MS of looper time, that blank text
 * adds no fragment, and that stopping the activity removes a toast still showing.
 */
package com.pelneren.moss.common.ui.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommonToastDialogFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null when no toast fragment is attached, which is how each check tells the toast is gone.
     */
    private fun FragmentActivity.toast() =
        supportFragmentManager.findFragmentByTag(CommonToastDialogFragment.TAG) as CommonToastDialogFragment?

    @Test
    fun toastShowsItsTextThenGoesAwayAfterTwoSeconds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommonToastDialogFragment.show("Saved to your album", activity)
        idle()
        val toast = activity.toast()!!
        assertEquals("Saved to your album", toast.binding!!.commonToastTv.text.toString())

        // Advances the paused looper's clock by exactly the dismiss delay, running the posted
        // dismissal without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CommonToastDialogFragment.AUTO_DISMISS_DELAY_MS))
        assertNull(activity.toast())

        // Blank text shows nothing.
        CommonToastDialogFragment.show("  ", activity)
        idle()
        assertNull(activity.toast())
    }

    @Test
    fun toastsStillShowingAreClearedWhenTheScreenStops() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CommonToastDialogFragment.show("Uploading", controller.get())
        idle()
        assertNotNull(controller.get().toast())

        // No delay has passed here, so only the stop can remove the toast.
        controller.pause().stop()
        idle()
        assertNull(controller.get().toast())
    }
}
