/*
 * Data binding adapters pass bound content to AutoFoldTextView.setContent and set its fold
 * listener; a null listener is ignored, so the current one is kept.
 */
@file:JvmName("AutoFoldTextViewBindingKt")

package com.pelneren.moss.common.ui.view

import androidx.databinding.BindingAdapter

@BindingAdapter("content")
fun bindContent(textView: AutoFoldTextView, text: CharSequence?) {
    textView.setContent(text)
}

@BindingAdapter("onFoldClickListener")
fun bindOnFoldClickListener(textView: AutoFoldTextView, listener: AutoFoldTextView.FoldListener?) {
    if (listener == null) return
    textView.setFoldListener(listener)
}
