package select.panel.adapter

import app.annotation.DslEntry
import androidx.databinding.BindingAdapter
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ViewUtils
import kotlin.text.J_2

object ImageBinding {

    @JvmStatic
    @BindingAdapter(value = ["loadCover", "loadCoverMimeType"])
    @DslEntry
    fun bindCover(view: ImageView, uri: Uri?, mimeType: String?) {
        // WebP covers are loaded through Glide directly, everything else through the shared image loader
        if (mimeType != null && J_2.k3(mimeType, "image/webp", true)) {
            val request = Glide.with(view).v().load(uri).c()
            // The same rounded background serves as both placeholder and error image on either
            // path.
            val coverBackground = R.drawable.common_solid_bg00_4_radius_12_bg
            request.z0(coverBackground).w(coverBackground).into(view)
        } else {
            val placeholderRes = R.drawable.common_solid_bg00_4_radius_12_bg
            val errorRes = R.drawable.common_solid_bg00_4_radius_12_bg
            ViewUtils.loadImage(
                view,
                null,
                uri,
                centerCrop = true,
                placeholder = placeholderRes,
                error = errorRes
            )
        }
    }
}
