package home2

import com.tencent.mmkv.MMKV
import sydetor.PrimitiveDelegate

object HomeRepository {

    /**
     * All properties below share this one MMKV instance, so each key string must stay unique
     * within it; renaming a key orphans the stored value.
     */
    val kv: MMKV = MMKV.mmkvWithID("HomeRepo")

    var subscribeTabRedDotHintStr: String by PrimitiveDelegate(String::class, kv, "subscribeTabRedDotHintStr", "")

    /**
     * Starts at 0 when nothing is stored.
     */
    var homeOnboardingGuideCloseCount: Int by PrimitiveDelegate(Int::class, kv, "homeOnboardingGuideCloseCount", 0)

    var homeOnboardingGuideHasGuided: Boolean by PrimitiveDelegate(Boolean::class, kv, "homeOnboardingGuideHasGuided", false)

    var homeOnboardingGuideEligible: Boolean by PrimitiveDelegate(Boolean::class, kv, "homeOnboardingGuideEligible", false)

    var promoStickerCloseCount: Int by PrimitiveDelegate(Int::class, kv, "promoStickerCloseCount", 0)

    // Kept in memory only, not persisted to MMKV.
    var homeGuideShowing = false

    /** The subscribe tab's badge: shown while there is a red-dot hint for it. */
    fun getSubscribeBadgeCount(): Int = if (subscribeTabRedDotHintStr.isEmpty()) 0 else 1
}
