/*
 * Wraps common_double_button_dialog, whose views keep the visibility the layout gives them.
 * Chainable setters write the title, message and the text of two buttons, found by id, and return
 * the same dialog. onStart sets a 280 dp width with wrap-content height and no decor padding.
 */
package ui.dialog.legacy

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.common3.dpToPxInt
import com.pelneren.moss.common.util.R

class CommonInfoDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    init {
        setContentView(R.layout.common_double_button_dialog)
    }

    fun setCancelText(text: String): CommonInfoDialog {
        val cancelTv = findViewById<TextView>(R.id.cancelText)
        // A missing id leaves cancelTv null, and the assignment is skipped without error.
        cancelTv?.text = text

        return this
    }

    /**
     * Each button passes this dialog and a fixed boolean to the callback; nothing here dismisses,
     * so the callback has to.
     */
    fun setButtonClickListener(click: (CommonInfoDialog, ok: Boolean) -> Unit): CommonInfoDialog {
        val cancelTv = findViewById<View>(R.id.cancelText)
        cancelTv?.setOnClickListener {
            click(this, true)
        }
        val okTv = findViewById<View>(R.id.rightButton)
        okTv?.setOnClickListener {
            click(this, false)
        }

        return this
    }

    fun setOkText(text: String): CommonInfoDialog {
        val okTv = findViewById<TextView>(R.id.rightButton)
        okTv?.text = text
        return this
    }

    fun setDescText(text: String): CommonInfoDialog {
        val descTv = findViewById<TextView>(R.id.message)
        descTv?.text = text
        return this
    }

    fun setTitleText(text: String): CommonInfoDialog {
        val titleText = findViewById<TextView>(R.id.title)
        titleText?.text = text
        return this
    }


    override fun onStart() {
        super.onStart()
        this.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            // 280 dp is converted to pixels by dpToPxInt; the height follows the content.
            val particularWidth = 280f.dpToPxInt()
            this.setLayout(particularWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
