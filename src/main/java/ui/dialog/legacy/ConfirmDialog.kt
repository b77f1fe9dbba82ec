/*
 * Builds a fixed-layout confirm dialog from common_confirm_dialog and sets it up through chainable
 * setters. Each setter returns the same dialog for chaining. Every lookup uses requireViewById,
 * which throws IllegalArgumentException when the id is absent, so a layout mismatch fails loudly
 * at construction or at the setter. Nothing is hidden: the cancel button is made visible in init,
 * and the setters only change text, colour, size and gravity. onStart fixes a 280 dp width with
 * wrap-content height.
 */
package ui.dialog.legacy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.common3.dpToPxInt
import com.pelneren.moss.common.util.R

class ConfirmDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    init {
        setContentView(R.layout.common_confirm_dialog)
        // requireViewById throws here if the layout lacks this view, so a broken layout fails at
        // construction.
        val descTv = requireViewById<TextView>(R.id.commonConfirmDescTv)
        descTv.gravity = Gravity.CENTER
        descTv.highlightColor = Color.TRANSPARENT
        // Links in the description respond to taps, and the transparent highlight stops a tap from
        // drawing a background.
        descTv.movementMethod = LinkMovementMethod.getInstance()
        val okTv = requireViewById<TextView>(R.id.commonConfirmOkTv)

        // The cancel button is forced visible at construction, whatever the layout declares.
        requireViewById<View>(R.id.commonConfirmCancelTv)?.visibility = View.VISIBLE
    }

    /**
     * A single flag decides both back-key and outside-touch cancelling.
     */
    fun setDismissable(dismissable: Boolean): ConfirmDialog {
        setCancelable(dismissable)
        setCanceledOnTouchOutside(dismissable)
        return this
    }

    fun setCancelText(text: String): ConfirmDialog {
        val cancelTv = requireViewById<TextView>(R.id.commonConfirmCancelTv)
        cancelTv.text = text
        return this
    }

    fun setOkText(text: String): ConfirmDialog {
        val okTv = requireViewById<TextView>(R.id.commonConfirmOkTv)
        okTv.text = text
        return this
    }

    fun setOkTextColor(color: Int): ConfirmDialog {
        val okTv = requireViewById<TextView>(R.id.commonConfirmOkTv)
        okTv.setTextColor(color)
        return this
    }

    fun setDescTextSize(size: Int): ConfirmDialog {
        val commonConfirmDescTv =
            requireViewById<TextView>(R.id.commonConfirmDescTv)
        // The value is taken in sp, so 16 gives 16sp.
        commonConfirmDescTv.textSize = size.toFloat()

        return this
    }

    fun setDescTextColor(color: Int): ConfirmDialog {
        val tv = requireViewById<TextView>(R.id.commonConfirmDescTv)
        tv.setTextColor(color)

        return this
    }

    /**
     * Gravity defaults to CENTER, the same as init; the description may be null, which clears the
     * text.
     */
    fun setDescription(description: CharSequence?, gravity: Int = Gravity.CENTER): ConfirmDialog {
        val tv = requireViewById<TextView>(R.id.commonConfirmDescTv)
        tv.text = description
        tv.gravity = gravity
        return this
    }


    /**
     * The confirm button reports true and the cancel button false; neither dismisses, so the
     * callback must close the dialog.
     */
    fun setButtonClickListener(click: (ConfirmDialog, ok: Boolean) -> Unit): ConfirmDialog {
        val okTv = requireViewById<View>(R.id.commonConfirmOkTv)
        okTv.setOnClickListener {
            click(this, true)
        }
        val cancelTv = requireViewById<View>(R.id.commonConfirmCancelTv)
        cancelTv.setOnClickListener {
            click(this, false)
        }
        return this
    }

    fun setTitleText(text: String): ConfirmDialog {
        val titleText = requireViewById<TextView>(R.id.commonConfirmTitleTv)
        titleText.text = text
        return this
    }

    override fun onStart() {
        super.onStart()

        this.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            // The height wraps the content, so only the width is fixed.
            val particularWidth = 280f.dpToPxInt()
            this.setLayout(particularWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
