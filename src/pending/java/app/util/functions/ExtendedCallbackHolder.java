/*
 * Marker interface extending CallbackHolder that adds no members.
 */
package app.util.functions;

public interface ExtendedCallbackHolder extends CallbackHolder {
}
