/*
 * Adds fling coordinates to the common gesture payload. Positions are copied from the handler when
 * the event is built, and converted to density-independent units only when written.
 */
package gesturehandler.events

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.PixelUtil
import gesture.FlingHandler

class FlingEvent(handler: FlingHandler) : HandlerEvent<FlingHandler>(handler) {
    /**
     * Copied at construction so the event keeps these values even if the handler's fields change
     * later.
     */
    private val _positionX: Float = handler.positionX
    private val _positionY: Float = handler.positionY
    private val _absoluteX: Float = handler.absoluteX
    private val _absoluteY: Float = handler.absoluteY

    override fun putEventData(eventData: WritableMap) {
        super.putEventData(eventData)
        // At density 2, a 300 px position is written as 150.
        eventData.putDouble("x", PixelUtil.toDIPFromPixel(_positionX).toDouble())
        eventData.putDouble("y", PixelUtil.toDIPFromPixel(_positionY).toDouble())
        eventData.putDouble("absoluteX", PixelUtil.toDIPFromPixel(_absoluteX).toDouble())
        eventData.putDouble("absoluteY", PixelUtil.toDIPFromPixel(_absoluteY).toDouble())
    }
}
