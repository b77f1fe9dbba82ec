/*
 * Downloads the image at url into Glide's disk cache so that later loads can be served from it.
 * Any exception is logged and swallowed.
 */
package com.pelneren.moss.business.setting.impl

import appenv.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.log2.Logger

class PreloadVersionIntroCoverContinuation(private val url: String) {
    fun run() {
        // get() blocks until the load finishes, and Glide rejects this call on the main thread.
        try {
            Glide.with(AppContext.app().context())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit()
                .get()
        } catch (ex: Exception) {
            Logger.error("SettingImpl") { "preloadVersionIntroCover failed, url=$url, error=${ex.message}" }
        }
    }
}
