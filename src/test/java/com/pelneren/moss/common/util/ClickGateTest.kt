/*
 * Checks that the debounced and safe click listeners share one app-wide gate. A tap on one view
 * closes it, so a tap on a second view right after is dropped until the main looper runs the
 * gate's reopening post.
 */
package com.pelneren.moss.common.util

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClickGateTest {
    @Test
    fun aSecondGuardedClickIsDroppedUntilTheGateReopens() {
        // An earlier test's tap may have left the app-wide click gate closed: its reopening post ends with that test.
        ViewUtils.setAppClickable(true)
        val context = RuntimeEnvironment.getApplication()
        val first = View(context)
        val second = View(context)
        val clicks = mutableListOf<View>()
        ViewUtils.setOnDebouncedClickListener(first) { clicks += it }
        ViewUtils.setSafeClickListener(second) { clicks += it }

        first.performClick()
        second.performClick()
        assertEquals(listOf(first), clicks)

        // Advancing the looper 500 ms runs the reopening post, so the second view's next tap goes
        // through.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        second.performClick()
        assertEquals(listOf(first, second), clicks)
        // The gate is app-wide and its reopening is a post that a test's end drops: let it run here.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}
