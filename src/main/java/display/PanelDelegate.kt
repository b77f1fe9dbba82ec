package display

import android.content.Context

/** Insets of full-screen pages, in dp. */
object PanelDelegate {
    /** The top inset that keeps a page below the status bar: [statusBarPx] pixels in dp. */
    fun topInset(context: Context, statusBarPx: Int): Int =
        (statusBarPx / context.resources.displayMetrics.density).toInt()
}
