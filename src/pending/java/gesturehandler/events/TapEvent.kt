/*
 * Tap events carry only the base fields: state, tag, pointer count and pointer type.
 */
package gesturehandler.events

import gesture.TapHandler

class TapEvent(handler: TapHandler) : HandlerEvent<TapHandler>(handler)
