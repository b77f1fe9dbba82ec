package com.pelneren.moss.business.share.api

import share.event.ShareItem

/**
 *
 * @param defaultShareContentType 主面板分享默认的 type,默认是 link
 * @param previewImage 主面板分享时，分享的内容预览图
 *
 */
data class SharePanelSetting(
    val title: String = "",
    val defaultShareContentType: String = ShareUrl.linkType,
    val firstLineShareItem: MutableList<ShareItem> = mutableListOf(),
    val secondLineShareItem: MutableList<ShareItem> = mutableListOf(),
    var previewImage: ShareImage.Content? = null,
)
