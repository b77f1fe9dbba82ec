/*
 * Binds a fixed membership tip row shown in the feed list. The ViewHolder sets itself as the
 * layout's view model, so the layout's click bindings can call onMembershipClick or
 * openMembership. Item exposes a selected flag that starts false, and its id is a constant shared
 * by every instance.
 */
package feed.asset.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import analytics.Event
import annotations.ClaymoreServiceLoader
import app.wallet2.ConfigService
import com.pelneren.moss.common.util.FragmentExtKt
import feed.databinding.FeedAssetTipTypeItemBinding
import feedlist.FeedListAdapter
import membership.MembershipApi
import recycler.ItemBinder
import recycler.ItemViewHolder

public class AssetTipTypeBinder : ItemBinder<AssetTipTypeBinder.Item, AssetTipTypeBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = FeedAssetTipTypeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(inflate)
    }

    public class Item : FeedListAdapter.FixedItem {

        public val selected: MutableLiveData<Boolean> = MutableLiveData(false)

        override fun getId(): Long {
            return -650191985L
        }
    }

    public class ViewHolder(public val binding: FeedAssetTipTypeItemBinding) : ItemViewHolder<Item>(binding.root) {

        init {
            binding.setViewModel(this)
        }

        public fun onMembershipClick() {
            // The analytics event is sent before the fragment lookup, so the click is recorded
            // even when no panel is shown.
            Event("get_membership_top_btn_click", mapOf("state" to 2)).send(this.itemView)
            // The panel needs a fragment's child fragment manager. If the row's view is not inside
            // a fragment, nothing opens.
            val fragment = FragmentExtKt.findFragment(this.itemView)
            if (fragment != null) {
                val childFragmentManager = fragment.childFragmentManager
                if (childFragmentManager != null) {
                    ClaymoreServiceLoader.load(ConfigService::class.java).showMembershipPanel(childFragmentManager)
                }
            }
        }

        public fun openMembership() {
            // Unlike onMembershipClick, this path sends no analytics event and goes straight to
            // the membership entry.
            ClaymoreServiceLoader.load(MembershipApi::class.java).entry().open()
        }
    }
}
