package app.feed.ui

import com.pelneren.moss.common.bean.video.Feed

/**
 * Resolves the bundle name from the feed's tool id.
 */
fun Feed.resolveRnBundleName(): String {
    val toolId = modelParameter.toolParam?.toolID
    // Empty or image_edit tool ids share the create bundle; any other id uses the vibe bundle.
    return when {
        toolId.isNullOrEmpty() -> "rn_bundle_create_android"
        toolId == "image_edit" -> "rn_bundle_create_android"
        else -> "rn_bundle_vibe_android"
    }
}
