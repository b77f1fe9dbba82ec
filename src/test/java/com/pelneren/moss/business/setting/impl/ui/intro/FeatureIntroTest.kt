/*
 * Opens a feature intro through SettingApi.openFeatureIntro from a plain activity and builds
 * FeatureIntroActivity from the intent that was started. It checks that the fragment's args carry
 * the title, media URL and media type passed in, and that onNextClick finishes the hosting
 * activity.
 */
package com.pelneren.moss.business.setting.impl.ui.intro

import android.app.Activity
import android.os.Looper
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.api.SettingApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A feature's intro, opened through the setting service: its screen carries the feature, and going on closes it. */
@RunWith(RobolectricTestRunner::class)
class FeatureIntroTest {
    @Test
    fun theIntroShowsItsFeatureAndClosesOnNext() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
            .openFeatureIntro(from, "Lip sync", "Make it talk", "https://media.example/lip.mp4", "Try it", 1)
        val started = shadowOf(from).nextStartedActivity

        val activity = Robolectric.buildActivity(FeatureIntroActivity::class.java, started).setup().get()
        // Idling lets the fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FeatureIntroFragment>().single()
        assertEquals("Lip sync", fragment.args.title)
        assertEquals("https://media.example/lip.mp4", fragment.args.mediaUrl)
        assertEquals(1, fragment.args.mediaType)

        // onNextClick is called directly rather than through a button click, so the test does not
        // depend on the layout.
        fragment.onNextClick()
        assertTrue(activity.isFinishing)
    }
}
