/*
 * Binds the subscription plan rows in SubscribePageFragment's list. SubscribeItemData turns a
 * ProductItem into display values and LiveData that the row layout observes.
 * SubscribeItemViewHolder binds that data to the layout under the fragment's view lifecycle, and
 * gives the layout itself as viewModel and the item as itemListener.
 */
package wallet.subscription

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import paywall.SubscribePageFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.util.ResourceUtils
import app.wallet.binding.WalletSubscribeItemBinding
import app.list.ListItem

class SubscribePageAdapter(
    private val fragment: SubscribePageFragment,
) : ItemBinder<SubscribePageAdapter.SubscribeItemData, SubscribePageAdapter.SubscribeItemViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): SubscribeItemViewHolder {
        val itemView = inflater.inflate(R.layout.wallet_subscribe_item, parent, false)
        return SubscribeItemViewHolder(itemView, fragment)
    }

    class SubscribeItemData(
        val productItem: ProductItem
    ) : ListItem {

        /**
         * Read from productItem on each access and requires packageBean to be non-null, since the
         * !! throws otherwise; beanLiveData and durationSuffix read it only once, at construction.
         */
        val bean: PackageBean
            get() = productItem.packageBean!!

        val beanLiveData: MutableLiveData<PackageBean> = MutableLiveData(bean)

        val checkedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

        val productName = productItem.displayPrice

        // 1 = 月，2 = 季，其余按年
        val durationSuffix: String = when (bean.durationType) {
            1L -> " / " + ResourceUtils.getString(R.string.plan_duration_month)
            2L -> " / " + ResourceUtils.getString(R.string.plan_duration_season)
            else -> " / " + ResourceUtils.getString(R.string.plan_duration_year)
        }

        /**
         * 当前选中项标识显示名。
         */
        val indicatorLiveData: LiveData<String> = beanLiveData.map { packageBean ->
            when (packageBean.buttonType) {
                //当前订阅
                7L -> {
                    ResourceUtils.getString(R.string.plan_indicator_current)
                }
                // 预约方案
                8L -> {
                    ResourceUtils.getString(R.string.plan_indicator_scheduled)
                }
                // 其他
                else -> ""
            }
        }

        /**
         * Falls back to this object's hashCode when the plan has no comboID.
         */
        override val id: Long
            get() = bean.comboID ?: hashCode().toLong()

    }

    class SubscribeItemViewHolder(
        view: View,
        private val fragment: SubscribePageFragment,
    ) : ItemViewHolder<SubscribeItemData>(view) {

        private val binding = WalletSubscribeItemBinding.bind(view).also {
            it.lifecycleOwner = fragment.viewLifecycleOwner
            it.viewModel = this
        }

        /**
         * super.setItem runs first, then the item goes to the layout and the bindings are applied
         * at once, so the row shows it before it is drawn.
         */
        override fun setItem(item: SubscribeItemData) {
            super.setItem(item)
            binding.itemListener = item
            binding.executePendingBindings()
        }

        fun onItemClick() {}
    }

}
