/*
 * The preview screen hears its viewer through these callbacks; the view arguments are nullable, so
 * handlers must cope with having no view.
 */
package gesture

import net.mikaelzero.mojito.MojitoView

/** What a full-screen image preview hears from its viewer's gestures: taps, drags, slides, zoom, and the drag-out exit. */
interface PreviewGestureListener {
    fun onSingleTap(v: MojitoView?, isContent: Boolean)

    fun onDrag(v: MojitoView?, x: Float, y: Float)

    fun onSlideChanged(isSliding: Boolean, isFinish: Boolean)

    fun onStateChanged(state: Boolean)

    fun onScale(scale: Float)

    fun onExit()
}
