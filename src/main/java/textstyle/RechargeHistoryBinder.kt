/*
 * Binds wallet transaction records into history list rows. Each TransactionBean is wrapped in an
 * Item that precomputes display strings once at construction: note, signed amount and formatted
 * time. The ViewHolder hands that Item to the data-binding layout as its view model.
 */
package textstyle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.wallet.TransactionBean
import app.wallet.binding.WalletHistoryItemBinding
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import java.text.SimpleDateFormat
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem

class RechargeHistoryBinder : ItemBinder<RechargeHistoryBinder.Item, RechargeHistoryBinder.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.wallet_history_item, parent, false))
    }

    class Item(val bean: TransactionBean) : ListItem {
        override val id: Long
            get() = hashCode().toLong()

        val description: String? = bean.note

        /**
         * Positive credits get an explicit plus, so 25 becomes "+25", while -10 stays "-10" and 0
         * stays "0"; a null credit gives null.
         */
        val signedAmount: String? = bean.credit?.toLong()?.let { if (it > 0) "+$it" else it.toString() }
        /**
         * Formatting runs inside ResourceUtils.tryOrNull, and formattedTime is null when no time
         * text is produced.
         */
        val formattedTime: String? = ResourceUtils.tryOrNull {
            timeFormat.format(bean.createTime)
        }

        companion object {
            private val dateTimeFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }
            private val monthDateTimeFormat by lazy { SimpleDateFormat("MMM.dd yyyy HH:mm") }
            /**
             * Rows format with the "yyyy-MM-dd HH:mm" pattern, for example "2000-01-31 09:05".
             */
            private val timeFormat = dateTimeFormat
        }
    }

    class ViewHolder(view: View) : ItemViewHolder<Item>(view) {

        val binding = WalletHistoryItemBinding.bind(view)

        override fun setItem(item: Item) {
            super.setItem(item)
            binding.setViewModel(item)
            // Applies the binding at once, so a recycled row does not keep the previous item's
            // values until the next frame.
            binding.executePendingBindings()
        }
    }
}
