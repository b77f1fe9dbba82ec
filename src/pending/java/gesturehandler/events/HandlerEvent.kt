/*
 * Base for all gesture events. It snapshots the handler's state, tag, pointer count and pointer
 * type at construction, and writes them as integers into the event map.
 */
package gesturehandler.events

import com.facebook.react.bridge.WritableMap
import gesture.BaseGestureHandler

abstract class HandlerEvent<T : BaseGestureHandler>(handler: T) {
    private val _state: Int = handler.state
    private val _handlerTag: Int = handler.handlerTag
    private val _numberOfPointers: Int = handler.numberOfPointers
    private val _pointerType: Int = handler.pointerType

    /**
     * Subclasses call this first and then add their own keys. An override that skips super loses
     * these four fields.
     */
    open fun putEventData(eventData: WritableMap) {
        eventData.putInt("numberOfPointers", _numberOfPointers)
        eventData.putInt("handlerTag", _handlerTag)
        eventData.putInt("state", _state)
        eventData.putInt("pointerType", _pointerType)
    }
}
