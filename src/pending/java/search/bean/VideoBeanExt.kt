package search.bean

import bean.video.FeedItemBean
import app.common4.formatCount
import app.common4.isNotEmpty
import app.meta.StringResourcesFactory

// Template name when present, otherwise the title, or the description when the title is empty.
val FeedItemBean.resolvePlayUrl: String?
    get() {
        // Null when videoAsset is null; an empty string can still be returned.
        return videoAsset?.run {
            if (agentTemplateNameValue.isNotEmpty()) {
                agentTemplateNameValue
            } else {
                // ifEmpty checks only for empty, so a blank title is still returned.
                title.ifEmpty { descValue }
            }
        }
    }

// Localized "templated used" text with the formatted template use count, "0" when the count text is empty.
val FeedItemBean.reportVideoDuration: String
    get() {
        // A missing asset counts as zero uses.
        val countText = (videoAsset?.templateUseNumValue ?: 0L).formatCount()
        return StringResourcesFactory.create().getString(
            "templated_used",
            countText.takeIf { it.length > 0 } ?: "0"
        )
    }
