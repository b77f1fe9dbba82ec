/*
 * A frame layout that inflates a binding with an icon view and an image view and attaches the
 * binding to itself. Each property setter stores its resource id and pushes it to the matching
 * view.
 */
package com.pelneren.moss.business.creator.impl.image.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.creator.databinding.CreatorIconImageViewBinding

internal class IconImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        CreatorIconImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the setter updates the view, so the default 0 is never applied when the view is built.
     */
    var imageIconResId = 0
        set(value) {
            field = value
            binding.iconView.setImageResource(value)
        }
    var imageResId = 0
        set(value) {
            field = value
            binding.imageView.setImageResource(value)
        }
}
