/*
 * Text view that never scrolls its content to bring an offset into view, since bringPointIntoView
 * always reports that nothing moved.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class BaseTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun bringPointIntoView(offset: Int): Boolean {
        return false
    }
}
