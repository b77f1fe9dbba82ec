/*
 * Three constants only; ordinals follow declared order, so FollowAppSetting is 0.
 */
package theme

/** The night mode a screen asks for: the app's setting, or always night, or always light. */
enum class NightModeSetting {
    FollowAppSetting,
    Night,
    Light,
}
