/*
 * Plays one haptic tap each time perform() is called.
 */
package app.haptics

/** A short haptic tap that a composable plays on a user action (see rememberHaptics). */
interface HapticFeedback {
    fun perform()
}
