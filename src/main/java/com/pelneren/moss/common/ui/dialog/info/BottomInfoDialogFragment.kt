/*
 * Shows a BottomInfoDialogData in a bottom sheet. The newInstance overloads build the data and
 * store it in the arguments under "dialog_data". onViewCreated narrows the sheet width, reads the
 * data back, picks a movement method for the message text and wires clicks to the nullable
 * callbacks. bindView passes the data to the generated binding and tags views for automation when
 * trackingPrefix is set. The callbacks and trackingPrefix exist only as fields and not in the
 * arguments, so they must be set on each instance before it is shown.
 */
package com.pelneren.moss.common.ui.dialog.info

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.BottomInfoDialogBinding
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.R
import debug.viewtree.setAutomationId
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 底部信息弹窗Fragment，用于展示一些提示性的brief信息。
 * 支持三种样式：
 * 1. 仅文本布局
 * 2. 图片顶部布局 - 图片在标题之上
 * 3. 图片中部布局 - 图片在内容上方
 */
class BottomInfoDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The "dialog_data" key must match the key that onViewCreated reads back.
         */
        fun newInstance(dialogData: BottomInfoDialogData): BottomInfoDialogFragment {
            return BottomInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("dialog_data", dialogData)
                }
            }
        }

        /**
         * 创建仅文本样式弹窗
         */
        fun newInstance(
            title: String,
            content: CharSequence,
            actionText: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null
        ): BottomInfoDialogFragment {
            // The text-only overload, which never passes an image.
            val dialogData = BottomInfoDialogData.createOnlyText(
                title = title,
                content = content,
                actionText = actionText,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = secondaryButtonText
            )
            return newInstance(dialogData)
        }

        /**
         * 创建图片在顶部样式弹窗
         */
        fun newInstance(
            title: String,
            content: CharSequence,
            imageUrl: String? = null,
            actionText: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null
        ): BottomInfoDialogFragment {
            // The image-on-top overload, which has a title and an optional imageUrl.
            val dialogData = BottomInfoDialogData.createImageTop(
                title = title,
                content = content,
                imageUrl = imageUrl,
                actionText = actionText,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = secondaryButtonText
            )
            return newInstance(dialogData)
        }

        /**
         * 创建图片在中部样式弹窗
         */
        fun newInstance(
            content: CharSequence,
            imageUrl: String? = null,
            actionText: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null
        ): BottomInfoDialogFragment {
            // The image-in-the-middle overload, which has no title parameter.
            val dialogData = BottomInfoDialogData.createImageMiddle(
                content = content,
                imageUrl = imageUrl,
                actionText = actionText,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = secondaryButtonText
            )
            return newInstance(dialogData)
        }
    }

    override val layoutId: Int = R.layout.uikit_bottom_info_dialog

    /**
     * Stays null until onViewCreated reads it from the arguments.
     */
    private var dialogData: BottomInfoDialogData? = null

    /**
     * Read only in bindView, so it must be set before the view is bound.
     */
    var trackingPrefix: String? = null

    // 回调
    var onPrimaryClick: ((BottomInfoDialogFragment) -> Unit)? = null
    var onSecondaryClick: ((BottomInfoDialogFragment) -> Unit)? = null
    var onActionClick: ((BottomInfoDialogFragment) -> Unit)? = null
    /**
     * When onDismissClick is set, it replaces the default dismiss() on the close icon and the
     * content area, so the sheet stays open unless the callback closes it.
     */
    var onDismissClick: ((BottomInfoDialogFragment) -> Unit)? = null

    /**
     * Only ever assigned false here, so draggable is always false.
     */
    private var sheetCancelable = false

    override val draggable: Boolean
        get() = sheetCancelable

    /**
     * applyLayoutWidth works directly on the passed view. applyMovementMethod needs dialogData to
     * be read first, because it copies that value into the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. 防止宽度占满，手动限制为最大不超过390dp
        applyLayoutWidth(view)

        // 获取传入的数据
        dialogData = arguments?.getParcelable("dialog_data")
        applyMovementMethod()

        // 2. 绑定点击事件
        bindClickListeners()
    }

    /**
     * Worked example with density 2 and a screen 1080 px wide: the maximum is 780 px and the
     * padding is 32 px, so min(780, 1080 - 64) gives 780. On a screen 720 px wide, 720 - 64 = 656
     * wins. If the layout params are not MarginLayoutParams, nothing is changed.
     */
    fun applyLayoutWidth(view: View) {
        val screenWidth = resources.displayMetrics.widthPixels
        val maxWidthPx = (390 * resources.displayMetrics.density).roundToInt()

        // 取某个你希望的宽度，且不超过最大宽度，不大于屏幕减去边距
        val paddingPx = (16 * resources.displayMetrics.density).roundToInt()  // 可以设个左右padding
        val targetWidth = min(maxWidthPx, screenWidth - paddingPx * 2)

        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = targetWidth
            leftMargin = paddingPx
            rightMargin = paddingPx
            // Reassigning layoutParams applies the changed width and margins to the view.
            view.layoutParams = this
            view.requestLayout()
        }
    }

    /**
     * Narrows the base class binding to the generated type, and gives null if the base class holds
     * a binding of another type or none at all.
     */
    override val binding: BottomInfoDialogBinding? get() {
        return super.binding as? BottomInfoDialogBinding
    }

    override fun bindView(view: View): ViewDataBinding {
        // 绑定界面
        val viewBind = BottomInfoDialogBinding.bind(view)
        // This is skipped while dialogData is still null; applyMovementMethod sets the data on the
        // binding again after the arguments have been read.
        dialogData?.let { viewBind.setDialogData(it) }
        viewBind.lifecycleOwner = viewLifecycleOwner

        //自动化标识绑定
        val tracking = trackingPrefix
        // With no prefix, no automation IDs are set. With the prefix "promo", the root gets
        // "promo.screen" and the primary button gets "promo.primary".
        if (tracking != null) {
            (view.findViewById<View>(R.id.uikit_bottom_info_dialog_cl))?.let {
                setAutomationId(it, "$tracking.screen")
            }
            (view.findViewById<View>(R.id.primaryButton))?.let {
                 setAutomationId(it, "$tracking.primary")
            }
        }

        return viewBind
    }

    /**
     * Only Spanned content that holds at least one ClickableSpan gets LinkMovementMethod, so that
     * links respond to taps. A plain String, or spans without a ClickableSpan, get
     * ScrollingMovementMethod. If the binding is null, nothing is set.
     */
    fun applyMovementMethod() {
        binding?.apply {
            dialogData = this@BottomInfoDialogFragment.dialogData
            val content = dialogData?.content
            val messageView = messageText

            messageView.movementMethod = when (content) {
                is Spanned -> {
                    val spans = content.getSpans(0, content.length, ClickableSpan::class.java)
                    if (spans.isNotEmpty()) LinkMovementMethod.getInstance()
                    else ScrollingMovementMethod.getInstance()
                }

                else -> ScrollingMovementMethod.getInstance()
            }
        }
    }

    /**
     * Does nothing if the binding is null, so it relies on the view being bound before
     * onViewCreated runs.
     */
    private fun bindClickListeners() {
        binding?.apply {
            closeIcon.setOnClickListener { view ->
                onDismissClick?.invoke(this@BottomInfoDialogFragment) ?: dismiss()
            }

            contentLayout.setOnClickListener { view ->
                onDismissClick?.invoke(this@BottomInfoDialogFragment) ?: dismiss()
            }

            // This only runs the callback, so the sheet stays open unless the callback dismisses
            // it.
            iconLayout.setOnClickListener { view ->
                onActionClick?.invoke(this@BottomInfoDialogFragment)
            }

            // The button listeners only run their callbacks, and a click does nothing when its
            // callback is null.
            cancelButton.setOnClickListener { view ->
                onPrimaryClick?.invoke(this@BottomInfoDialogFragment)
            }

            confirmButton.setOnClickListener { view ->
                onSecondaryClick?.invoke(this@BottomInfoDialogFragment)
            }
        }
    }
}
