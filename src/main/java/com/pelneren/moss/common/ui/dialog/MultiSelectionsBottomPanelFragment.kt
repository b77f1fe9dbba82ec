/*
 * Shows a bottom-sheet panel with a title, a vertical list of tappable options and a cancel text.
 * The Builder collects items, flags and an optional cancel option. Its show() stores the flags as
 * a parcelable PanelConfig in the arguments, passes items and the cancel option straight into
 * fields, then shows the fragment. On view creation the fragment reads the config lazily, fills
 * the list through OptionAdapter and OptionViewHolder, and wires the cancel text and optional
 * drag-to-close. An option tap runs its callback and, if autoClose is set, dismisses the panel.
 */
package com.pelneren.moss.common.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.SwipeDismissTouchHandler
import bottomsheet.setupBottomSheet
import com.pelneren.moss.common.util.R
import app.databinding.CommonMultiSelectionsItemViewholderBinding
import app.databinding.CommonMultiSelectionsPanelBinding as CommonMultiSelectionsPanelFragmentBinding
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.ResourceUtils.getColor
import com.pelneren.moss.common.util.setDebouncedClickListener
import com.pelneren.moss.common.util.setStartDrawable
import app.common3.dpToPxRoundedInt
import kotlinx.parcelize.Parcelize

class MultiSelectionsBottomPanelFragment : CommonDialogFragment() {

    /**
     * Absent arguments, or any failure while reading them, fall back to a default PanelConfig:
     * cancel shown, closable from outside, no drag close, empty title.
     */
    private val panelConfig: PanelConfig by lazy {
        try {
            this.arguments?.getParcelable<PanelConfig?>("panel_config") ?: PanelConfig()
        } catch (e: Throwable) {
            PanelConfig()
        }
    }

    /**
     * Lazy, so the arguments are read only on first use, after Builder.show has set them.
     */
    private val outsideCancelable: Boolean by lazy {
        panelConfig.outsideCancelable
    }

    private var cancelOption: CancelItemOption? = null

    override fun isCancelableOutside(): Boolean = outsideCancelable

    override val layoutId: Int = R.layout.common_multi_selections_panel_fragment

    private var options: List<ItemOption> = emptyList()

    /**
     * Options and the cancel option are held only in fields, not in the arguments, because their
     * callback lambdas cannot go into a Parcelable Bundle; a recreated panel therefore closes.
     */
    private fun setItems(list: List<ItemOption>): MultiSelectionsBottomPanelFragment {
        options = list
        return this
    }

    override val binding: CommonMultiSelectionsPanelFragmentBinding
        get() = super.binding as CommonMultiSelectionsPanelFragmentBinding

    /**
     * Binds the inflated root and hands its divider and container views to setupBottomSheet before
     * returning the binding.
     */
    override fun bindView(view: View): CommonMultiSelectionsPanelFragmentBinding {
        return CommonMultiSelectionsPanelFragmentBinding.bind(view).also {
            setupBottomSheet(it.dividerView, it.layoutContainer)
        }
    }

