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
import page.ActivityExtKt
import recycler.ItemBinder
import recycler.ItemViewHolder

public class AssetUpgradeTipTypeBinder : ItemBinder<AssetUpgradeTipTypeBinder.Item, AssetUpgradeTipTypeBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = FeedAssetUpgradeTipBinding.inflate(inflater, parent, false)
        return ViewHolder(inflate)
    }

    public class Item : ListItem {

        public val text: String

        init {
            // The text is fixed when the Item is built, so a change to the config or a time window
            // that ends later does not reach an existing Item.
            val uiTextConfig = ClaymoreServiceLoader.load(SettingApi::class.java).getConfig().getUITextConfig()
            val currentTimeMillis = System.currentTimeMillis()
            // The configured hint is shown only while the current time (in seconds) lies within its start/end window.
            this.text = if (uiTextConfig.startTimeValue <= currentTimeMillis / 1000L && uiTextConfig.endTimeValue >= System.currentTimeMillis() / 1000L && uiTextConfig.assetUpgradeHintValue.length != 0) uiTextConfig.assetUpgradeHintValue else ResourceUtils.getString(R.string.active_membership_top_bar)
        }

        public val visible: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * A fixed constant id, so this tip counts as one stable row.
         */
        override fun getId(): Long {
            return 146284211L
        }
    }

    public class ViewHolder(public val binding: FeedAssetUpgradeTipBinding) : ItemViewHolder<Item>(binding.root) {

        init {
            binding.setDataHandler(this)
        }

        override fun bind(item: Item) {
            super.bind(item)
            this.binding.setDataItem(item)
        }

        public fun onSubscribeClick() {
            val configService = ClaymoreServiceLoader.load(ConfigService::class.java)
            val context = this.itemView.context
            // The page title labels the subscribe event; when no page owner is found an empty
            // title is used.
            val title = ActivityExtKt.findPageOwner(this.itemView)?.title ?: ""
            configService.subscribe(context, SubscribeParam(eventModel = SubscribeEventModel(title, "assets_subscribe_tip"), source = "gen_accelerate"))
        }
    }
}
