/*
 * Adds stylus position and, when present, stylus data to the common gesture payload. Values are
 * snapshotted from the handler at construction, and positions are converted to density-independent
 * units when written.
 */
package gesturehandler.events

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.PixelUtil
import gesture.StylusData
import gesture.StylusGestureHandler

class StylusEvent(handler: StylusGestureHandler) : HandlerEvent<StylusGestureHandler>(handler) {
    private val positionX: Float = handler.positionX
    private val positionY: Float = handler.positionY
    private val absoluteX: Float = handler.absoluteX
    private val absoluteY: Float = handler.absoluteY

    private val stylusData: StylusData = handler.stylusData
    override fun putEventData(eventData: WritableMap) {
        super.putEventData(eventData)
        eventData.putDouble("x", PixelUtil.toDIPFromPixel(positionX).toDouble())
        eventData.putDouble("y", PixelUtil.toDIPFromPixel(positionY).toDouble())
        eventData.putDouble("absoluteX", PixelUtil.toDIPFromPixel(absoluteX).toDouble())
        eventData.putDouble("absoluteY", PixelUtil.toDIPFromPixel(absoluteY).toDouble())
        // When pressure is exactly -1.0, the stylusData key is omitted entirely, so receivers must
        // handle its absence. Any other value, including 0, includes the map.
        if (stylusData.pressure != -1.0) {
            eventData.putMap("stylusData", stylusData.toWritableMap())
        }
    }
}
