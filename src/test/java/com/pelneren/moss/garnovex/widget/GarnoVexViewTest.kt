/*
 * Exercises GarnoVexView bound to a PlayerViewModel: control states reported through the state
 * callback, taps and seeks reported through a PlayerViewListener, and the layout's controls
 * following the model's play state. `playVideo` on GarnoVexDelegate is checked with autoplay off,
 * and the model's remaining-time text is checked on its own, without a view. The model holds the
 * shared state; the view reacts to it only after the main looper is idled.
 */
package com.pelneren.moss.garnovex.widget

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import app.video.model.ControlsState
import app.video.model.PlaybackOptions
import app.video.model.PlaybackState
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel
import app.video.model.VideoInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarnoVexViewTest {

    /**
     * Drains the main looper so LiveData changes reach the bound layout before its views are
     * checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun controlsReportTapsAndSeeksAndFollowThePlayState() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = GarnoVexView(activity)
        activity.setContentView(view)
        val model = PlayerViewModel(VideoInfo("v1", "https://cdn.example/v1.mp4", "https://cdn.example/v1.jpg", 1080, 1920))
        // `stateOnPlay` is the controls' state that playing should switch to; here it is
        // SHOW_PROGRESS.
        view.bind(model, PlayerConfig(pageName = "detail", sourcePage = "feed", stateOnPlay = ControlsState.SHOW_PROGRESS))
        val states = mutableListOf<ControlsState>()
        view.setStateCallback { states += it }
        val events = mutableListOf<String>()
        view.addListener(object : PlayerView.PlayerViewListener {
            override fun onPrev() { events += "prev" }
            override fun onNext() { events += "next" }
            override fun onPlayingChanged(isPlaying: Boolean) { events += "playing=$isPlaying" }
            override fun onSeekStart() { events += "seek" }
            override fun onProgressChanged(progress: Int) { events += "progress=$progress" }
            override fun onSeekStop(progress: Int) { events += "stop=$progress" }
        })
        idle()

        // View ids are read by field name through reflection from the module's R class, and `find`
        // fails fast if a view is missing.
        val ids = com.pelneren.moss.garnovex.R.id::class.java
        fun find(name: String): View = view.findViewById(ids.getField(name).getInt(null))!!
        // The full-screen button shows with the controls (the layout binds it to the model).
        val controls = find("fullscreenButton")
        // The play state has not been set yet, and the full-screen button starts hidden.
        assertEquals(View.GONE, controls.visibility)

        // Playing shows what the config asks for on play: the progress bar only.
        model.playState.value = PlaybackState.PLAYING
        idle()
        assertEquals(listOf(ControlsState.SHOW_PROGRESS), states)
        assertEquals(View.GONE, controls.visibility)

        find("replayButton").performClick()
        find("videoBackIv").performClick()
        find("videoMoreIv").performClick()
        // The expected order maps the taps as follows: replayButton reports prev, videoBackIv
        // reports next, and videoMoreIv reports playing=true.
        assertEquals(listOf("prev", "next", "playing=true"), events)

        // A drag on the seek bar reports start, progress and stop, and restores the controls' state.
        events.clear()
        val seekBar = find("volumeSeekBar") as SeekBar
        val seekListener = shadowOf(seekBar).onSeekBarChangeListener
        seekListener.onStartTrackingTouch(seekBar)
        // Only the change made by the user (`fromUser = true`) is reported; the 41 from code is
        // dropped.
        seekListener.onProgressChanged(seekBar, 40, true)
        seekListener.onProgressChanged(seekBar, 41, false)
        // The bar's max and progress are set before the stop, because the stop reports the bar's
        // own progress, 40.
        seekBar.max = 100
        seekBar.progress = 40
        seekListener.onStopTrackingTouch(seekBar)
        assertEquals(listOf("seek", "progress=40", "stop=40"), events)
        // The drag moves the state to USER_SEEK and the stop goes back to the state from before
        // it, SHOW_PROGRESS.
        assertEquals(listOf(ControlsState.SHOW_PROGRESS, ControlsState.USER_SEEK, ControlsState.SHOW_PROGRESS), states)

        // A pause brings the buttons back; the bound layout shows them through the model.
        model.playState.value = PlaybackState.PAUSE
        idle()
        assertEquals(View.VISIBLE, controls.visibility)
        assertEquals(true, model.controlsVisible.value)
    }

    @Test
    fun playingWithoutAutoplayLeavesThePlayerPaused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = GarnoVexView(activity)
        activity.setContentView(view)
        // The delegate owns the player it creates, so it is released at the end of the test.
        val delegate = GarnoVexDelegate()
        val model = PlayerViewModel(VideoInfo("v1", "https://cdn.example/v1.mp4", "https://cdn.example/v1.jpg", 1080, 1920))
        delegate.playVideo(model, view, PlaybackOptions(autoPlay = false), PlayerConfig(pageName = "detail", sourcePage = "feed"))

        // With `autoPlay = false` the player is left with play-when-ready off.
        assertEquals(false, delegate.player!!.getPlayWhenReady())
        delegate.release()
    }

    @Test
    fun remainingTimeFollowsTheProgress() {
        val model = PlayerViewModel(VideoInfo("v1", "https://cdn.example/v1.mp4", "https://cdn.example/v1.jpg", 1080, 1920))
        // An empty observer keeps `progressText` active, so it updates as duration and progress
        // change.
        model.progressText.observeForever {}
        model.duration.value = 60_000
        model.progress.value = 15_000
        // Worked number: 60 000 − 15 000 = 45 000 ms remaining, shown as "00:45".
        assertEquals("00:45", model.progressText.value)
        model.progress.value = 30_000
        assertEquals("00:30", model.progressText.value)
    }
}
