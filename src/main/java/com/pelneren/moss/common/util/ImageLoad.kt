/*
 * Builds one Glide request for an ImageView from flags and optional values, then starts it. The
 * model, transformations, placeholder and error images, thumbnail, size, transition, caching,
 * priority and callbacks are added in turn. The builder variable is reassigned at each step
 * because Glide's option calls return the builder to keep using. The final into() binds the
 * request to this view, so a later load into the same view replaces this one.
 */
package com.pelneren.moss.common.util

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.common3.BlurTransformation
import app.common3.FitStartBitmapTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.graphics.Bitmap
import kotlin.math.roundToInt

/**
 * Loads [imageUrl] (or else [imageUri]) into the view with Glide: the crop, corner and blur
 * transformations asked for, placeholder and error images, memory and disk caching, cross-fade,
 * an explicit target size and priority, and listeners for failure and success.
 */
fun ImageView.load(
    imageUrl: String?,
    imageUri: Uri?,
    thumbnail: String?,
    circleCrop: Boolean,
    fitCenter: Boolean,
    centerCrop: Boolean,
    fitStartFilled: Boolean,
    placeholderDrawable: Drawable?,
    placeholderDrawableId: Int,
    failedDrawable: Drawable?,
    failedDrawableId: Int,
    radius: Float,
    setBlurry: Boolean,
    skipMemoryCache: Boolean,
    crossFade: Boolean,
    targetSize: Pair<Int, Int>?,
    priority: Priority,
    failedListener: ((e: Exception?) -> Unit)?,
    successListener: ((e: Drawable?) -> Unit)?,
    enableDiskCache: Boolean,
) {
    // A finishing or destroyed activity is skipped, because Glide.with throws for a destroyed
    // activity. A context that is not an Activity always passes this check.
    val host = context as? android.app.Activity
    if (host != null && (host.isFinishing || host.isDestroyed)) return
    // An empty URL counts as absent, so the Uri is used instead. When both are missing, the model
    // is null.
    val model: Any? = imageUrl?.takeIf { it.isNotEmpty() } ?: imageUri
    var request = Glide.with(this).load(model)
    val transforms = ArrayList<Transformation<Bitmap>>()
    // Only one scaling step is used, and the first true flag wins. For example, centerCrop and
    // fitCenter both true give only CenterCrop.
    when {
        centerCrop -> transforms.add(CenterCrop())
        fitCenter -> transforms.add(FitCenter())
        fitStartFilled -> transforms.add(FitStartBitmapTransformation())
    }
    // Transformations run in list order: scaling, then the circle, then the rounded corners, then
    // the blur.
    if (circleCrop) transforms.add(CircleCrop())
    // The radius is rounded to whole pixels, so 7.5f becomes 8.
    if (radius > 0f) transforms.add(RoundedCorners(radius.roundToInt()))
    if (setBlurry) transforms.add(BlurTransformation())
    // transform() is called only when the list has something in it.
    if (transforms.isNotEmpty()) request = request.transform(*transforms.toTypedArray())
    // A placeholder drawable wins over a resource id, and an id of 0 means no placeholder. The
    // error image below follows the same rule.
    request = when {
        placeholderDrawable != null -> request.placeholder(placeholderDrawable)
        placeholderDrawableId != 0 -> request.placeholder(placeholderDrawableId)
        else -> request
    }
    request = when {
        failedDrawable != null -> request.error(failedDrawable)
        failedDrawableId != 0 -> request.error(failedDrawableId)
        else -> request
    }
    // The thumbnail is a second request. Glide shows it until the main image is ready.
    if (!thumbnail.isNullOrEmpty()) request = request.thumbnail(Glide.with(this).load(thumbnail))
    // The override size is in pixels and is used in place of the view's own size.
    if (targetSize != null) request = request.override(targetSize.first, targetSize.second)
    if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    // With enableDiskCache false the strategy is AUTOMATIC rather than NONE, so Glide still picks
    // what to keep on disk.
    request = request.skipMemoryCache(skipMemoryCache)
        .diskCacheStrategy(if (enableDiskCache) DiskCacheStrategy.ALL else DiskCacheStrategy.AUTOMATIC)
        .priority(priority)
    // The listener is attached only when there is a callback to tell.
    if (failedListener != null || successListener != null) {
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                failedListener?.invoke(e)
                // Returning false lets Glide go on and show the error image itself.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                successListener?.invoke(resource)
                // Returning false lets Glide put the image into the view as usual.
                return false
            }
        })
    }
    request.into(this)
}
