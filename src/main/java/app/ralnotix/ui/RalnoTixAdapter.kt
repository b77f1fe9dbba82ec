/*
 * Shows a row of selectable pill tabs in a RecyclerView, each with text, an optional icon and at
 * most one kind of badge. The adapter holds the item list and a single selected index. A tap or
 * setSelectedPosition changes that index and rebinds only the old and new rows. onBindViewHolder
 * then styles each row by comparing its position with the index. Only tap selection reports the
 * new position and item to the callback.
 */
package app.ralnotix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelneren.moss.common.uikit.R
import com.pelneren.moss.common.uikit.setFontWeight
import com.pelneren.moss.common.uikit.setOutfitBold
import com.pelneren.moss.common.uikit.setOutfitMedium
import com.pelneren.moss.common.uikit.setOutfitSemiBold
import uikit.binding.RalnoTixItemBinding

class RalnoTixAdapter(
    private val onTabSelected: ((position: Int, item: RalnoTixItem) -> Unit)? = null
) : RecyclerView.Adapter<RalnoTixAdapter.RalnoTixViewHolder>() {

    private var items: List<RalnoTixItem> = emptyList()

    /**
     * setItems leaves this index unchanged, so a replaced list keeps the previous selection
     * position.
     */
    var selectedIndex: Int = 0
        private set

    fun setItems(newItems: List<RalnoTixItem>) {
        items = newItems
        // Every row is rebound because the list is swapped wholesale with no diff.
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Out-of-range positions and the current selection are ignored, so nothing is rebound;
        // with 3 items, position 3 or -1 does nothing.
        if (position < 0 || position >= items.size) return
        if (position == selectedIndex) return
        val old = selectedIndex
        selectedIndex = position
        // Both rows are rebound so the old tab loses the selected styling and the new tab gains
        // it.
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    inner class RalnoTixViewHolder(
        private val binding: RalnoTixItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to an adapter position; tapping
                // the already selected tab is ignored.
                if (pos == RecyclerView.NO_POSITION || pos == selectedIndex) return@setOnClickListener

                val old = selectedIndex
                selectedIndex = pos
                notifyItemChanged(old)
                notifyItemChanged(pos)
                // The callback runs after the state change and rebinds, and only for taps.
                onTabSelected?.invoke(pos, items[pos])
            }
        }

        fun bind(item: RalnoTixItem, selected: Boolean) {
            bindBackground(selected)
            bindText(item, selected)
            bindTabIcon(item)
            bindBadge(item)
        }

        private fun bindBackground(selected: Boolean) {
            val bgRes = if (selected) {
                R.drawable.uikit_pill_tab_selected_bg
            } else {
                R.drawable.uikit_pill_tab_unselected_bg
            }
            binding.badgeCountContainer.setBackgroundResource(bgRes)
        }

        private fun bindText(item: RalnoTixItem, selected: Boolean) {
            with(binding.tabText) {
                text = item.text
                val ctx = context
                val colorRes = if (selected) {
                    R.color.text_06
                } else {
                    R.color.text_02
                }
                setTextColor(ContextCompat.getColor(ctx, colorRes))
                // Size and font weight are set on every bind because a recycled view may still
                // carry the other state's styling.
                textSize = 14f

                if (selected) {
                    setOutfitSemiBold(this, true)
                    setFontWeight(600)
                } else {
                    setOutfitMedium(this, true)
                    setFontWeight(500)
                }
            }
        }

        private fun bindTabIcon(item: RalnoTixItem) {
            binding.tabIcon.run {
                when {
                    // A drawable resource takes precedence over a URL; with neither, the icon is
                    // hidden.
                    item.iconRes != 0 -> {
                        setImageResource(item.iconRes)
                        visibility = View.VISIBLE
                    }

                    !item.iconUrl.isNullOrEmpty() -> {
                        Glide.with(this)
                            .load(item.iconUrl)
                            .into(this)
                        visibility = View.VISIBLE
                    }

                    else -> {
                        visibility = View.GONE
                    }
                }
            }
        }

        private fun bindBadge(item: RalnoTixItem) {
            // All badge views are hidden and any pending badge image load is cleared first, since
            // a recycled holder may still show a previous item's badge.
            binding.pillContainer.visibility = View.GONE
            binding.badgeIcon.visibility = View.GONE
            binding.badgeLabel.visibility = View.GONE

            Glide.with(binding.badgeIcon).clear(binding.badgeIcon)
            binding.badgeIcon.setImageDrawable(null)

            // Only one badge kind shows, checked in the order count, icon, text; count 3 with
            // badgeText set shows only the count.
            when {
                item.badgeCount > 0 -> bindBadgeCount(item.badgeCount)
                item.badgeIconRes != 0 ||
                        !item.badgeIconUrl.isNullOrEmpty() -> bindBadgeIcon(item)

                !item.badgeText.isNullOrEmpty() -> bindBadgeLabel(item.badgeText)
            }
        }

        private fun bindBadgeCount(count: Int) {
            binding.pillContainer.visibility = View.VISIBLE
            // Counts above 99 collapse to a fixed label, so 150 shows 99+ while 42 shows 42.
            binding.badgeCountText.text = if (count > 99) "99+" else count.toString()
            with(binding.badgeCountText) {
                setOutfitBold(this, true)
                setFontWeight(700)
            }
        }

        private fun bindBadgeIcon(item: RalnoTixItem) {
            binding.badgeIcon.visibility = View.VISIBLE

            val iconRes = item.badgeIconRes
            // A resource id wins over a URL, matching the order used by bindBadge.
            if (iconRes != 0) {
                binding.badgeIcon.setImageResource(iconRes)
                return
            }

            val url = item.badgeIconUrl
            if (!url.isNullOrEmpty()) {
                Glide.with(binding.badgeIcon)
                    .load(url)
                    .into(binding.badgeIcon)
            }
        }

        private fun bindBadgeLabel(text: String) {
            binding.badgeLabel.visibility = View.VISIBLE
            with(binding.badgeLabel) {
                this.text = text
                setOutfitSemiBold(this, true)
                setFontWeight(600)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RalnoTixViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RalnoTixItemBinding.inflate(inflater, parent, false)
        return RalnoTixViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RalnoTixViewHolder,
        position: Int
    ) {
        val item = items[position]
        // The selected flag is recomputed here, which is how rows rebound by notifyItemChanged
        // pick up the new styling.
        holder.bind(item, position == selectedIndex)
    }

    override fun getItemCount(): Int = items.size
}
