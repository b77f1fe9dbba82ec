// Stand-in for Mojito's Sketch loader (net.mikaelzero.mojito:mojito, not served):
// Sketch.with(context).display(uri, view).commit() loads the picture at uri into the view (Glide).
package net.mikaelzero.mojito.view.sketch.core

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class Sketch private constructor(private val context: Context) {

    class DisplayRequest internal constructor(private val context: Context, private val uri: String, private val view: ImageView) {
        fun commit() {
            Glide.with(context).load(uri).into(view)
        }
    }

    fun display(uri: String, view: ImageView): DisplayRequest = DisplayRequest(context, uri, view)

    companion object {
        @JvmStatic
        fun with(context: Context): Sketch = Sketch(context)
    }
}
