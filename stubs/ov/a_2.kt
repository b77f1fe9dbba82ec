// Stand-in for Mojito, the image viewer (imported as ov.a_2; `a_2.a_5.l(context) { ... }` starts it).
// Working: starts MojitoActivity, which pages through the given image URLs from the start index
// with the cover loader's overlay on top, and tells the cover loader of its attach and page changes.
package ov

import android.content.Context
import android.content.Intent
import android.app.Activity

class a_2 {
    companion object a_5 {
        /** Starts the viewer with what [setup] gives the builder. */
        fun l(context: Context, setup: MojitoBuilder.() -> Unit) {
            MojitoActivity.pending = MojitoBuilder().apply(setup)
            val intent = Intent(context, MojitoActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/** What the viewer shows: the image URLs, the first page, and the loaders. */
class MojitoBuilder {
    var urls: List<String> = emptyList()
        private set
    var position: Int = 0
        private set
    var contentLoader: uv.g_2? = null
        private set
    var coverLoader: tv.a_2? = null
        private set

    fun A(urls: List<String>) {
        this.urls = urls
    }

    fun n(position: Int) {
        this.position = position
    }

    fun u(loader: uv.g_2) {
        contentLoader = loader
    }

    fun r(loader: tv.a_2) {
        coverLoader = loader
    }
}
