/*
 * Builds a promotional tip row that opens the subscription page. When an Item is constructed, it
 * picks its text once, from the app's UI text config. It uses the configured hint only while the
 * current time is inside the configured window and the hint is non-empty. Otherwise it falls back
 * to a string resource. The ViewHolder registers itself as the layout's handler and binds the Item
 * in setItem. Its subscribe tap loads ConfigService and launches the subscribe page with fixed
 * source strings.
 */
package feed.asset.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import annotations.ClaymoreServiceLoader
import app.wallet2.ConfigService
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.util.ResourceUtils
import feed.databinding.FeedAssetUpgradeTipBinding
import app.list.ListItem
import app.ui.context.findEventHostForView
import android.os.Parcelable
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder

public class AssetUpgradeTipTypeBinder : ItemBinder<AssetUpgradeTipTypeBinder.Item, AssetUpgradeTipTypeBinder.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = FeedAssetUpgradeTipBinding.inflate(inflater, parent, false)
        return ViewHolder(inflate)
    }

    public class Item : ListItem {

        public val text: String

        init {
            // The settings service is consulted only here, so the text stays fixed for the Item's
            // lifetime even if the window later opens or closes.
            val uiTextConfig = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().getUITextConfig()
            // Both bounds are compared in seconds, by dividing milliseconds by 1000. The end check
            // reads the clock again. Example: start 100, end 200, now 150000 ms gives 150 s, which
            // is inside the window, so a non-empty hint is shown.
            val currentTimeMillis = System.currentTimeMillis()
            // The configured hint is shown only while the current time (in seconds) lies within its start/end window.
            this.text = if (uiTextConfig.getStartTimeValue() <= currentTimeMillis / 1000L && uiTextConfig.getEndTimeValue() >= System.currentTimeMillis() / 1000L && uiTextConfig.getAssetUpgradeHintValue().length != 0) uiTextConfig.getAssetUpgradeHintValue() else ResourceUtils.getString(R.string.active_membership_top_bar)
        }

        /**
         * The value starts false, and nothing in this class changes it.
         */
        public val visible: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * The id is constant for every instance, so a list holding two of these tips would see
         * them as the same item.
         */
        override val id: Long get() {
            return 146284211L
        }
    }

    public class ViewHolder(public val binding: FeedAssetUpgradeTipBinding) : ItemViewHolder<Item>(binding.root) {

        init {
            binding.setDataHandler(this)
        }

        override fun setItem(item: Item) {
            super.setItem(item)
            this.binding.setDataItem(item)
        }

        public fun onSubscribeClick() {
            val configService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            val context = this.itemView.context
            // The title falls back to an empty string when no event host is found for the view or
            // its title is null.
            val title = this.itemView.findEventHostForView()?.title ?: ""
            configService.launchSubscribePage(context, SubscribeParam<Parcelable>(eventModel = SubscribeEventModel(title, "assets_subscribe_tip"), entrySource = "gen_accelerate"))
        }
    }
}
