/*
 * Adds pan coordinates to the common gesture payload. Values are copied from the handler at
 * construction and converted from pixels to density-independent units when written.
 */
package gesturehandler.events

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.PixelUtil
import gesture.PanGestureHandler

class PanEvent(handler: PanGestureHandler) : HandlerEvent<PanGestureHandler>(handler) {
    private val _positionX: Float = handler.positionX
    private val _positionY: Float = handler.positionY
    private val _absoluteX: Float = handler.absoluteX
    private val _absoluteY: Float = handler.absoluteY
    override fun putEventData(eventData: WritableMap) {
        super.putEventData(eventData)
        // Conversion happens at write time, so the stored fields stay in pixels. At density 2, a
        // 200 px value becomes 100.
        eventData.putDouble("x", PixelUtil.toDIPFromPixel(_positionX).toDouble())
        eventData.putDouble("y", PixelUtil.toDIPFromPixel(_positionY).toDouble())
        eventData.putDouble("absoluteX", PixelUtil.toDIPFromPixel(_absoluteX).toDouble())
        eventData.putDouble("absoluteY", PixelUtil.toDIPFromPixel(_absoluteY).toDouble())
    }
}
