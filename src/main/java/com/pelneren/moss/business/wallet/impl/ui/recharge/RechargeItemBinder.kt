/*
 * Binds recharge credit packs into a multitype list: each Item wraps a CreditBean and its
 * ProductItem and precomputes the text the card layout shows, and each ViewHolder attaches an Item
 * to the data-bound card. The listener supplies the card background on every bind and receives the
 * Item when the card is clicked.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.wallet.CreditBean
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import app.wallet.binding.CreditCardItemBinding
import app.common4.orZeroLong
import wallet.binding.trimTrailingZeros
import java.text.NumberFormat
import app.list.ListItem

internal class RechargeItemBinder(
    private val listener: RechargeActions
): ItemBinder<RechargeItemBinder.Item, RechargeItemBinder.ViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            view = inflater.inflate(R.layout.wallet_credit_card_item, parent, false),
            listener = listener
        )
    }

    internal class Item(
        val bean: CreditBean,
        val productItem: ProductItem
    ): ListItem {

        /**
         * Item does not override hashCode, so the id is identity-based and a rebuilt Item for the
         * same pack gets a new id.
         */
        override val id: Long
            get() = hashCode().toLong()

        val selected = MutableLiveData(false)
        val displayName: String = productItem.displayPrice.trimTrailingZeros()
        val description: String = bean.promotionLabel
        val hasDescription: Boolean = bean.promotionLabel.isNotEmpty()
        // Base plus bonus credits; 0 when the base credit is missing
        val formattedCount: String? = with(NumberFormat.getNumberInstance()) {
             // Locale-formatted; e.g. credit 1000 and bonus 200 give "1,200" in a US locale.
             format(bean.credit?.let { it + bean.additionalCredit.orZeroLong() } ?: 0L)
        }
        val hasBonus: Boolean = bean.additionalCredit.orZeroLong() > 0

        // Credit text with the bonus part highlighted in the brand color
        fun buildBonusText(): CharSequence? {
            // E.g. credit 100 and bonus 20 give "100 +20", and indexOf finds " +20" at 3, so
            // characters 3 to 7 are coloured.
            val additionalCredit = " +${bean.additionalCredit}"
            val spannableString = SpannableString(bean.credit.toString() + additionalCredit)
            spannableString.indexOf(additionalCredit).takeIf { it > -1 }?.also {
                spannableString.setSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.brand_01)),
                    it, it + additionalCredit.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }
    }

    internal class ViewHolder(
        view: View,
        private val listener: RechargeActions
    ): ItemViewHolder<Item>(view) {

        /**
         * The lifecycle owner lets bound LiveData such as selected refresh the view, and
         * clickHandler lets the layout call onItemClicked.
         */
        private val binding = CreditCardItemBinding.bind(view).apply {
            lifecycleOwner = ViewUtils.findLifecycleOwner(view)
            clickHandler = this@ViewHolder
        }

        override fun setItem(item: Item) {
            super.setItem(item)
            // Holders are recycled, so the background is reapplied on every bind.
            binding.mRoot.setBackgroundResource(listener.getBackgroundRes())
            binding.viewModel = item
            // Applies the new values now instead of on the next frame, so a recycled card does not
            // briefly show the old item.
            binding.executePendingBindings()
        }

        fun onItemClicked() {
            // Clicks before the first bind have no Item and are ignored.
            binding.viewModel?.also { listener.selectItem(it) }
        }

    }
}
