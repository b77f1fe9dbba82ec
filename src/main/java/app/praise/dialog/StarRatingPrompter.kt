/*
 * Implements the praise prompter by showing the intent dialog through the activity's fragment
 * manager, and by opening an app store page for a review. The legacy star-rating entry point
 * delegates to the same dialog with a fixed trigger and node type. Store opening tries the Oppo
 * market first on Oppo devices, then falls back to the manufacturer-based opener.
 */
package app.praise.dialog

import android.app.Activity
import android.os.Build
import annotations.ComponentBinding
import app.common3.OppoMarket
import app.common3.openMarketByManufacturer
import app.praise.PraisePrompter
import com.pelneren.moss.business.setting.impl.ui.praise.intent.PraiseIntentDialog
import com.pelneren.moss.common.util.ResourceUtils
import java.util.Locale

@ComponentBinding(PraisePrompter::class)
class StarRatingPrompter : PraisePrompter {

    /**
     * 旧 5 星打分已下线，改为以默认触发类型显示意图弹框。
     */
    @Deprecated(
        message = "26.05 \u7b56\u7565:\u65e7 5 \u661f\u6253\u5206\u5df2\u4e0b\u7ebf,\u59d4\u6258\u5230 showIntentDialog(DEFAULT)",
        level = DeprecationLevel.WARNING
    )
    override fun showLegacyRatingDialog(activity: Activity, onShow: () -> Unit) {
        // Without a fragment manager nothing is shown and onShow is not called.
        val fm = ResourceUtils.findFragmentManager(activity) ?: return
        PraiseIntentDialog.show(fm, triggerType = "default", nodeType = "legacy_mainland")
        onShow()
    }

    override fun showRatingDialog(activity: Activity, triggerType: String, nodeType: String) {
        val fm = ResourceUtils.findFragmentManager(activity) ?: return
        PraiseIntentDialog.show(fm, triggerType = triggerType, nodeType = nodeType)
    }

    override fun openStoreReview(activity: Activity) {
        // 尝试使用 Oppo 商店打开，若失败则回退到通用逻辑
        if (Build.MANUFACTURER.lowercase(Locale.ROOT).contains("oppo")) {
            if (OppoMarket.tryOpenMarket(activity, activity.packageName)) {
                return
            }
        }
        openMarketByManufacturer(activity, activity.packageName)
    }
}
