/*
 * Rebuilds its children on every setImageUrls call. Old images are removed, then one 16 dp square,
 * center-cropped ImageView per URL is added in list order and loaded.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelneren.moss.common.util.loadImage

/** A row of small images, one per URL, as a tag shows its icons. */
class MultiImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setImageUrls(urls: List<String>) {
        // Repeated calls replace the old row, and an empty list leaves the row empty.
        removeAllViews()
        val size = (16 * resources.displayMetrics.density).toInt()
        urls.forEach { url ->
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(image, LayoutParams(size, size))
            image.loadImage(url)
        }
    }
}
