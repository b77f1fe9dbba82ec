/*
 * Adds rotation angle, anchor point and velocity to the common gesture payload, copied from the
 * handler at construction.
 */
package gesturehandler.events

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.PixelUtil
import gesture.RotationGestureHandler

class RotationEvent(handler: RotationGestureHandler) :
    HandlerEvent<RotationGestureHandler>(handler) {
    private val rotation: Double = handler.rotation
    /**
     * The handler's focal point is stored and later written under the anchorX and anchorY keys.
     */
    private val anchorX: Float = handler.focalX
    private val anchorY: Float = handler.focalY
    private val velocity: Double = handler.velocity
    override fun putEventData(eventData: WritableMap) {
        super.putEventData(eventData)
        // Rotation and velocity are written unchanged. Only the anchor coordinates go through
        // pixel-to-DIP conversion.
        eventData.putDouble("rotation", rotation)
        eventData.putDouble("anchorX", PixelUtil.toDIPFromPixel(anchorX).toDouble())
        eventData.putDouble("anchorY", PixelUtil.toDIPFromPixel(anchorY).toDouble())
        eventData.putDouble("velocity", velocity)
    }
}
