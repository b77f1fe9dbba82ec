package share.event

import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareType

/**
 * Converts ImmutableShareEventParamsModel to a map, skipping empty values.
 */
fun ImmutableShareEventParamsModel.toParamsMap(): Map<String, Any> {
    val data = mutableMapOf<String, Any>()
    // Empty values are left out, so a key is missing instead of holding "". entityId is sent
    // under the key video_id.
    shareId.takeIf { it.isNotEmpty() }?.run { data["share_id"] = this }
    entityId.takeIf { it.isNotEmpty() }?.run { data["video_id"] = this }
    templateId.takeIf { it.isNotEmpty() }?.run { data["template_id"] = this }
    toolId.takeIf { it.isNotEmpty() }?.run { data["tool_id"] = this }
    contentType.takeIf { it.isNotEmpty() }?.run { data["content_type"] = this }
    fromPage.takeIf { it.isNotEmpty() }?.run { data["from_page"] = this }
    return data
}

/**
 * Falls back to the lowercased enum name when trackName is empty. For example, a type named WECHAT
 * with no track name gives "wechat".
 */
fun ShareType.eventName(): String {
    return if (trackName().isEmpty()) {
        return name.lowercase()
    } else {
        trackName()
    }
}
