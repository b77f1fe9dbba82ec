/*
 * Shows a short message as a non-modal dialog near the top of the screen, dismissed two seconds
 * after onStart. showToast is the entry point: it drops blank text and any call made while the
 * shared showing flag is set. It also sets the message and offset before show(), because onStart
 * reads yOffset to place the window. The timer clears the flag, so the next toast can show.
 */
package ui.dialog.legacy

import android.content.Context
import android.app.Dialog
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView
import app.common3.ActivityTracker
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.runSafely

class ToastDialog(context: Context) : Dialog(context, R.style.CommonDialog_Toast) {


    /**
     * -1 means unset; any value of 0 or less makes onStart use a 30% vertical margin instead.
     */
    private var yOffset = -1

    init {
        setContentView(R.layout.common_toast_layout)
    }

    fun setMessage(content: String) {
        requireViewById<TextView>(R.id.commonToastTv)!!.text = content
    }

    fun setYOffset(offset: Int) {
        yOffset = offset
    }

    /**
     * Back is forwarded to the top activity and consumed, so the toast never closes on back; other
     * keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityTracker.getTopActivity()?.onBackPressed()
            return true
        }

        return false
    }

    override fun onStart() {
        super.onStart()


        this.window?.apply {
            setCancelable(false)
            if (yOffset > 0) {
                // With TOP gravity, an offset of 120 puts the window 120 px below the top edge.
                this.attributes?.y = yOffset
            } else {
                this.attributes?.verticalMargin = 0.3f
            }
            // Touches outside the toast pass through to the windows behind it.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            setGravity(Gravity.TOP or Gravity.CENTER)


            // Dismiss automatically after two seconds
            decorView.postDelayed({
                // The flag is cleared before dismiss, so a later showToast is accepted.
                showing = false
                runSafely {
                    this@ToastDialog.dismiss()
                }
            }, 2000)
        }
    }

    companion object {
        private var showing = false

        /**
         * toast 展示
         */
        fun showToast(context: Context, content: String, offset: Int) {
            // A second call within the two-second window is dropped, not queued.
            if (showing) return
            if (content.isBlank()) return
            ToastDialog(context).apply {
                this.setMessage(content)
                this.setYOffset(offset)
                this.show()
                showing = true
            }
        }

    }
}
