/*
 * Provides six-digit numeric code entry. A row of six square digit cells lies under a full-size,
 * transparent EditText that takes the real input. Each text change copies the characters into the
 * cells by index. Once six are present, the code goes to the callback set with
 * setInputFinishCallback. clear, focusEditText and showKeyboard all act on that hidden EditText,
 * which is looked up among the children each time.
 */
package com.pelneren.moss.business.user.mainland.ui.widget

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
import com.pelneren.moss.business.user.impl.mainland.R
import com.pelneren.moss.common.uikit.setFontWeight
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import app.common3.dpToPxInt
import app.common3.dpToPxRoundedInt

class InputCaptchaView : FrameLayout {
    /**
     * Cells in left-to-right order; cell i shows character i of the hidden input.
     */
    private val digitViews = mutableListOf<TextView>()

    /**
     * Null until setInputFinishCallback is called, so codes completed before then are not
     * reported.
     */
    private var inputFinishCallback: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 初始化 LinearLayout 和 TextView
        val linearLayout = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
        }

        // The cell count of six must match the LengthFilter and the completion check below.
        // Otherwise digits go undisplayed or the code is never reported.
        for (i in 0 until 6) {
            val textView = TextView(context).apply {
                textSize = 28f
                setTextColor(ResourceUtils.getColor(R.color.text_00))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                background = ResourceUtils.getDrawable(R.drawable.common_solid_bg00_radius_8_bg)
            }

            digitViews.add(textView)
            textView.setFontWeight(700)

            // 创建布局参数
            val layoutParams = ViewGroup.MarginLayoutParams(
                dpToPxInt(44f),
                dpToPxInt(44f)
            ).apply {
                // Splits the screen width left over after 64dp and six 44dp cells into five gaps
                // between cells. For example, a 360px screen at density 1 gives (360 - 64 - 264) /
                // 5 = 6.4, truncated to 6px.
                if (i > 0) {
                    // 添加左边距
                    val margin = (ResourceUtils.getScreenWidth(context) -
                            dpToPxRoundedInt(64) -
                            dpToPxRoundedInt(44) * 6) / 5f
                    this.leftMargin = margin.toInt()
                }
            }
            linearLayout.addView(textView, layoutParams)
        }

        // 将 LinearLayout 添加到 FrameLayout
        addView(linearLayout)

        // 初始化 EditText
        val editText = EditText(context).apply {
            // Lies on top of the cells but has a transparent background, transparent text and no
            // cursor. Taps and typing reach it while only the cells show.
            background = ResourceUtils.getDrawable(R.color.transparent)
            isCursorVisible = false
            maxLines = 1
            setTextColor(ResourceUtils.getColor(R.color.transparent))
            // Caps input at six characters, so the completion check below sees at most six.
            filters = arrayOf(InputFilter.LengthFilter(6))
            inputType = InputType.TYPE_CLASS_NUMBER

            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // Every cell is rewritten on each change, so deletions blank trailing cells.
                    // For example, with input "12", cells 0 and 1 show 1 and 2, and cells 2 to 5
                    // become empty.
                    digitViews.forEachIndexed { index, textView ->
                        val char: Char? = s.getOrNull(index)
                        textView.text = char?.toString() ?: ""
                    }

                    // Fires on any change that leaves exactly six characters, not only the first
                    // time six is reached.
                    if (s.length == 6) {
                        inputFinishCallback?.invoke(s.toString())
                    }
                }
            })
        }
        // Added after the row, so it is drawn above it and fills the whole view.
        addView(editText, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    private fun getEditText(): EditText? {
        // Returns null if no EditText child exists, which makes clear, focusEditText and
        // showKeyboard do nothing.
        return children.firstOrNull { it is EditText } as? EditText
    }

    /**
     * Emptying the hidden input triggers the text watcher, which blanks every cell, so the cells
     * need no separate reset.
     */
    fun clear() {
        // 清空所有 TextView 的内容
        getEditText()?.text?.clear()
    }

    fun focusEditText() {
        getEditText()?.requestFocus()
    }

    fun showKeyboard() {
        getEditText()?.let(ViewUtils::showSoftInput)
    }

    fun setInputFinishCallback(callback: (String) -> Unit) {
        inputFinishCallback = callback
    }
}
