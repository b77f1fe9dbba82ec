package detail.owner.action

import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.isAudioFeed
import com.pelneren.moss.common.bean.video.isDownloadable

/** RN bundle that opens the feed's tool; feeds without a tool id or with the image edit tool use the create bundle. */
fun Feed.rnBundleFor(): String =
    if (modelParameter.toolParam?.toolID.isNullOrEmpty() ||
        modelParameter.toolParam?.toolID == "image_edit"
    ) "rn_bundle_create_android" else "rn_bundle_vibe_android"

/** "extend" when the feed's video (or, failing that kind, audio) reference mode is extend, otherwise null. */
fun Feed.extendModeString(): String? {
    // The downloadable check runs first, so a feed matching both checks takes its mode from the
    // video parameter.
    val refMode = when {
        isDownloadable() -> modelParameter.videoParameter?.referenceMode
        isAudioFeed() -> modelParameter.audioParameter?.referenceMode
        else -> null
    }
    // Any other value, including a null parameter, yields null.
    return if (refMode == "extend") "extend" else null
}
