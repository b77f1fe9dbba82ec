package app.feed.videoext

import app.common3.formatLongWithChineseUnit
import com.pelneren.moss.business.feed.api.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getTemplateName
import com.pelneren.moss.common.bean.video.getTitle
import com.pelneren.moss.common.bean.video.getUseNum
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils

/**
 * 依次取模板名、展示标题、提示词中第一个非空的文本
 */
val FeedDisplayItem.coverUrl: String
    get() = feed.run { getTemplateName().takeIf { StringUtils.isNotNullOrEmpty(it) } ?: getTitle().takeIf { it.isNotEmpty() } ?: getMediaPrompt() }

/**
 * 格式化展示模板使用次数，为空时显示 0
 */
val FeedDisplayItem.formatViewCount: String
    get() = ResourceUtils.toStringFormat(R.string.templated_used, feed.getUseNum().formatLongWithChineseUnit().takeIf { it.isNotEmpty() } ?: "0")
