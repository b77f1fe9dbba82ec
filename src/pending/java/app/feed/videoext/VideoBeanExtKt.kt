package app.feed.videoext

import app.common3.formatChineseUnits
import com.pelneren.moss.business.feed.api.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.createTime
import com.pelneren.moss.common.bean.video.displayTitle
import com.pelneren.moss.common.bean.video.mediaPrompt
import com.pelneren.moss.common.bean.video.templateName
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils

/**
 * 依次取模板名、展示标题、提示词中第一个非空的文本
 */
val FeedDisplayItem.coverUrl: String
    get() = feedSource.run { templateName.takeIf { StringUtils.isNotNullOrEmpty(it) } ?: displayTitle.takeIf { it.isNotEmpty() } ?: mediaPrompt }

/**
 * 格式化展示模板使用次数，为空时显示 0
 */
val FeedDisplayItem.formatViewCount: String
    get() = ResourceUtils.toStringFormat(R.string.templated_used, feedSource.createTime.formatChineseUnits().takeIf { it.isNotEmpty() } ?: "0")
