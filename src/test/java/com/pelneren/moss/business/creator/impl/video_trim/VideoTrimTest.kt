/*
 * Checks that the trim route opens the video trim page for a registered clip, that the page caps
 * its first range at the maximum length, and that done exports the chosen range back through the
 * route. Robolectric only records the route's started-for-result intent. The test therefore builds
 * the trim activity from that intent and later hands the trim's result back to the route by hand.
 * App-wide state (paused frames, the click gate, privacy and onboarding) is set before any screen
 * opens, and uninstall runs freshInstall after each test.
 */
package com.pelneren.moss.business.creator.impl.video_trim

import android.app.Activity
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.view.View
import app.dialog2.PrivacyController
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.api.SettingApi
import appenv.waitFor
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.router.impl.route.RouteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Video trim (job 94): the trim route opens the trim page on the clip and hands the trimmed clip back. */
@RunWith(RobolectricTestRunner::class)
class VideoTrimTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun uninstall() = freshInstall()

    /**
     * Advances the main looper 20 ms per check instead of idling it fully, so timed posts such as
     * playback and export can progress. The wait is 15 s.
     */
    private fun settle(what: String, done: () -> Boolean) = waitFor(what, 15_000) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        done()
    }

    @Test
    fun theTrimRouteOpensTheTrimPageAndItsDoneExportsTheChosenRange() {
        // While frames are paused, choreographer callbacks run only when the test advances the
        // looper, so animations cannot race the assertions.
        ShadowChoreographer.setPaused(true)
        com.pelneren.moss.common.util.ViewUtils.setAppClickable(true)
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        // A screen of the app is open (a cold start would open the main screen first).
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // A 9 s clip with one video track (the media framework here reads what is registered for the file).
        val clip = Uri.fromFile(File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) })
        // KEY_DURATION is in microseconds: 9_000_000 µs is the same 9 s that the route's
        // duration_ms=9000 states.
        val format = MediaFormat.createVideoFormat("video/avc", 64, 64).apply { setLong(MediaFormat.KEY_DURATION, 9_000_000L) }
        // addTrack ties this format and these sample bytes to the clip's data source. An extractor
        // opened on the same uri then sees one AVC track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, clip), format, ByteArray(1024) { it.toByte() })

        // max_duration_ms=5000 is below the clip's 9000 ms. That is what makes the later
        // end-at-5000 check meaningful.
        val route = Robolectric.buildActivity(RouteActivity::class.java,
            RouteActivity.createIntent(app, "hailuovideocn://trim_video?uri=$clip&duration_ms=9000&max_duration_ms=5000")).setup().get()
        // Idling lets the route handle its link and start the trim page for result.
        shadowOf(Looper.getMainLooper()).idle()

        // generateSequence stops at the first null, so first throws NoSuchElementException if no
        // recorded intent targets VideoTrimActivity. Earlier intents are consumed and skipped.
        val launched = generateSequence { shadowOf(route).nextStartedActivityForResult }
            .first { it.intent.component?.className == VideoTrimActivity::class.java.name }
        val trim = Robolectric.buildActivity(VideoTrimActivity::class.java, launched.intent).setup().get()
        val model = trim.fragment!!.viewModel
        settle("the clip") { model.sourceUri.value == clip }
        // With a 9000 ms clip and a 5000 ms cap, the end opens at 5000 rather than at the clip's
        // 9000.
        assertEquals("the range starts capped at the longest trim", 5000L, model.endMs.value)
        // 2000..6000 is a 4000 ms range, inside the 5000 ms cap, and it reaches past the initial
        // end.
        model.setRange(2000, 6000)
        trim.findViewById<View>(R.id.btnDone)!!.performClick()
        // The export runs in the background; the page finishing is the signal that it is done.
        settle("the export") { trim.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(trim).resultCode)
        // The page's own contract turns the raw code and intent into the typed result, which is
        // the same path a caller takes.
        val result = VideoTrimActivity.contract().parseResult(shadowOf(trim).resultCode, shadowOf(trim).resultIntent)!!
        assertEquals(2000L to 6000L, result.startMs to result.endMs)
        assertTrue("the trimmed clip is written", File(result.outLocalUri.path!!).exists())
        // Robolectric does not pass results between activities, so the trim's result is delivered
        // to the route manually.
        shadowOf(route).receiveResult(launched.intent, shadowOf(trim).resultCode, shadowOf(trim).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The route's caller heard the trim (the route page closes with it).
        assertTrue(route.isFinishing)
        // The done button closed the app-wide click gate; let its time run out as it would in the app.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
