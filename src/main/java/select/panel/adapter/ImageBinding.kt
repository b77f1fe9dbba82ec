/*
 * Provides a data-binding adapter that loads a cover into an ImageView. WebP covers go through
 * Glide, and every other MIME type, including a null one, goes through the shared loadImage
 * helper. Both paths center-crop the image and use one rounded background for the placeholder and
 * the error state.
 */
package select.panel.adapter

import app.annotations.DslEntry
import androidx.databinding.BindingAdapter
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.impl.R
import app.ui.binding3.loadImage

object ImageBinding {

    @JvmStatic
    @BindingAdapter(value = ["loadCover", "loadCoverMimeType"])
    @DslEntry
    fun bindCover(view: ImageView, uri: Uri?, mimeType: String?) {
        // WebP covers are loaded through Glide directly, everything else through the shared image loader
        if (mimeType != null && mimeType.equals("image/webp", true)) {
            val request = Glide.with(view).load(uri).centerCrop()
            val coverBackground = R.drawable.common_solid_bg00_4_radius_12_bg
            request.placeholder(coverBackground).error(coverBackground).into(view)
        } else {
            val placeholderRes = R.drawable.common_solid_bg00_4_radius_12_bg
            val errorRes = R.drawable.common_solid_bg00_4_radius_12_bg
            loadImage(
                view,
                null,
                uri,
                null,
                centerCrop = true,
                placeholderDrawableId = placeholderRes,
                errorDrawableId = errorRes
            )
        }
    }
}
