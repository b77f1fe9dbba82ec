/*
 * Holds string keys and two millisecond durations for one loading phase.
 */
package onboarding.ui

data class LoadingPhase(
    val titleKey: String,
    val loadingStatusKey: String,
    val finishedStatusKey: String,
    val loadingDurationMs: Int,
    val finishedDurationMs: Int
)
