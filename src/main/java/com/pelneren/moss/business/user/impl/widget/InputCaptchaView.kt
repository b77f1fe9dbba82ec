/*
 * Builds a six-box code entry: a row of digit boxes sits under a transparent EditText of full
 * size, so typing goes to the hidden field and each character is echoed into the box at its
 * position. The init block adds the row first and the EditText last, which puts the field on top.
 * When the text reaches six characters, the callback from setInputFinishCallback gets the whole
 * code, and clear, focusInput and showKeyboard all act on that same field.
 */
package com.pelneren.moss.business.user.impl.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.internal.TextWatcherAdapter
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import app.common3.dpToPxInt
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads adds the (Context, AttributeSet) constructor used by layout inflation, and attrs
 * may not be null.
 */
class InputCaptchaView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val digitViews = mutableListOf<TextView>()
    private var inputFinishCallback: ((String) -> Unit)? = null

    /**
     * Finds the overlay field among the direct children, and the cast skips the row LinearLayout.
     */
    private fun getEditText() = children.firstNotNullOfOrNull { it as? EditText }

    fun clear() {
        getEditText()?.text?.clear()
    }

    fun focusInput() {
        getEditText()?.requestFocus()
    }

    fun showKeyboard() {
        getEditText()?.let { ViewUtils.showSoftInput(it) }
    }

    fun setInputFinishCallback(callback: (String) -> Unit) {
        inputFinishCallback = callback
    }

    companion object {
        private const val CODE_LENGTH = 6
    }

    init {
        val linearRoot = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
            repeat(CODE_LENGTH) {

                val textView = TextView(context).apply {
                    setTextSize(28f)
                    setTextColor(ResourceUtils.getColor(R.color.text_00))
                    gravity = Gravity.CENTER
                    setPadding(0, 0, 0, 0)
                    background = ResourceUtils.getDrawable(R.drawable.login_captcha_bg)
                }
                digitViews.add(textView)
                addView(
                    textView,
                    ViewGroup.MarginLayoutParams(44f.dpToPxInt(), 44f.dpToPxInt()).apply {
                        // Here it is the repeat index, so only the first box has no left margin
                        // and the row is 6 × 44 + 5 × 9 = 309dp wide.
                        if (it > 0) {
                            leftMargin = 9f.dpToPxInt()
                        }
                    }
                )
            }
        }

        addView(linearRoot)

        // Invisible full-size input whose text is mirrored into the digit views
        val editText = EditText(context).apply {
            background = ResourceUtils.getDrawable(R.color.transparent)
            isCursorVisible = false
            maxLines = 1
            setTextColor(ResourceUtils.getColor(R.color.transparent))
            // The length cap keeps the text from ever holding more characters than there are
            // boxes.
            filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
            inputType = InputType.TYPE_CLASS_NUMBER
            addTextChangedListener(
                object : TextWatcherAdapter() {

                    override fun afterTextChanged(s: Editable) {
                        // For the text "12", boxes 0 and 1 show 1 and 2 and boxes 2 to 5 are
                        // blanked, which also empties boxes after a deletion.
                        digitViews.forEachIndexed { index, textView ->
                            textView.setText(s.getOrNull(index)?.toString() ?: "")
                        }
                        // This fires on every change that leaves six characters, not only the
                        // first time.
                        if (s.length == CODE_LENGTH) {
                            inputFinishCallback?.invoke(s.toString())
                        }
                    }
                }
            )
        }
        // The field covers the boxes so it takes the taps that focus it.
        addView(editText, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
