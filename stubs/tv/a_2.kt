// Stand-in for Mojito's cover loader (imported as tv.a_2): the overlay the image viewer draws over
// its pages, told when the viewer attaches, when the page changes and when a drag is released.
package tv

import android.view.View

interface a_2 {
    /** A drag on the image was released; it ends at full size ([toMax]) or shrinking away ([toMin]). */
    fun a(toMax: Boolean, toMin: Boolean)

    /** The image is being dragged by ([absX], [absY]). */
    fun b(absX: Float, absY: Float)

    /** The overlay view, asked for once the viewer has attached. */
    fun c(): View

    /** The viewer moved from page [fromPosition] to [toPosition]. */
    fun d(fromPosition: Int, toPosition: Int)

    /** The viewer's activity has started. */
    fun e(context: c_2)
}