    /**
     * The adapter captures the options list as it is at this call; assigning a new list to options
     * afterwards does not reach it.
     */
    fun setupOptionList() {
        binding.optionList.layoutManager = LinearLayoutManager(
            binding.optionList.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.optionList.adapter = OptionAdapter(options)
    }

    private fun setCancelOption(option: CancelItemOption?) {
        cancelOption = option
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the panel has lost its options and the cancel option's
        // callback; it closes instead of showing an empty list.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }

        // Only visibility changes; the click listener set below is still attached.
        if (!panelConfig.needShowCancelBtn) {
            binding.textView.visibility = View.GONE
        }

        // Only the spacer view takes drag touches. The listener returns onTouchEvent's result,
        // which decides whether the touch is consumed.
        if (panelConfig.canDragClose) {
            val touchHandler = SwipeDismissTouchHandler(this, binding.layoutContainer)
            binding.spacerView.setOnTouchListener { v, event ->
                touchHandler.onTouchEvent(event)
            }
        }
        setupOptionList()


        // With a cancel option, its content and color replace the layout's text, and a null
        // textColor falls back to white_90. The click runs the cancel callback before dismissing.
        // Without one, the text keeps its layout value and only dismisses.
        cancelOption?.let {
            binding.textView.text = it.content
            binding.textView.setTextColor(getColor(this@MultiSelectionsBottomPanelFragment, it.textColor ?: R.color.white_90))
            binding.textView.setOnClickListener {
                cancelOption?.callBack?.invoke()
                dismissSafely()
            }
        } ?: let {
            binding.textView.setOnClickListener {
                dismissSafely()
            }
        }

        binding.titleText.text = panelConfig.title
    }

    /**
     * Holds only flags and the title, so it can travel in the arguments Bundle that panelConfig
     * reads.
     */
    @Parcelize
    data class PanelConfig(
        val needShowCancelBtn: Boolean = true,
        val outsideCancelable: Boolean = true,
        val canDragClose: Boolean = false,
        val title: String = ""
    ): Parcelable

    /**
     * textColor defaults to white_75, but an explicit null makes the panel use white_90 instead.
     */
    data class CancelItemOption(
        val id: Int? = 0,
        val content: CharSequence? = "Cancel",
        val textColor: Int? = R.color.white_75,
        val callBack: (() -> Unit)? = null
    )

    /**
     * An icon of 0 means no icon. autoClose decides whether a tap dismisses the panel after the
     * callback.
     */
    data class ItemOption(
        val id: Int = 0,
        val icon: Int = 0,
        val content: CharSequence = "",
        val enabled: Boolean = true,
        val autoClose: Boolean = true,
        val textColor: Int = R.color.white_90,
        val callBack: (() -> Unit)? = null
    )


    inner class OptionViewHolder(val binding: CommonMultiSelectionsItemViewholderBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ItemOption) {
            binding.titleText.text = data.content

            // A disabled item is only drawn at 30% opacity; the click listener below is attached
            // either way.
            binding.titleText.alpha = if (data.enabled) 1f else 0.3f

            // When an icon is set, it is drawn at the text's start with 4dp padding, converted to
            // pixels.
            if (data.icon != 0) {
                binding.titleText.setStartDrawable(data.icon)
                binding.titleText.compoundDrawablePadding = dpToPxRoundedInt(4)
            }
            // The callback runs before dismissal, so it runs while the panel is still shown.
            // dismissAllowingStateLoss closes the panel even after its state has been saved.
            binding.root.setDebouncedClickListener {
                data.callBack?.invoke()
                if (data.autoClose) {
                    dismissAllowingStateLoss()
                }
            }
            // Only a color other than white_90 is applied; an item with the default keeps the
            // layout's own text color.
            if (data.textColor != R.color.white_90) {
                binding.titleText.setTextColor(getColor(this@MultiSelectionsBottomPanelFragment, data.textColor))
            }
        }
    }

    /**
     * Serves the list given at construction. As an inner class it uses the fragment's
     * layoutInflater.
     */
    inner class OptionAdapter(
        private val options: List<ItemOption>
    ) : RecyclerView.Adapter<OptionViewHolder>() {

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(options[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val binding = CommonMultiSelectionsItemViewholderBinding.inflate(layoutInflater,
                parent,
                false
            )
            return OptionViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return options.size
        }
    }

    /**
     * Setters return the Builder for chaining, except setCancelOption, which returns Unit.
     */
    class Builder {

        private val items = ArrayList<ItemOption>()

        private var needShowCancelBtn: Boolean = true

        private var outsideCancelable: Boolean = true

        private var canDragClose: Boolean = false

        private var title: String = ""

        private var cancelOption: CancelItemOption? = null

        fun getCancelOption(): CancelItemOption? = cancelOption

        fun getItems(): List<ItemOption> = items

        fun setNeedShowCancelBtn(show: Boolean): Builder = apply {
            needShowCancelBtn = show
        }

        fun setCanDragClose(enable: Boolean): Builder = apply {
            canDragClose = enable
        }

        fun withCancelOption(data: CancelItemOption): Builder = apply {
            cancelOption = data
        }

        fun setCancelOption(option: CancelItemOption?) {
            cancelOption = option
        }

        /**
         * Replaces rather than appends: earlier items are cleared first.
         */
        fun withItems(data: List<ItemOption>): Builder = apply {
            items.clear()
            items.addAll(data)
        }

        fun setOutsideCancelable(cancelable: Boolean): Builder = apply {
            outsideCancelable = cancelable
        }

        fun withTitle(title: String): Builder = apply {
            this.title = title
        }

        /**
         * Flags go into the arguments under "panel_config", the key panelConfig reads. Items and
         * the cancel option are set on fields, and the fragment receives the Builder's own list,
         * not a copy.
         */
        fun show(fragmentManager: FragmentManager) {
            val fragment = MultiSelectionsBottomPanelFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(
                    "panel_config", PanelConfig(
                        needShowCancelBtn = needShowCancelBtn,
                        outsideCancelable = outsideCancelable,
                        canDragClose = canDragClose,
                        title = title
                    )
                )
            }
            fragment.setItems(items)
            fragment.setCancelOption(cancelOption)
            fragment.show(fragmentManager, "CommentPanelFragment")
        }

    }
}
