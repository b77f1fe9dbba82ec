/*
 * Top-level binding adapters, compiled into the class named by JvmName, that change a view's
 * layout width, height or top padding while keeping its other params and padding sides.
 */
@file:JvmName("ViewLayoutBindingsKt")

package app.binding2

import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.BindingAdapter

@BindingAdapter("layoutWidth")
fun setLayoutWidth(view: View, width: Int) {
    view.updateLayoutParams { this.width = width }
}

@BindingAdapter("layoutHeight")
fun setLayoutHeight(view: View, height: Int) {
    view.updateLayoutParams { this.height = height }
}

@BindingAdapter("paddingTop")
fun setPaddingTop(view: View, padding: Int) {
    view.updatePadding(top = padding)
}
