/*
 * Creates a SharePanelDialog, sets its setting and event parameters as properties, and shows it
 * under the panel's tag.
 */
package share.dialog

import androidx.fragment.app.FragmentManager
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.SharePanelSetting

/** Opens the share panel for a setting. */
object ShareDialogs {
    fun show(setting: SharePanelSetting, fragmentManager: FragmentManager, eventParamsModel: ImmutableShareEventParamsModel) {
        // These are plain properties rather than arguments, so a recreated dialog has none and
        // dismisses itself.
        SharePanelDialog().apply {
            this.setting = setting
            this.eventParamsModel = eventParamsModel
        }.show(fragmentManager, SharePanelDialog.TAG)
    }
}
