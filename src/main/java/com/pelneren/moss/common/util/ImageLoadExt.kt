/*
 * Two short entry points for loading a URL into an ImageView. The first builds its own Glide
 * request with an optional transformation and a fallback URL. The second delegates to the full
 * load with everything off except the cross-fade and the callbacks.
 */
package com.pelneren.moss.common.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation

/**
 * Loads [url] into the view with Glide, through [transformation] when one is given; when the load
 * fails and [fallbackUrl] is set, that image is loaded instead; [keepScaleType] leaves the image
 * untransformed, so the view's own scale type places it.
 */
fun ImageView.loadImage(
    url: String,
    transformation: Transformation<Bitmap>? = null,
    fallbackUrl: String? = null,
    keepScaleType: Boolean = false,
) {
    // This skips finishing or destroyed activities, as load does, because Glide.with throws for a
    // destroyed activity.
    val host = context as? android.app.Activity
    if (host != null && (host.isFinishing || host.isDestroyed)) return
    var request = Glide.with(this).load(url)
    if (transformation != null) request = request.transform(transformation)
    // dontTransform() drops every transformation set so far, so keepScaleType overrides
    // transformation.
    if (keepScaleType) request = request.dontTransform()
    if (fallbackUrl != null) {
        // The fallback is a separate request that starts only if the main one fails. It gets the
        // same transformation, but not keepScaleType.
        var fallback = Glide.with(this).load(fallbackUrl)
        if (transformation != null) fallback = fallback.transform(transformation)
        request = request.error(fallback)
    }
    request.into(this)
}

/**
 * Loads [url] into the view with Glide, fading it in when [crossFade] is set, and tells
 * [onException] / [onSuccess] how the load ended: the full [load] with its defaults otherwise.
 */
fun ImageView.loadImage(
    url: String,
    crossFade: Boolean,
    onException: ((Exception?) -> Unit)? = null,
    onSuccess: ((Drawable?) -> Unit)? = null,
) = load(
    imageUrl = url, imageUri = null, thumbnail = null, circleCrop = false, fitCenter = false,
    centerCrop = false, fitStartFilled = false, placeholderDrawable = null, placeholderDrawableId = 0,
    failedDrawable = null, failedDrawableId = 0, radius = 0f, setBlurry = false, skipMemoryCache = false,
    crossFade = crossFade, targetSize = null, priority = Priority.NORMAL, failedListener = onException,
    successListener = onSuccess, enableDiskCache = false,
)
