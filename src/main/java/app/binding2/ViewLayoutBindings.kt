package app.binding2

import androidx.databinding.BindingAdapter
import android.view.View
import android.view.ViewGroup

@BindingAdapter("android:layout_height")
fun setLayoutHeight(view: View, height: Int) {
    // Views without layout params yet are left untouched.
    view.layoutParams?.also {
        it.height = height
        // Reassigning the params triggers a new layout pass; mutating them alone does not.
        view.layoutParams = it
    }
}

@BindingAdapter("android:layout_marginEnd")
fun setLayoutMarginEnd(view: View, margin: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
        it.marginEnd = margin
        view.layoutParams = it
    }
}

@BindingAdapter("android:layout_marginStart")
fun setLayoutMarginStart(view: View, margin: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
        it.marginStart = margin
        view.layoutParams = it
    }
}

@BindingAdapter("android:paddingTop")
fun setPaddingTop(view: View, top: Int) {
    // Left and right are used rather than start and end, so RTL relative padding is not preserved.
    view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
}
