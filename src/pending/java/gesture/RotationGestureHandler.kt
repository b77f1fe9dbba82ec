/*
 * Recognizes a two-finger rotation gesture. The Factory creates the handler and wraps it in a
 * RotationEvent. On a touch in state 0, the handler resets its values, creates a
 * RotationGestureDetector, records the touch as the focal point and calls begin. Each event is
 * then fed to the detector, whose listener accumulates rotation and velocity and activates once
 * the angle passes a threshold. ACTION_UP ends the gesture or fails it, and onReset drops the
 * detector and clears the focal point and values.
 */
package gesture

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import gesturehandler.events.RotationEvent

class RotationGestureHandler : BaseGestureHandler() {
    class Factory : HandlerFactory<RotationGestureHandler>() {
        override val name: String
            get() = "RotationGestureHandler"

        override val handlerClass: Class<RotationGestureHandler>
            get() = RotationGestureHandler::class.java

        override fun createHandler(context: Context?): RotationGestureHandler {
            return RotationGestureHandler()
        }

        override fun createInteractor(
            handler: RotationGestureHandler
        ): RotationEvent {
            return RotationEvent(
                handler
            )
        }
    }

    // configuration
    companion object {
        // 5 degrees in radians
        const val ANGLE_THRESHOLD = 0.08726646259971647
    }

    // state
    private var detector: RotationGestureDetector? = null

    var rotation: Double = 0.0
        private set
    var velocity: Double = 0.0
        private set

    var focalX = Float.NaN
        private set
    var focalY = Float.NaN
        private set

    override fun resetValues() {
        velocity = 0.0
        rotation = 0.0
    }

    /**
     * Values are cleared before delegating unless the state is 4, so a gesture in state 4 keeps
     * its rotation and velocity.
     */
    override fun setEnabled(enabled: Boolean) {
        if (getState() != 4) {
            resetValues()
        }
        super.setEnabled(enabled)
    }

    override fun onTouchEvent(event: MotionEvent, sourceEvent: MotionEvent) {
        if (getState() == 0) {
            resetValues()
            detector = RotationGestureDetector(listener)
            focalX = event.x
            focalY = event.y
            begin()
        }
        if (detector != null) {
            detector!!.onTouchEvent(sourceEvent)
        }
        // The detector's anchor is mapped through transformPoint, so the focal point follows the
        // rotation pivot rather than the first touch.
        if (detector != null) {
            val currentFocal = transformPoint(
                PointF(
                    detector!!.anchorX(),
                    detector!!.anchorY()
                )
            )
            focalX = currentFocal.x
            focalY = currentFocal.y
        }
        // On ACTION_UP the gesture ends only if it reached state 4; in any other state it fails.
        if (sourceEvent.actionMasked == MotionEvent.ACTION_UP) {
            if (getState() == 4) {
                end()
            } else {
                fail()
            }
        }
    }

    private val listener: RotationGestureDetector.Listener =
        object : RotationGestureDetector.Listener {
            override fun onRotationBegin(detector: RotationGestureDetector): Boolean {
                return true
            }

            override fun onRotation(detector: RotationGestureDetector): Boolean {
                val oldRotation: Double = rotation
                rotation += detector.rotationDelta()
                val dt: Long = detector.timeDelta()
                // Velocity is the rotation change per unit of timeDelta, so a delta of 0.1 over dt
                // 20 gives 0.005; when dt is 0 the previous velocity is kept instead of dividing
                // by zero.
                if (dt > 0) {
                    velocity = (rotation - oldRotation) / dt.toDouble()
                }

                // Activation needs the accumulated rotation, in either direction, to reach the
                // threshold while the state is 2; for example, deltas of 0.05 and then 0.04 sum to
                // 0.09 and activate on the second call.
                if (Math.abs(rotation) >= ANGLE_THRESHOLD && getState() == 2) {
                    activate()
                }
                return true
            }

            override fun onRotationEnd(detector: RotationGestureDetector) {
                end()
            }
        }

    override fun onReset() {
        // The focal point goes back to NaN until the next gesture begins.
        detector = null
        focalX = Float.NaN
        focalY = Float.NaN
        resetValues()
    }
}
