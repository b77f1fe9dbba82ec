package toolgrid

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.pelneren.moss.common.uikit.widget.LabelTagView
import com.pelneren.moss.common.util.load

// The names the tool grid's cards call, over the built image loader and label view.

/** Loads a tool's cover: cropped to the card, with rounded corners, faded in. */
internal fun ImageView.loadImage(
    source: String,
    centerCrop: Boolean,
    cornerRadius: Float,
    onSuccess: ((Drawable?) -> Unit)?,
    onFailure: ((Exception?) -> Unit)?,
    crossfade: Boolean,
) = load(
    imageUrl = source, imageUri = null, thumbnail = null, circleCrop = false, fitCenter = false,
    centerCrop = centerCrop, fitStartFilled = false, placeholderDrawable = null, placeholderDrawableId = 0,
    failedDrawable = null, failedDrawableId = 0, radius = cornerRadius, setBlurry = false, skipMemoryCache = false,
    crossFade = crossfade, targetSize = null, priority = Priority.NORMAL, failedListener = onFailure,
    successListener = onSuccess, enableDiskCache = false,
)

/** The card's label (hot, new, free ...), by the tool's label type. */
internal fun LabelTagView.setLabelType(labelType: Int) = setTagType(labelType)
