/*
 * Reports an integer state for the handler identified by an integer tag.
 */
package app.gesture;

public interface GestureHandlerStateListener {
    void setGestureHandlerState(int handlerTag, int state);
}
