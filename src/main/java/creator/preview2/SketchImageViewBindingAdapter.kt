/*
 * Data-binding adapter that loads a local path or URL into a SketchImageView through Sketch, and
 * clears the view when given nothing.
 */
package creator.preview2

import android.net.Uri
import androidx.databinding.BindingAdapter
import net.mikaelzero.mojito.view.sketch.core.Sketch
import net.mikaelzero.mojito.view.sketch.core.SketchImageView
import java.io.File

/**
 * SketchImageView Databinding adapter
 */
object SketchImageViewBindingAdapter {

    /**
     * Set Sketch image URL
     */
    @JvmStatic
    @BindingAdapter("sketchImageUrl")
    fun loadSketchImage(view: SketchImageView, url: String?) {
        // Clearing here stops a reused view from keeping its previous image. The cast picks the
        // Drawable overload for null.
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null as android.graphics.drawable.Drawable?)
            return
        }

        // Only an existing regular file becomes a file URI. Anything else is parsed as an address.
        val uri = if (File(url).isFile) {
            Uri.fromFile(File(url))
        } else {
            // Strip the query string before parsing
            val modifiedUrl = if (url.contains("?")) {
                // For example, img/a.jpg?w=100 becomes img/a.jpg.
                url.substring(0, url.indexOf("?"))
            } else {
                url
            }
            Uri.parse(modifiedUrl)
        }

        Sketch.with(view.context)
            .display(uri.toString(), view)
            .commit()
    }
}
