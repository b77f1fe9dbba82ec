/*
 * Hosts a data-bound player layout inside a FrameLayout and turns its touches, seek bar drags and
 * button clicks into calls on every registered PlayerViewListener. bind hands the model and config
 * to the binding, subscribes ControlsStateManager to the model's playState, and keeps a closure
 * that removes that subscription. reset and the next bind both call that closure first, so at most
 * one observer is attached at a time. State changes from the controller reach the single
 * StateCallback set through setStateCallback. adjustAspectRatio resizes the video surface inside
 * its ConstraintLayout parent.
 */
package com.pelneren.moss.garnovex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelneren.moss.common.util.findOwner
import garnovex.databinding.GarnoVexViewBinding
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import app.video.model.ControlsState
import app.video.model.ControlsStateManager
import app.video.model.PlaybackState
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel

class GarnoVexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PlayerView {

    /**
     * The lifecycle owner lets the layout's data binding expressions follow LiveData, and
     * setPlayerView gives those expressions this view.
     */
    private val binding = GarnoVexViewBinding.inflate(LayoutInflater.from(context), this, false).apply {
        setPlayerView(this@GarnoVexView)
        lifecycleOwner = context.findOwner()
    }
    /**
     * This needs binding, so it must be declared after it; its listener reads stateCallback at
     * each change, so a callback set later still receives states.
     */
    private val controller = ControlsStateManager(binding).apply {
        setStateListener { state -> stateCallback?.onStateChanged(state) }
    }

    private val gestureDetector: GestureDetector

    override val listeners: MutableList<PlayerView.PlayerViewListener> = mutableListOf()

    private var stateCallback: PlayerView.StateCallback? = null

    private var removePlayStateObserver: (() -> Unit)? = null

    override val surfaceView: SurfaceView = binding.videoSurface
    override val coverView: ImageView = binding.thumbnailImage

    /**
     * gestureDetector has to be set before initListeners, because setupTouchListener hands it to
     * the root's touch listener.
     */
    init {
        gestureDetector = createGestureDetector()

        addView(binding.root)
        initListeners()
    }

    override fun bind(model: PlayerViewModel, viewConfig: PlayerConfig) {
        binding.setPlayerControls(model)
        binding.setPlayerListener(viewConfig)

        // Drops the observer from an earlier bind so an old model no longer drives the controls.
        removePlayStateObserver?.invoke()
        removePlayStateObserver = null
        // If no lifecycle owner is found from the context, no observer is attached and the removal
        // closure stays null.
        context.findOwner()?.let {
            // Each emitted playback state is passed on to the controller.
            val observer = Observer<PlaybackState?> { state -> controller.onPlayerStateChanged(state!!) }
            model.playState.observe(it, observer)
            removePlayStateObserver = { model.playState.removeObserver(observer) }
        }
        controller.applyConfig(viewConfig)
        // Controls start from NOTHING after each bind, whatever state an earlier model left
        // behind.
        controller.applyState(ControlsState.NOTHING)
    }

    override fun reset() {
        removePlayStateObserver?.invoke()
        removePlayStateObserver = null
        controller.applyState(ControlsState.NOTHING)
        binding.setPlayerControls(null)
        binding.setPlayerListener(null)
    }

    override fun setStateCallback(callback: PlayerView.StateCallback) {
        stateCallback = callback
    }

    private fun setupTouchListener() {
        gestureDetector.let { detector ->
            binding.root.setOnTouchListener { _: View, motionEvent: MotionEvent ->
                detector.onTouchEvent(motionEvent)
                // Returning true consumes every event that reaches the root, so the detector sees
                // the whole gesture from ACTION_DOWN onward, which double-tap detection needs.
                true
            }
        }
    }

    private fun setupSeekBar() {
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // State that was active before the user started seeking
            private var state = ControlsState.NOTHING

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags made by the user are reported; progress set in code produces no
                // listener call.
                if (fromUser) {
                    notifyListeners {
                        onProgressChanged(progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Saves the state from before the drag so onStopTrackingTouch can put it back once
                // USER_SEEK ends.
                state = controller.getCurrentState()
                controller.applyState(ControlsState.USER_SEEK)
                notifyListeners { onSeekStart() }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                controller.applyState(state)
                // The final position is read from the seek bar itself once the drag ends.
                notifyListeners { onSeekStop(seekBar.progress) }
            }
        })
    }

    private fun initListeners() {
        setupSeekBar()
        setupClickListeners()
        setupTouchListener()
    }

    /**
     * Returns true only when the video ratio is within 0.001 of the expected one, in which case
     * the surface fills its parent; otherwise one side matches the parent and the other is sized
     * by dimensionRatio. With no listener ratio, 1920x1080 gives 1.7777778, which is above 1.3333,
     * so width fills, height is 0 and dimensionRatio becomes "1.7777778". By contrast, 640x480
     * gives 1.3333 and returns true.
     */
    fun adjustAspectRatio(width: Int, height: Int): Boolean {
        val targetView = surfaceView
        val lp = targetView.layoutParams as ConstraintLayout.LayoutParams
        val videoAspectRatio = width.toFloat() / height.toFloat()
        val expectRatio = binding.playerListener?.aspectRatio ?: 1.3333f
        if (abs(expectRatio - videoAspectRatio) < 0.001) {
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = LayoutParams.MATCH_PARENT
            return true
        }

        // Wider videos fill the width; taller or narrower ones fill the height, and a size of 0
        // lets the constraint ratio set the other side.
        if (videoAspectRatio > expectRatio) {
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = 0
            lp.dimensionRatio = videoAspectRatio.toString()
        } else {
            lp.height = LayoutParams.MATCH_PARENT
            lp.width = 0
            lp.dimensionRatio = videoAspectRatio.toString()
        }

        targetView.layoutParams = lp

        return false
    }

    private fun createGestureDetector() = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                notifyListeners { onDoubleTap(e.x, e.y) }
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // While showControls is true, taps go to the listeners; otherwise the tap asks the
                // controller to show the controls.
                if (binding.playerListener?.showControls == true) {
                    notifyListeners { onSingleTap() }
                } else {
                    controller.showControls()
                }

                return true
            }
        }
    )

    // Helper methods
    private fun setupClickListeners() {
        binding.replayButton.setOnClickListener { notifyListeners { onPrev() } }
        binding.playPauseButton.setOnClickListener { notifyListeners { onNext() } }
        binding.lockButton.setOnClickListener {
            // Reads the current value from the bound model's playState; with no model bound, this
            // is false.
            val isPlaying = binding.playerControls?.playState?.value == PlaybackState.PLAYING
            notifyListeners { onPlayingChanged(isPlaying) }
        }
    }

    /**
     * Listeners are called in list order on the calling thread.
     */
    private fun notifyListeners(action: PlayerView.PlayerViewListener.() -> Unit) {
        listeners.forEach { listener ->
            listener.action()
        }
    }
}
