/*
 * Starts the dim's fade at once but posts the slide, because content's height is still zero until
 * it has been laid out.
 */
package bottomsheet

import android.view.View

/**
 * Shows a dialog's own bottom sheet: [dim] fades in over the screen behind [content], which slides
 * up from below its own height.
 */
fun setupBottomSheet(dim: View, content: View) {
    dim.alpha = 0f
    dim.animate().alpha(1f).start()
    content.post {
        content.translationY = content.height.toFloat()
        content.animate().translationY(0f).start()
    }
}
