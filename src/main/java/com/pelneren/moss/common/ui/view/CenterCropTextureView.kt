/*
 * Applies a center-crop transform so a texture view's content fills the view without distortion,
 * cropping the overflowing axis. The content size is never given from outside: the first frame
 * update records the view's size at that moment as the content size. Later changes to the view or
 * surface size recompute the transform from it.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView

class CenterCropTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private val transformMatrix = Matrix()
    private var contentWidth = 0
    private var contentHeight = 0

    init {
        surfaceTextureListener = this
    }

    private fun applyCenterCrop() {
        // Returns until both sizes are known, so the ratios below never divide by zero.
        if (width == 0 || height == 0) return
        if (contentWidth == 0 || contentHeight == 0) return

        transformMatrix.reset()
        // Scales by the axis that must fill: a 1000x500 view with 400x400 content is relatively
        // wider, so scale 2.5 gives 1000x1000 and dy is -500, shifted up by 250 to center.
        val scale = if (width.toFloat() / height > contentWidth.toFloat() / contentHeight) {
            // 宽度过长
            width.toFloat() / contentWidth
        } else {
            height.toFloat() / contentHeight
        }

        val dx = width - contentWidth * scale
        val dy = height - contentHeight * scale

        transformMatrix.setScale(scale, scale)
        transformMatrix.postTranslate(dx * 0.5f, dy * 0.5f)
        setTransform(transformMatrix)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyCenterCrop()
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture, width: Int, height: Int
    ) {
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture, width: Int, height: Int
    ) {
        applyCenterCrop()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        if (contentWidth == 0 || contentHeight == 0) {
            contentWidth = width
            contentHeight = height
            applyCenterCrop()
        }
    }

}
