/*
 * Builds a modal dialog from common_active_dialog. Construction passes every child of the content
 * root to ViewUtils.setGoneIfNotNull. Each fluent setter then looks up its view by id, configures
 * it, passes it to ViewUtils.showIfNotNull and returns the same dialog, so a caller chains only
 * the parts it needs before show(). All lookups use findViewById with safe calls, so a missing id
 * is skipped silently. onStart fixes the window at 310 dp wide with wrap-content height.
 */
package ui.dialog.legacy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.children
import app.common3.ActivityObserver
import app.common3.dpToPxInt
import com.pelneren.moss.common.uikit.widget.CommonButton
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ViewUtils

class ActiveDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    init {
        setContentView(R.layout.common_active_dialog)
        val descTv = findViewById<TextView>(R.id.descView)
        descTv?.gravity = Gravity.CENTER
        // A transparent highlight keeps a tapped link span from drawing a coloured background.
        descTv?.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod makes ClickableSpan links in a description set later respond to taps.
        descTv?.movementMethod = LinkMovementMethod.getInstance()
        // Hide every child of the content view; the setters below show what is used
        (findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as ViewGroup).children.forEach {
            // The first child of android.R.id.content must be a ViewGroup or the cast above
            // throws; after this loop, nothing shows until a setter reveals it.
            ViewUtils.setGoneIfNotNull(it)
        }
    }

    /**
     * One flag drives both back-key cancelling and outside-touch cancelling.
     */
    fun setDismissable(dismissable: Boolean): ActiveDialog {
        setCancelable(dismissable)
        setCanceledOnTouchOutside(dismissable)
        return this
    }


    fun setCancelText(text: String): ActiveDialog {
        val cancelTv = findViewById<CommonButton>(R.id.cancelButton)
        cancelTv?.buttonTextStr = text
        // Setting the text is also what makes the cancel button appear.
        ViewUtils.showIfNotNull(cancelTv)

        return this
    }

    fun setOkText(text: String): ActiveDialog {
        val okTv = findViewById<CommonButton>(R.id.confirmButton)
        ViewUtils.showIfNotNull(okTv)
        okTv?.buttonTextStr = text

        return this
    }

    /**
     * This also reveals the confirm button, even if no text was set.
     */
    fun setOkTextColor(color: Int): ActiveDialog {
        val okTv = findViewById<TextView>(R.id.confirmButton)
        okTv?.setTextColor(color)
        ViewUtils.showIfNotNull(okTv)

        return this
    }

    fun setDescTextSize(size: Int): ActiveDialog {
        val commonConfirmDescTv =
            findViewById<TextView>(R.id.descView)
        ViewUtils.showIfNotNull(commonConfirmDescTv)
        // TextView.textSize is in sp, so passing 14 gives 14sp text.
        commonConfirmDescTv?.textSize = size.toFloat()

        return this
    }

    fun setDescTextColor(color: Int): ActiveDialog {
        val tv = findViewById<TextView>(R.id.descView)
        tv?.setTextColor(color)
        ViewUtils.showIfNotNull(tv)

        return this
    }

    /**
     * Gravity defaults to CENTER, as in init; passing Gravity.START left-aligns it. A null
     * description clears the text but the view is still shown.
     */
    fun setDescription(description: CharSequence?, gravity: Int = Gravity.CENTER): ActiveDialog {
        val tv = findViewById<TextView>(R.id.descView)
        tv?.text = description
        ViewUtils.showIfNotNull(tv)
        tv?.gravity = gravity

        ViewUtils.showIfNotNull(findViewById(R.id.commonConfirmDescRv))
        return this
    }


    /**
     * The callback gets this dialog plus true for confirm or false for cancel; neither listener
     * dismisses, so the callback must call dismiss itself.
     */
    fun setButtonClickListener(click: (ActiveDialog, ok: Boolean) -> Unit): ActiveDialog {
        val okTextView = findViewById<View>(R.id.confirmButton)
        okTextView?.setOnClickListener {
            click(this, true)
        }
        ViewUtils.showIfNotNull(okTextView)
        val cancelTv = findViewById<View>(R.id.cancelButton)
        ViewUtils.showIfNotNull(cancelTv)
        cancelTv?.setOnClickListener {
            click(this, false)
        }
        return this
    }

    fun setTitleText(text: String): ActiveDialog {
        val titleText = findViewById<TextView>(R.id.titleView)
        ViewUtils.showIfNotNull(titleText)
        titleText?.text = text
        return this
    }

    override fun onStart() {
        super.onStart()

        this.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            // The width is fixed at 310 dp converted by dpToPxInt, so only the height follows the
            // content.
            val particularWidth = 310f.dpToPxInt()
            this.setLayout(particularWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
