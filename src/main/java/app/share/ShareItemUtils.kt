/*
 * Builds SharePanelSetting values for the share panel, each titled with the button_share string
 * resource. Both builders turn a list of ShareType values into ShareItem objects and place them in
 * the first row. Every item wraps the same content generator and event params.
 */
package app.share

import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareContentGenerator
import com.pelneren.moss.business.share.api.SharePanelSetting
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.business.share.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import share.event.ShareItem

/**
 * Share item util
 */
object ShareItemUtils {

    /**
     * Build default share sheet setting
     *
     * @param eventPramsModel share event params model.
     * @return share sheet setting
     */
    fun createCommonShareSheet(
        showReport: Boolean,
        contentGenerator: ShareContentGenerator,
        eventPramsModel: ImmutableShareEventParamsModel
    ): SharePanelSetting {
        val title = ResourceUtils.getString(R.string.button_share)
        // A fixed row of three items, WEIXIN, QQ and MORE, in display order.
        val shareList = mutableListOf(
            ShareItem(ShareType.WEIXIN, contentGenerator, eventPramsModel),
            ShareItem(ShareType.QQ, contentGenerator, eventPramsModel),
            ShareItem(ShareType.MORE, contentGenerator, eventPramsModel)
        )

        // Only the title and the first row are passed here.
        return SharePanelSetting(
            title = title,
            firstLineShareItem = shareList
        )
    }

    /**
     * Build default share sheet setting
     *
     * @param eventPramsModel share event params model.
     * @return share sheet setting
     */
    fun createShareSheet(
        showReport: Boolean,
        contentGenerator: ShareContentGenerator,
        eventPramsModel: ImmutableShareEventParamsModel,
        shareContentType: String,
        ): SharePanelSetting {
        val title = ResourceUtils.getString(R.string.button_share)
        // The first row is filled below. extList receives no items, so the second row is always an
        // empty list.
        val shareList = mutableListOf<ShareItem>()
        val extList = mutableListOf<ShareItem>()
        // Five base items in display order: WEIXIN, WEIXIN_CIRCLE, QQ, COPY_LINK and MORE.
        shareList += listOf(
            ShareType.WEIXIN,
            ShareType.WEIXIN_CIRCLE,
            ShareType.QQ,
            ShareType.COPY_LINK,
            ShareType.MORE
        ).map { ShareItem(it, contentGenerator, eventPramsModel) }
        // REPORT is appended last, so the first row holds six items when showReport is true and
        // five otherwise.
        if (showReport) {
            shareList.add(
                ShareItem(ShareType.REPORT, contentGenerator, eventPramsModel)
            )
        }
        // shareContentType is passed through unchanged as the panel's default content type.
        return SharePanelSetting(
            title = title,
            firstLineShareItem = shareList,
            secondLineShareItem = extList,
            defaultShareContentType = shareContentType
        )
    }
}
