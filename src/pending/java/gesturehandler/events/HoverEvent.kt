/*
 * Extends the base gesture payload with a pointerInside flag, read from the hover handler when the
 * event is built.
 */
package gesturehandler.events

import com.facebook.react.bridge.WritableMap
import gesture.HoverHandler

class HoverEvent(handler: HoverHandler) : HandlerEvent<HoverHandler>(handler) {
    private val pointerInside = handler.pointerInside
    override fun putEventData(eventData: WritableMap) {
        super.putEventData(eventData)
        eventData.putBoolean("pointerInside", pointerInside)
    }
}
