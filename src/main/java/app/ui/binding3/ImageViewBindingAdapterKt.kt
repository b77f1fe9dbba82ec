/*
 * Connects data-binding XML attributes on ImageView to image loading and to setting a source or
 * tint. loadImage passes every optional attribute on to the shared load extension, with priority
 * fixed at NORMAL and cross-fade as the opposite of disableCrossFade. Before loading, it logs view
 * state only for a view whose resource entry name is detailImgIv. The four srcCompat adapters
 * share one attribute, and data binding picks among them by the type of the bound expression:
 * Drawable, Int, Uri or String. No state is kept between calls.
 */
@file:JvmName("ImageViewBindingAdapterKt")

package app.ui.binding3

import androidx.databinding.adapters.ImageViewBindingAdapter
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.log2.Logger
import com.bumptech.glide.Priority
import com.pelneren.moss.common.util.load
import androidx.appcompat.content.res.AppCompatResources

/**
 * With requireAll = false, any subset of these attributes triggers the adapter, and absent ones
 * arrive as the type's default (null, false, 0).
 */
@BindingAdapter(
    value = [
        "imageUrl", "imageUri", "thumbnail", "circleCrop", "fitCenter", "centerCrop",
        "fitStartFilled", "placeholderDrawable", "placeholderDrawableId", "errorDrawable",
        "errorDrawableId", "radius", "setBlurry", "skipMemoryCache", "disableCrossFade",
        "targetSize", "failedListener", "successListener", "enableDiskCache"
    ],
    requireAll = false
)
fun loadImage(
    view: ImageView,
    imageUrl: String?,
    imageUri: Uri?,
    thumbnail: String?,
    circleCrop: Boolean = false,
    fitCenter: Boolean = false,
    centerCrop: Boolean = false,
    fitStartFilled: Boolean = false,
    placeholderDrawable: Drawable? = null,
    placeholderDrawableId: Int = 0,
    errorDrawable: Drawable? = null,
    errorDrawableId: Int = 0,
    radius: Float = 0f,
    setBlurry: Boolean = false,
    skipMemoryCache: Boolean = false,
    disableCrossFade: Boolean = false,
    targetSize: Pair<Int, Int>? = null,
    failedListener: ((e: Exception?) -> Unit)? = null,
    successListener: ((e: Drawable?) -> Unit)? = null,
    enableDiskCache: Boolean = false
) {
    // getResourceEntryName throws for a view with no id or an id that is not a resource, so
    // runCatching turns that case into null and skips the log.
    val resLogName = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    if (resLogName == "detailImgIv") {
        Logger.logDebug(
            "ImageBindingAdapter",
        ) {
            buildString {
                append("loadImage: url=$imageUrl")
                append(", viewHash=${view.hashCode()}")
                append(", drawable=${view.drawable}")
                append(", attached=${view.isAttachedToWindow}")
            }
        }
    }

    // errorDrawable and errorDrawableId are passed on under the failedDrawable names, and
    // crossFade stays on unless disableCrossFade is true.
    view.load(
        imageUrl = imageUrl,
        imageUri = imageUri,
        thumbnail = thumbnail,
        circleCrop = circleCrop,
        fitCenter = fitCenter,
        centerCrop = centerCrop,
        fitStartFilled = fitStartFilled,
        placeholderDrawable = placeholderDrawable,
        placeholderDrawableId = placeholderDrawableId,
        failedDrawable = errorDrawable,
        failedDrawableId = errorDrawableId,
        radius = radius,
        setBlurry = setBlurry,
        skipMemoryCache = skipMemoryCache,
        crossFade = !disableCrossFade,
        targetSize = targetSize,
        priority = Priority.NORMAL,
        failedListener = failedListener,
        successListener = successListener,
        enableDiskCache = enableDiskCache
    )
}

@BindingAdapter("srcCompat")
@SuppressLint("RestrictedApi")
fun setSrcCompatDrawable(
    view: ImageView,
    drawable: Drawable?
) {
    ImageViewBindingAdapter.setImageDrawable(view, drawable)
}

@SuppressLint("RestrictedApi")
@BindingAdapter("srcCompat")
fun setSrcCompatResId(
    view: ImageView,
    resId: Int?
) {
    // Both null and 0 clear the image, so binding an absent resource never leaves an old picture
    // showing.
    if (resId != null) {
        if (resId != 0) {
            // AppCompatResources resolves the id using the view's context, so theme attributes and
            // vector drawables resolve through AppCompat.
            view.setImageDrawable(AppCompatResources.getDrawable(view.context, resId))
            return
        }
        view.setImageDrawable(null)
        return
    }
    view.setImageDrawable(null)
}

@BindingAdapter("tint")
fun setTint(
    view: ImageView,
    tintColor: Int
) {
    // valueOf builds a list with one colour for every state and replaces any tint list already on
    // the view.
    view.imageTintList = ColorStateList.valueOf(tintColor)
}

@SuppressLint("RestrictedApi")
@BindingAdapter("srcCompat")
fun setSrcCompatUri(
    view: ImageView,
    uri: Uri?
) {
    ImageViewBindingAdapter.setImageUri(view, uri)
}

@SuppressLint("RestrictedApi")
@BindingAdapter("srcCompat")
fun setSrcCompatString(
    view: ImageView,
    res: String?
) {
    // String values also go through the URI setter rather than being looked up as resources.
    ImageViewBindingAdapter.setImageUri(view, res)
}
