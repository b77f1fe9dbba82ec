/*
 * Exercises audio trimming through the creator panel's trimMedia. A generated 6 s WAV tone is
 * offered with a 4 s maximum, and the trim activity is built from the intent the host started. The
 * test waits for the waveform, sets a range and presses done. It then relays the result to the
 * host so the panel's callback fires. The returned file is read back as WAV to check that its
 * length matches the range and that both upload fields are null.
 */
package com.pelneren.moss.business.creator.impl.voice_trim

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.audio.PcmWav
import appenv.installTestAppContext
import appenv.waitFor
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.impl.R
import creatorpanel.CreatorPanel
import language.LanguageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class VoiceTrimTest {
    private val app = RuntimeEnvironment.getApplication()

    /** [seconds] of a 440 Hz tone, mono 16-bit at 8 kHz. */
    private fun tone(seconds: Int): File {
        // At two bytes per 16-bit mono sample, 8000 samples a second for 6 s fill 96 000 bytes.
        // They are stored little-endian, as WAV data is.
        val rate = 8000
        val pcm = java.nio.ByteBuffer.allocate(rate * seconds * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        // Sample n is sin(2π·440·n/8000) scaled to ±16000, inside the ±32767 range of a short, so
        // toShort never wraps.
        repeat(rate * seconds) { pcm.putShort((sin(2 * Math.PI * 440 * it / rate) * 16000).toInt().toShort()) }
        // The header is built from 1, the rate, 16 and the data byte count, and it is placed
        // before the samples. The file name is fixed, so each call overwrites the last file.
        return File(app.cacheDir, "voice.wav").apply { writeBytes(PcmWav.header(1, rate, 16, pcm.capacity().toLong()) + pcm.array()) }
    }

    @Test
    fun anAudioClipIsTrimmedToTheChosenRangeAndHandedBack() {
        // The page's player drives frames from its own threads; frames come only when the test asks.
        ShadowChoreographer.setPaused(true)
        // An earlier test's tap may have left the app-wide click gate closed: its reopening post ends with that test.
        com.pelneren.moss.common.util.ViewUtils.setAppClickable(true)
        installTestAppContext(app)
        LanguageManager.init2(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var delivered: MediaTrimResult? = null
        // A 6000 ms clip with a 4000 ms maximum forces the default range to be capped.
        val param = MediaTrimParam(Uri.fromFile(tone(6)), MediaType.Audio(), durationMs = 6000, maxDurationMs = 4000)

        // The callback only stores the result. It runs once the host receives the trim's result
        // below, so delivered stays null until then.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).trimMedia(host, param) { delivered = it }

        // trimMedia starts the page for result from the host. Robolectric only records that start,
        // so the activity is built from the recorded intent.
        val launched = shadowOf(host).nextStartedActivityForResult
        val trim = Robolectric.buildActivity(VoiceTrimActivity::class.java, launched.intent).setup().get()
        val fragment = trim.fragment!!
        // The waveform fills asynchronously. A non-empty waveform shows that the audio was read.
        waitFor("the waveform") { fragment.viewModel.getWaveform().value?.isNotEmpty() == true }
        assertEquals("the default range is capped at the longest trim", 4000L, fragment.viewModel.endMs.value)
        // 1000..3500 is 2500 ms inside the 4000 ms cap, which is the duration expected of the
        // written WAV.
        fragment.viewModel.setRange(1000, 3500)
        trim.findViewById<View>(R.id.btnDone)!!.performClick()
        waitFor("the export") { trim.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(trim).resultCode)
        shadowOf(host).receiveResult(launched.intent, shadowOf(trim).resultCode, shadowOf(trim).resultIntent)
        val result = delivered!!
        assertEquals(1000L to 3500L, result.startMs to result.endMs)
        val out = File(result.outLocalUri.path!!)
        // A null from read fails the test at the !!.
        val wav = out.inputStream().use { PcmWav.read(it) }!!
        assertEquals(2500L, wav.durationMs)
        // Both fields null means the trim returned only a local file, with no upload outcome.
        assertTrue(result.uploaded == null && result.uploadError == null)
        // The done button closed the app-wide click gate; let its time run out as it would in the app.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
