package share.event

import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareContentGenerator
import com.pelneren.moss.business.share.api.SharePanelSetting
import com.pelneren.moss.business.share.api.ShareType

/**
 * domain-specific
 *
 * represent share pad item message
 */
data class ShareItem(
    val shareType: ShareType,
    val modelGenerator: ShareContentGenerator,
    val immutableShareEventParamsModel: ImmutableShareEventParamsModel,
    val secondaryPanelSetting: SharePanelSetting? = null
) {
    /**
     * 是否属于特殊分组
     */
    val isInSpecialGroup: Boolean
        // The item is special if its type appears in either the primary or the secondary special
        // list.
        get() = primarySpecialShareTypes.contains(shareType) || secondarySpecialShareTypes.contains(shareType)

    val shareTypeAlias: ShareType get() = shareType
}

/** Third-party channels of the first panel line (mainland apps), shared through a ShareModule. */
private val primarySpecialShareTypes = setOf(ShareType.WEIXIN, ShareType.WEIXIN_CIRCLE, ShareType.QQ)

/** The other third-party channels, shared through a ShareModule or the system share sheet. */
private val secondarySpecialShareTypes = setOf(
    ShareType.TIKTOK, ShareType.INS, ShareType.TWITTER, ShareType.FACEBOOK,
    ShareType.DISCORD, ShareType.WHATSAPP, ShareType.MESSAGE
)
