/*
 * Shows a bottom-sheet bonus-credit offer: a title with one keyword tinted, a "+amount" line and a
 * label, both drawn as gradient spans, and two tappable views for claiming and closing. Callers
 * use the companion show(). It dismisses any dialog already registered under TAG, creates a new
 * instance, copies its arguments into the private fields and shows it. onViewCreated then reads
 * those fields through bindContent and bindClicks. Both click handlers run their optional callback
 * before dismissing the dialog.
 */
package ralvotra

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import app.wallet.binding.WalletRalvoTraDialogBinding
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.setThrottledClickListener
import app.typography.AppFonts
import app.typography.applyGradient

/**
 * 额外积分奖励弹窗
 *
 * 如需展示，请使用 [show] 静态方法：
 * ```kotlin
 * RalvoTraDialog.show(
 *     fm = supportFragmentManager,
 *     amount = 5000,
 *     onClaimClick = { /* 点击领取按钮的处理 */ },
 *     onCloseClick = { /* 可选：点击关闭按钮的处理 */ }
 * )
 * ```
 */
class RalvoTraDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes = R.layout.wallet_credit_bonus_dialog

    override val fullScreen: Boolean = true
    override val draggable: Boolean = true

    override fun createBinding(view: View): ViewBinding {
        // Setting lifecycleOwner to viewLifecycleOwner ties the binding's observers to the view's
        // lifecycle, not to the fragment's.
        return WalletRalvoTraDialogBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * The safe cast yields null when the base class holds no binding or one of another type, and
     * every bind method then returns without touching views.
     */
    override val binding: WalletRalvoTraDialogBinding?
        get() = super.binding as? WalletRalvoTraDialogBinding
    /**
     * These fields are set in show() only and are not saved to arguments. A dialog recreated by
     * the system cannot restore its callbacks, so it is dismissed instead of being shown.
     */
    private var amount: Int = DEFAULT_AMOUNT
    private var title: String = DEFAULT_TITLE
    private var highlightKeyword: String = DEFAULT_KEYWORD
    private var onClaim: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    // ========== 生命周期 ==========

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            dismissSafely()
            return
        }
        bindContent()
        bindClicks()
    }

    // ========== 内容绑定 ==========

    private fun bindContent() {
        val vb = binding ?: return
        vb.descriptionText.typeface = AppFonts.semiBold
        vb.descriptionText.text = buildHighlightedTitle()
        vb.bonusText.typeface = AppFonts.bold
        // formatBonusText clamps negatives, so 5000 renders as "+5000" and -20 as "+0".
        vb.bonusText.text = SpannableString(formatBonusText(amount))
            .applyGradient(bonusColor, whiteColor, highlightTextSize)
        vb.amountText.typeface = AppFonts.medium
        vb.amountText.text = SpannableString(getString(R.string.wallet_credit_bonus_label))
            .applyGradient(labelColor, labelTextColor, highlightTextSize)
    }

    // ========== 点击绑定 ==========

    private fun bindClicks() {
        val vb = binding ?: return
        // detailRowLayout is the claim target and iconImage the close target; the throttled
        // listener suppresses rapid repeated taps.
        setThrottledClickListener(vb.detailRowLayout) { onClaimClicked(it) }
        setThrottledClickListener(vb.iconImage) { onCloseClicked(it) }
    }

    private fun onClaimClicked(view: android.view.View) {
        // The callback runs before dismissSafely, so it executes while the dialog is still
        // attached.
        onClaim?.invoke()
        dismissSafely()
    }

    private fun onCloseClicked(view: android.view.View) {
        onClose?.invoke()
        dismissSafely()
    }

    // ========== 样式辅助 ==========

    private fun buildHighlightedTitle(): CharSequence {
        // Local copies shadow the fields of the same name, so the search and span below use one
        // consistent title and keyword.
        val title = title
        val keyword = highlightKeyword
        val spannable = SpannableString(title)
        // The search ignores case, and only the first match is tinted. With the defaults,
        // "unlocked" is found at index 9, so the span covers 9 until 17. If the keyword is absent,
        // the title is returned unstyled.
        val idx = title.indexOf(keyword, ignoreCase = true)
        if (idx >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                idx, idx + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    companion object {
        /**
         * The same tag is used to find the previous dialog and to add the new one, so each show()
         * call replaces the dialog shown under this tag.
         */
        const val TAG = "RalvoTraDialog"

        // ========== 默认值 ==========

        /** 默认积分奖励金额 */
        const val DEFAULT_AMOUNT: Int = 5000

        /** 默认弹窗标题 */
        const val DEFAULT_TITLE = "You just unlocked A Special annual Offer"

        /** 默认高亮关键字 */
        const val DEFAULT_KEYWORD = "unlocked"

        // ========== 颜色 ==========

        /** 标题高亮色 */
        val highlightColor: Int = 0xFF8375FF.toInt()

        /** 积分文字渐变起始色 */
        val bonusColor: Int = 0xFF7657FF.toInt()

        /** 白色（通用） */
        val whiteColor: Int = 0xFFFFFFFF.toInt()

        /** 标签文字渐变起始色 */
        val labelColor: Int = 0xFFFFFEA3.toInt()

        /** 标签文字渐变结束色 */
        val labelTextColor: Int = 0xFFFFFFFF.toInt()

        /** 文字渐变参数 */
        const val highlightTextSize: Float = 180f

        // ========== 静态方法 ==========

        /**
         * 显示奖励弹窗，已存在的同名弹窗会先被关闭
         *
         * @param fm              FragmentManager
         * @param amount          积分数量，默认 5000
         * @param title           弹窗标题，默认 "You just unlocked A Special annual Offer"
         * @param highlightKeyword 标题中高亮关键字，默认 "unlocked"
         * @param onClaimClick    点击领取按钮回调，可选
         * @param onCloseClick    点击关闭按钮回调，可选
         * @return RalvoTraDialog 实例
         */
        fun show(
            fm: androidx.fragment.app.FragmentManager,
            amount: Int = DEFAULT_AMOUNT,
            title: String = DEFAULT_TITLE,
            highlightKeyword: String = DEFAULT_KEYWORD,
            onClaimClick: (() -> Unit)? = null,
            onCloseClick: (() -> Unit)? = null,
        ): RalvoTraDialog {
            (fm.findFragmentByTag(TAG) as? RalvoTraDialog)?.dismissAllowingStateLoss()
            // The fields are assigned before show(fm, TAG), and the fragment transaction commits
            // later, so they are in place before onViewCreated reads them.
            return RalvoTraDialog().apply {
                this.amount = amount
                this.title = title
                this.highlightKeyword = highlightKeyword
                this.onClaim = onClaimClick
                this.onClose = onCloseClick
                show(fm, TAG)
            }
        }

        /**
         * 格式化积分文本，如 "+5000"，负数按 0 处理
         */
        private fun formatBonusText(amount: Int): String {
            // A negative amount is shown as 0, while zero and positive values pass through
            // unchanged.
            val value = if (amount < 0) 0 else amount
            return "+$value"
        }
    }
}
