/*
 * Fills a horizontal RecyclerView with share items for sharing inside chat and forwards clicks and
 * activity binding to a private ShareActionHandlerDelegate. bindShareList attaches the activity
 * with no preview image, registers a click-aware item binder, builds a sheet without the report
 * entry, filters its items by channel availability and hands them to the adapter.
 */
package share.action

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.ShareItemViewBinder
import shareui.ShareModule
import com.drakeet.multitype.MultiTypeAdapter
import com.zalmevel.app.claymore.loadAll
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareContentGenerator
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareType
import share.event.ShareItem
import app.share.ShareItemUtils

/**
 * 聊天内部分享的代理实现
 * share item数据的填充
 * shareModule的加载过滤
 */
internal class ShareChatRVBinder : IShareActionHandler {
    /**
     * Holds all share state; this class only forwards to it.
     */
    private val shareDelegate = ShareActionHandlerDelegate()
    private val itemAdapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * 绑定分享列表，渠道分享项需要对应的分享模块可用才展示
     */
    fun bindShareList(
        activity: FragmentActivity,
        recyclerView: RecyclerView,
        contentGenerator: ShareContentGenerator, // 生成器
        defaultShareContentType: String,
        immutableShareEventParamsModel: ImmutableShareEventParamsModel,
        itemClickable: () -> Boolean,
        exitFunc: () -> Unit
    ) {
        // Done before items exist, so the delegate's lateinit fields are set before any click can
        // reach it.
        attachToActivity(activity, null, exitFunc)

        itemAdapter.register(ShareItemViewBinder.ShareItemModel::class.java,
            ShareItemViewBinder {
                // itemClickable is checked on each tap, so the caller can block clicks at runtime.
                if (itemClickable()) {
                    shareItemByType(it, defaultShareContentType, immutableShareEventParamsModel)
                }
            })
        val shareItemSheet = ShareItemUtils.createShareSheet(
            showReport = false,
            contentGenerator = contentGenerator,
            eventPramsModel = immutableShareEventParamsModel,
            shareContentType = defaultShareContentType,
        )
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Both sheet lines are merged into one row, with first-line items first.
        val moduleList = (shareItemSheet.firstLineShareItem + shareItemSheet.secondLineShareItem).filter { shareItem ->
            if (shareItem.isInSpecialGroup) {
                // 找到对应的分享模块时，需要该模块可用
                val shareModule = loadAll<ShareModule>()
                    .firstOrNull { shareItem.shareTypeAlias in it.supportedTypes }
                // Kept when no module supports the type or the first supporting module says
                // canShare; example: a module listing the type whose canShare returns false hides
                // the item.
                shareModule == null || shareModule.canShare(shareItem.shareTypeAlias)
            } else {
                // Outside the special group, only copy-link and MORE are kept, so entries such as
                // download are dropped.
                shareItem.shareTypeAlias == ShareType.COPY_LINK || shareItem.shareTypeAlias == ShareType.MORE
            }
        }
        itemAdapter.items = moduleList.map(ShareItemViewBinder::ShareItemModel)
        recyclerView.adapter = itemAdapter
        // A full refresh, since the whole list was replaced.
        itemAdapter.notifyDataSetChanged()
    }

    override fun shareItemByType(item: ShareItem, shareContentType: String, model: ImmutableShareEventParamsModel?) {
        shareDelegate.shareItemByType(item, shareContentType, model)
    }

    override fun attachToActivity(activity: FragmentActivity, previewImage: ShareImage.Content?, exitFunc: () -> Unit) {
        shareDelegate.attachToActivity(activity, previewImage, exitFunc)
    }

}
