/*
 * Collects the dialog's button texts, title style and cancelability in a builder, then passes the
 * builder and a message to ConfirmDialog. ConfirmDialog reads those fields only when show() runs,
 * so builder changes made before show() still apply. show() builds a platform AlertDialog and
 * reports the pressed button to the callback: true for confirm, false for cancel.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Builds a two-button confirm dialog (title, message, confirm and cancel) whose callback hears
 * which button was pressed.
 */
class ConfirmDialogBuilder(private val context: Context) {
    /**
     * Both button texts default to the platform's OK and Cancel strings, which are resolved once
     * when the builder is created.
     */
    private var confirmText: CharSequence = context.getString(android.R.string.ok)
    private var cancelText: CharSequence = context.getString(android.R.string.cancel)
    private var title: CharSequence? = null
    /**
     * Only a positive value is applied to the title; zero or below keeps the TextView's own text
     * size.
     */
    private var titleSizeSp: Int = 0
    @ColorInt private var titleColor: Int? = null
    private var cancelable = true

    fun confirmText(text: CharSequence) = apply { confirmText = text }
    fun cancelText(text: CharSequence) = apply { cancelText = text }
    fun title(text: CharSequence) = apply { title = text }
    fun titleSize(sp: Int) = apply { titleSizeSp = sp }
    fun titleColor(@ColorInt color: Int) = apply { titleColor = color }
    fun cancelable(value: Boolean) = apply { cancelable = value }

    fun build(message: CharSequence): ConfirmDialog = ConfirmDialog(this, message)

    class ConfirmDialog internal constructor(private val builder: ConfirmDialogBuilder, private val message: CharSequence) {
        private var callback: ((ConfirmDialog, Boolean) -> Unit)? = null
        private var dialog: AlertDialog? = null

        fun setCallback(callback: (ConfirmDialog, Boolean) -> Unit) = apply { this.callback = callback }

        fun show(): ConfirmDialog {
            val context = builder.context
            val titleView = builder.title?.let { text ->
                TextView(context).apply {
                    this.text = text
                    if (builder.titleSizeSp > 0) setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSizeSp.toFloat())
                    builder.titleColor?.let { setTextColor(it) }
                    // The padding is 16 dp converted to pixels and truncated; for example, density
                    // 2.75 gives 44 px. It is applied to the top and both sides, with none at the
                    // bottom.
                    val pad = (16 * context.resources.displayMetrics.density).toInt()
                    setPadding(pad, pad, pad, 0)
                }
            }
            // Each show() builds a new dialog and replaces the reference that dismiss() uses. The
            // callback is looked up at click time, so a callback set after show() is still called.
            // A back press or outside touch closes a cancelable dialog without calling it, because
            // no cancel listener is set.
            dialog = AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setMessage(message)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.confirmText) { _, _ -> callback?.invoke(this, true) }
                .setNegativeButton(builder.cancelText) { _, _ -> callback?.invoke(this, false) }
                .show()
            return this
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
