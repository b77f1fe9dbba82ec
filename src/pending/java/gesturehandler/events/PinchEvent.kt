/*
 * Adds pinch scale, focal point and velocity to the common gesture payload, snapshotted from the
 * handler when the event is built.
 */
package gesturehandler.events

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.PixelUtil
import gesture.PinchHandler

class PinchEvent(handler: PinchHandler) : HandlerEvent<PinchHandler>(handler) {
    private val scale: Double = handler.scale
    private val focalX: Float = handler.focalX
    private val focalY: Float = handler.focalY
    private val velocity: Double = handler.velocity
    override fun putEventData(eventData: WritableMap) {
        super.putEventData(eventData)
        // Only the focal point is converted from pixels. Scale and velocity are written unchanged
        // as doubles.
        eventData.putDouble("scale", scale)
        eventData.putDouble("focalX", PixelUtil.toDIPFromPixel(focalX).toDouble())
        eventData.putDouble("focalY", PixelUtil.toDIPFromPixel(focalY).toDouble())
        eventData.putDouble("velocity", velocity)
    }
}
