/*
 * Adds long-press position and duration to the common gesture payload, copied from the handler
 * when the event is built.
 */
package gesturehandler.events

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.PixelUtil
import gesture.LongPressHandler

class LongPressEvent(handler: LongPressHandler) : HandlerEvent<LongPressHandler>(handler) {
    private val positionX: Float = handler.positionX
    private val positionY: Float = handler.positionY
    private val absoluteX: Float = handler.absoluteX
    private val absoluteY: Float = handler.absoluteY
    /**
     * Duration is written as a raw Int, unlike the positions, which are converted from pixels.
     */
    private val duration: Int = handler.duration
    override fun putEventData(eventData: WritableMap) {
        super.putEventData(eventData)
        // Each position goes through PixelUtil.toDIPFromPixel, so at density 3 a 90 px value is
        // written as 30.
        eventData.putDouble("x", PixelUtil.toDIPFromPixel(positionX).toDouble())
        eventData.putDouble("y", PixelUtil.toDIPFromPixel(positionY).toDouble())
        eventData.putDouble("absoluteX", PixelUtil.toDIPFromPixel(absoluteX).toDouble())
        eventData.putDouble("absoluteY", PixelUtil.toDIPFromPixel(absoluteY).toDouble())
        eventData.putInt("duration", duration)
    }
}
