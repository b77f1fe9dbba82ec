/*
 * Builds the bottom-sheet share panel in code from a SharePanelSetting. onCreateView first
 * attaches the delegate to the activity, passing the preview image and a dismiss callback. It then
 * stacks a title and one horizontal list per share line. Each list feeds ShareItemModel wrappers
 * to a MultiTypeAdapter whose binder forwards taps to the delegate.
 */
package share.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.ShareItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.SharePanelSetting
import share.action.ShareActionHandlerDelegate
import share.event.ShareItem

/**
 * The share panel: its title, the channels on the first line and the actions on the second. A tap
 * shares through [ShareActionHandlerDelegate] with the setting's default content type.
 */
class SharePanelDialog : BottomSheetDialogFragment() {

    /**
     * These live only as long as this fragment instance does.
     */
    var setting: SharePanelSetting? = null
    var eventParamsModel: ImmutableShareEventParamsModel? = null

    /**
     * One delegate serves both item lists.
     */
    private val delegate = ShareActionHandlerDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val setting = setting
        val panel = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        if (setting == null) {
            // Recreated without its setting (after process death): nothing to share.
            dismissAllowingStateLoss()
            return panel
        }
        // The delegate is attached before any list is built, because every tap shares through it.
        // Its exit callback closes the sheet even after state has been saved.
        delegate.attachToActivity(requireActivity(), setting.previewImage) { dismissAllowingStateLoss() }
        panel.addView(TextView(requireContext()).apply { text = setting.title })
        panel.addView(itemList(setting.firstLineShareItem, setting))
        // An empty second line adds no list at all, leaving only the title and the first line.
        if (setting.secondLineShareItem.isNotEmpty()) {
            panel.addView(itemList(setting.secondLineShareItem, setting))
        }
        return panel
    }

    private fun itemList(items: List<ShareItem>, setting: SharePanelSetting) = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = MultiTypeAdapter().apply {
            register(ShareItemViewBinder.ShareItemModel::class.java, ShareItemViewBinder {
                // Each tap uses the setting's default content type and reads eventParamsModel at
                // the moment of the tap.
                delegate.shareItemByType(it, setting.defaultShareContentType, eventParamsModel)
            })
            this.items = items.map(ShareItemViewBinder::ShareItemModel)
        }
    }

    companion object {
        const val TAG = "share_panel"
    }
}
