/*
 * Feeds a pager of subscription cards, and each card holds a nested list of its benefits.
 * submitItems swaps the whole card list and redraws every card. Each CardViewHolder builds one
 * MultiTypeAdapter when it is created, and bind refills it with the card's privilege rows plus a
 * closing view-all row. A tap on a card goes to onCardClick with that card's item.
 */
package wallet.subscription

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import app.wallet.binding.WalletSubscriptionCardItemBinding

/**
 * 卡片 Adapter - 每张卡片使用独立的 MultiTypeAdapter
 */
class CardPagerAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onCardClick: (SubscriptionCardBinder.SubscriptionItem) -> Unit,
    private val onViewAllClick: () -> Unit
) : RecyclerView.Adapter<CardPagerAdapter.CardViewHolder>() {

    private var items: List<SubscriptionCardBinder.SubscriptionItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = WalletSubscriptionCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The list is replaced wholesale without diffing, so the full notifyDataSetChanged is what
     * keeps the shown cards in step with the new items.
     */
    fun submitItems(newItems: List<SubscriptionCardBinder.SubscriptionItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    inner class CardViewHolder(
        private val binding: WalletSubscriptionCardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and reused on every rebind, which is why the binders are
         * registered only in init.
         */
        private val adapter = MultiTypeAdapter()

        init {
            // 注册 Binder
            adapter.register(
                SubscriptionCardBinder.FeatureItem::class.java,
                SubscriptionCardBinder.FeatureItemBinder()
            )
            adapter.register(
                SubscriptionCardBinder.ViewAllItem::class.java,
                SubscriptionCardBinder.ViewAllBinder()
            )

            binding.lifecycleOwner = lifecycleOwner

            binding.benefitsList.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = this@CardViewHolder.adapter
            }
        }

        fun bind(item: SubscriptionCardBinder.SubscriptionItem) {
            binding.item = item

            // 启用 TextView 链接点击
            binding.buttonText?.movementMethod = LinkMovementMethod.getInstance()

            // 准备特权列表（最多4个 FeatureItem + 1个 ViewAllItem）
            val privileges = item.packageBean.bonus?.privileges
                ?.map { it.desc }
                ?: emptyList()

            // For example, six privileges give four feature rows plus the view-all row, five rows
            // in all; a card with no bonus or no privileges gets only the view-all row.
            val featureItems = privileges.take(4).map { desc ->
                SubscriptionCardBinder.FeatureItem(desc)
            }
            val viewAllItem = listOf(SubscriptionCardBinder.ViewAllItem)
            val items = featureItems + viewAllItem

            // 手动设置 items
            adapter.items = items
            adapter.notifyDataSetChanged()

            // 设置点击监听
            binding.root.setOnClickListener {
                onCardClick(item)
            }

            // Applies the new binding values at once instead of on the next frame, so the card is
            // laid out with its current content.
            binding.executePendingBindings()
        }
    }
}
