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
    fun isInSpecialGroup(): Boolean {
        // The item is special if its type appears in either the primary or the secondary special
        // list.
        return primarySpecialShareTypes.contains(shareType) || secondarySpecialShareTypes.contains(shareType)
    }
}
