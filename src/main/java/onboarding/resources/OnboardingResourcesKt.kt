/*
 * Declares six onboarding drawables as lazily built DrawableResource values and exposes them as
 * extension properties on ResourceReader.DrawableScope. Each builder pairs an id of the form
 * drawable:<name> with a single ResourceItem under basePath, with no qualifiers and -1 for both
 * numeric arguments. registerAll puts all six into a caller's map keyed by the bare name, and
 * reading them there forces every lazy value to be built. The file-level opt-in is what allows the
 * internal resource API.
 */
@file:OptIn(InternalResourceApi::class)

package onboarding.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Getters for the items inside this directory
 */

public const val basePath: String = "composeResources/com.garsaren.galdelin.compose.onboarding.resources/"

/**
 * Each DrawableResource is built once, on the first read through its property or through
 * registerAll, and the same instance is shared afterwards. The default lazy lock keeps that first
 * build to a single thread.
 */
private val onboardingActionIconResource by lazy { buildOnboardingActionIcon() }
private val onboardingFinishedIcResource by lazy { buildOnboardingFinishedIc() }
private val onboardingLoadingResource by lazy { buildOnboardingLoading() }
private val onboardingVolumeMuteResource by lazy { buildOnboardingVolumeMute() }
private val onboardingVolumeUnmuteResource by lazy { buildOnboardingVolumeUnmute() }
private val onboardingWelcomeCoverResource by lazy { buildOnboardingWelcomeCover() }

/**
 * Keys are the bare names without the drawable: prefix that the resource ids carry. Entries
 * already in the map under these keys are overwritten, and other entries are left alone.
 */
@InternalResourceApi
public fun registerAll(map: MutableMap<String, DrawableResource>) {
    // apply makes DrawableScope the receiver, so the extension properties below resolve by their
    // short names inside the block.
    ResourceReader.DrawableScope.apply {
        map["onboarding_action_icon"] = onboardingActionIcon
        map["onboarding_finished_ic"] = onboardingFinishedIc
        map["onboarding_loading"] = onboardingLoading
        map["onboarding_volume_mute"] = onboardingVolumeMute
        map["onboarding_volume_unmute"] = onboardingVolumeUnmute
        map["onboarding_welcome_cover"] = onboardingWelcomeCover
    }
}

/**
 * Each getter returns the cached lazy instance, so every read yields the same object.
 */
public val ResourceReader.DrawableScope.onboardingActionIcon: DrawableResource
    get() = onboardingActionIconResource

public val ResourceReader.DrawableScope.onboardingFinishedIc: DrawableResource
    get() = onboardingFinishedIcResource

public val ResourceReader.DrawableScope.onboardingLoading: DrawableResource
    get() = onboardingLoadingResource

public val ResourceReader.DrawableScope.onboardingVolumeMute: DrawableResource
    get() = onboardingVolumeMuteResource

public val ResourceReader.DrawableScope.onboardingVolumeUnmute: DrawableResource
    get() = onboardingVolumeUnmuteResource

public val ResourceReader.DrawableScope.onboardingWelcomeCover: DrawableResource
    get() = onboardingWelcomeCoverResource

private fun buildOnboardingActionIcon(): DrawableResource {
  // The single item has an empty qualifier set, so it is not tied to any configuration. Its path
  // is basePath followed by drawable/ and the file name.
  return DrawableResource("drawable:onboarding_action_icon",  setOf(ResourceItem(emptySet(), "${basePath}drawable/onboarding_action_icon.xml", -1L, -1L)))
}

private fun buildOnboardingFinishedIc(): DrawableResource {
  return DrawableResource("drawable:onboarding_finished_ic",  setOf(ResourceItem(emptySet(), "${basePath}drawable/onboarding_finished_ic.xml", -1L, -1L)))
}

private fun buildOnboardingLoading(): DrawableResource {
  return DrawableResource("drawable:onboarding_loading",  setOf(ResourceItem(emptySet(), "${basePath}drawable/onboarding_loading.xml", -1L, -1L)))
}

private fun buildOnboardingVolumeMute(): DrawableResource {
  return DrawableResource("drawable:onboarding_volume_mute",  setOf(ResourceItem(emptySet(), "${basePath}drawable/onboarding_volume_mute.xml", -1L, -1L)))
}

private fun buildOnboardingVolumeUnmute(): DrawableResource {
  return DrawableResource("drawable:onboarding_volume_unmute",  setOf(ResourceItem(emptySet(), "${basePath}drawable/onboarding_volume_unmute.xml", -1L, -1L)))
}

private fun buildOnboardingWelcomeCover(): DrawableResource {
  // The other five point at .xml files, but this one points at a .png file.
  return DrawableResource("drawable:onboarding_welcome_cover",  setOf(ResourceItem(emptySet(), "${basePath}drawable/onboarding_welcome_cover.png", -1L, -1L)))
}
