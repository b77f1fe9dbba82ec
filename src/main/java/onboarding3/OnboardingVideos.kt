/*
 * Answers the same bundled asset URI on every call.
 */
package onboarding3

import androidx.compose.runtime.Composable

object OnboardingVideos {

    @Composable
    fun rememberWelcomeVideoUri(): String? = "asset:///onboarding/onboarding_welcome.mp4"
}
