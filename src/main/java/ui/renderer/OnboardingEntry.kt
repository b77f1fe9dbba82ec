/*
 * Two entries, with parse turning a route value into one.
 */
package ui.renderer

/**
 * Where the onboarding page was opened from: the first start, or the settings' edit entry
 * (`entry=setting` in the onboarding route).
 */
enum class OnboardingEntry {
    Startup,
    Setting;

    companion object {
        /**
         * Only the exact lowercase "setting" gives Setting; null, "Setting" or any other text
         * falls back to Startup.
         */
        fun parse(value: String?): OnboardingEntry = if (value == "setting") Setting else Startup
    }
}
