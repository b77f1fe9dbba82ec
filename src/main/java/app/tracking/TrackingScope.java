/*
 * Four tracking scopes: current activity, foreground, background and all time.
 */
package app.tracking;

public enum TrackingScope {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME
}
