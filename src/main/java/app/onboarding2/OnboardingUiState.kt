/*
 * Holds the immutable screen state of a step-based onboarding flow. It keeps the current step
 * index, a baseline pronoun and interest next to the user's current selections, and the media URLs
 * and video size of the selected interest. It also tracks the loading and error state of the
 * interest options list. Copies made with different values yield the next state.
 */
package app.onboarding2

import onboarding.InterestOption
import onboarding.Pronoun

data class OnboardingUiState(
    val stepIndex: Int = 0,
    val baselinePronoun: Pronoun? = null,
    val baselineInterestId: String? = null,
    val selectedPronoun: Pronoun? = null,
    val selectedInterestId: String? = null,
    val selectedInterestCoverUrl: String? = null,
    val selectedInterestAnimatedWebpUrl: String? = null,
    val selectedInterestVideoUrl: String? = null,
    val selectedInterestVideoWidth: Int? = null,
    val selectedInterestVideoHeight: Int? = null,
    val interestOptions: List<InterestOption> = emptyList(),
    val isInterestLoading: Boolean = false,
    val interestError: String? = null,
) {
    /**
     * These getters are shorter read-only aliases for the selected fields, so they always mirror
     * them.
     */
    val step: Int get() = stepIndex
    val pronoun: Pronoun? get() = selectedPronoun
    val interestId: String? get() = selectedInterestId
    val coverUrl: String? get() = selectedInterestCoverUrl
    val animatedWebpUrl: String? get() = selectedInterestAnimatedWebpUrl
    val videoUrl: String? get() = selectedInterestVideoUrl
    val videoWidth: Int? get() = selectedInterestVideoWidth
    val videoHeight: Int? get() = selectedInterestVideoHeight
}
