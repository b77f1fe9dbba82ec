package onboarding.resources

import jw.J_2
import jw.P_2
import jw.f_2
import jw.y_2

/**
 * Getters for the items inside this directory
 */

public const val basePath: String = "composeResources/com.garsaren.galdelin.compose.onboarding.resources/"

/**
 * Each resource is built lazily on first read, so every getter returns the same instance.
 */
@J_2(hash = 1333517928)
private val onboardingActionIconResource by lazy { buildOnboardingActionIcon() }
@J_2(hash = -126234913)
private val onboardingFinishedIcResource by lazy { buildOnboardingFinishedIc() }
@J_2(hash = 1826799774)
private val onboardingLoadingResource by lazy { buildOnboardingLoading() }
@J_2(hash = -233565512)
private val onboardingVolumeMuteResource by lazy { buildOnboardingVolumeMute() }
@J_2(hash = -241470468)
private val onboardingVolumeUnmuteResource by lazy { buildOnboardingVolumeUnmute() }
@J_2(hash = -2111030810)
private val onboardingWelcomeCoverResource by lazy { buildOnboardingWelcomeCover() }

/**
 * Keys are the bare names without the "drawable:" prefix used in each item's own id.
 */
@y_2
public fun registerAll(map: MutableMap<String, f_2>) {
    // apply only brings the DrawableScope extension getters into scope; reading each one forces
    // its lazy build.
    ResourceReader.DrawableScope.apply {
        map["onboarding_action_icon"] = onboardingActionIcon
        map["onboarding_finished_ic"] = onboardingFinishedIc
        map["onboarding_loading"] = onboardingLoading
        map["onboarding_volume_mute"] = onboardingVolumeMute
        map["onboarding_volume_unmute"] = onboardingVolumeUnmute
        map["onboarding_welcome_cover"] = onboardingWelcomeCover
    }
}

public val ResourceReader.DrawableScope.onboardingActionIcon: f_2
    get() = onboardingActionIconResource

public val ResourceReader.DrawableScope.onboardingFinishedIc: f_2
    get() = onboardingFinishedIcResource

public val ResourceReader.DrawableScope.onboardingLoading: f_2
    get() = onboardingLoadingResource

public val ResourceReader.DrawableScope.onboardingVolumeMute: f_2
    get() = onboardingVolumeMuteResource

public val ResourceReader.DrawableScope.onboardingVolumeUnmute: f_2
    get() = onboardingVolumeUnmuteResource

public val ResourceReader.DrawableScope.onboardingWelcomeCover: f_2
    get() = onboardingWelcomeCoverResource

private fun buildOnboardingActionIcon(): f_2 {
  // The single variant has an empty qualifier set; both -1L values are passed unchanged for every
  // drawable here.
  return f_2("drawable:onboarding_action_icon",  setOf(P_2(emptySet(), "${basePath}drawable/onboarding_action_icon.xml", -1L, -1L)))
}

private fun buildOnboardingFinishedIc(): f_2 {
  return f_2("drawable:onboarding_finished_ic",  setOf(P_2(emptySet(), "${basePath}drawable/onboarding_finished_ic.xml", -1L, -1L)))
}

private fun buildOnboardingLoading(): f_2 {
  return f_2("drawable:onboarding_loading",  setOf(P_2(emptySet(), "${basePath}drawable/onboarding_loading.xml", -1L, -1L)))
}

private fun buildOnboardingVolumeMute(): f_2 {
  return f_2("drawable:onboarding_volume_mute",  setOf(P_2(emptySet(), "${basePath}drawable/onboarding_volume_mute.xml", -1L, -1L)))
}

private fun buildOnboardingVolumeUnmute(): f_2 {
  return f_2("drawable:onboarding_volume_unmute",  setOf(P_2(emptySet(), "${basePath}drawable/onboarding_volume_unmute.xml", -1L, -1L)))
}

private fun buildOnboardingWelcomeCover(): f_2 {
  // The welcome cover is the only PNG; the other drawables are XML files under the same folder.
  return f_2("drawable:onboarding_welcome_cover",  setOf(P_2(emptySet(), "${basePath}drawable/onboarding_welcome_cover.png", -1L, -1L)))
}
