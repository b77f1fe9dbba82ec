/*
 * Measures one host window's frame rate from per-frame metrics and reports averaged samples. start
 * reads the display refresh rate, registers a main-looper frame listener and ties pause and resume
 * to the host's callbacks, then starts paused. Each frame feeds recordFrame, which turns vsync lag
 * into milliseconds, computes fps per 200 ms and reports the mean of the collected samples.
 */
package app.fps

import android.os.Handler
import android.os.Looper
import android.view.FrameMetrics
import android.view.Window
import watchdog.WatchdogApi
import kotlin.math.roundToInt

class FpsTracker {
    var sampleCount: Int = DEFAULT_SAMPLE_COUNT
    private var totalTime = 0L
    private var frameCount = 0L
    private var lastFrameCount = 0L
    private var lastTotalTime = 0L
    var fps: Int = 0
    var host: HostTarget? = null

    /**
     * Resolved on first report and then kept, so later scene changes on the host are not seen
     * here, unlike page.
     */
    private val scene by lazy { host?.fpsScene() }

    private val page: String get() = host?.fpsScene()?.pageName ?: ""
    private val fpsSamples = mutableListOf<Int>()
    private var refreshRate: Float = 60f
    private var refreshRateInt: Int = refreshRate.toInt()
    private var frameIntervalNanos: Float = 0f

    var frameListener: Window.OnFrameMetricsAvailableListener? = null

    var isPaused = false
    fun pause() {
        isPaused = true
        WatchdogApi.logInfo { "fpstracker -> pauseFpsTracker:$page" }
    }

    fun resume() {
        WatchdogApi.logInfo { "fpstracker -> resumeFpsTracker:$page" }
        isPaused = false
    }

    fun start(host: HostTarget, sampleCount: Int) {
        this.host = host
        this.sampleCount = sampleCount
        val activity = host.activity()
        if (activity == null) return

        refreshRate = activity.windowManager.defaultDisplay.refreshRate
        refreshRateInt = refreshRate.roundToInt()
        frameIntervalNanos = (1 / refreshRate) * 1000000000

        frameListener = Window.OnFrameMetricsAvailableListener { window, frameMetrics, dropCountSinceLastInvocation ->
            if (isPaused) return@OnFrameMetricsAvailableListener
            val metrics = FrameMetrics(frameMetrics)
            // Lag between actual and intended vsync in whole frame intervals, truncated; at 60 Hz
            // a 40 ms lag gives 2.
            recordFrame(((metrics.getMetric(FrameMetrics.VSYNC_TIMESTAMP) - metrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP)) / frameIntervalNanos).toLong())
        }

        activity.window.addOnFrameMetricsAvailableListener(frameListener!!, Handler(Looper.getMainLooper()))
        host.addListener(object: HostTarget.Listener {
            override fun onResume() {
                resume()
            }

            override fun onPause() {
                pause()
            }
        })
        // Counting starts only once the host reports onResume.
        pause()
    }


    private fun recordFrame(dropCount: Long) {
        // 此次掉帧时间
        val dropTime = (dropCount + 1) * frameIntervalNanos / 1000000
        // The frame plus its dropped intervals in ms: dropCount 2 at 60 Hz gives 3 × 16.67 ≈ 50
        // ms.
        totalTime += (dropTime).toLong()
        frameCount++

        // 时间够200 统计一次
        if (totalTime - lastTotalTime >= 200) {
            val period = totalTime - lastTotalTime
            val frameCountPerPeriod = frameCount - lastFrameCount
            // Frames per ms scaled to a second and capped at the refresh rate; 13 frames over 200
            // ms gives 65, capped to 60 at 60 Hz.
            fps = minOf(refreshRate, frameCountPerPeriod * 1000f / period).roundToInt()
            WatchdogApi.logInfo { "${page}>>>>>>>fps->$fps," }
            fpsSamples.add(fps)
            // Reports at sampleCount + 1 samples; host extraInfo is merged last, so its keys
            // override the built-in ones.
            if (fpsSamples.size > sampleCount) {
                WatchdogApi.eventReporter?.report("rd_scene_fps", (mapOf(
                    "page" to (scene?.pageName ?: ""),
                    "source_page" to (scene?.sourcePage ?: ""),
                    "fps" to fpsSamples.average().roundToInt(),
                    "refresh_rate" to refreshRateInt
                ) + (host?.extraInfo() ?: mutableMapOf())).toMutableMap())
                fpsSamples.clear()
            }
            lastFrameCount = frameCount
            lastTotalTime = totalTime
        }
    }

    fun detachListener(host: HostTarget) {
        host.activity()?.window?.removeOnFrameMetricsAvailableListener(frameListener)
    }

    companion object {
        const val DEFAULT_SAMPLE_COUNT = 20
    }
}
