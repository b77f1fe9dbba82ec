/*
 * Opens an image preview from a URL list, an ImageBean list, one URL or one bean. Each public
 * variant returns early on empty input and funnels into previewImageInternal, which may number the
 * page titles and then passes the URLs, start index, a MultiContentLoader and an
 * ActivityCoverLoader into the block given to ov.a_2.a_5.l. Titles set here are what the overlay's
 * pageTitle view later shows.
 */
package app.preview

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.common3.intOrDefault
import app.log2.Logger
import com.pelneren.moss.common.util.R

@JvmName("previewMultiImageFromUrls")
fun Context.previewMultiImageFromUrls(
    urls: List<String>,
    startIndex: Int? = null,
    config: PreviewConfig = PreviewConfig(),
    providerView: ((activity: Activity?) -> View)? = null,
    onAttached: ((Activity) -> Unit)? = null,
) {
    // An empty list opens nothing; blank entries inside a non-empty list are not filtered.
    if (urls.isEmpty()) return
    previewImageInternal(
        urls.map { ImageBean(it) }, startIndex, config, providerView, onAttached
    )
}

fun Context.previewImages(
    images: List<ImageBean>,
    startIndex: Int? = null,
    config: PreviewConfig = PreviewConfig(),
    providerView: ((activity: Activity?) -> View)? = null,
    onAttached: ((Activity) -> Unit)? = null,
) {
    if (images.isEmpty()) return
    previewImageInternal(images, startIndex, config, providerView, onAttached)
}

fun Context.previewImageFromUrl(
    url: String,
    config: PreviewConfig = PreviewConfig(),
    providerView: ((activity: Activity?) -> View)? = null,
    onAttached: ((Activity) -> Unit)? = null,
) {
    if (url.isEmpty()) return
    // No start index is passed, so startIndex stays null on this single-image path.
    previewImageInternal(
        listOf(ImageBean(url)), config = config, onAttached = onAttached, providerView = providerView
    )
}

fun Context.previewSingleImage(
    image: ImageBean,
    config: PreviewConfig = PreviewConfig(),
    providerView: ((activity: Activity?) -> View)? = null,
    onAttached: ((Activity) -> Unit)? = null,
) {
    // Only the url is checked, whatever else the bean carries.
    if (image.url.isEmpty()) return
    previewImageInternal(
        listOf(image), config = config, onAttached = onAttached, providerView = providerView
    )
}


private fun Context.previewImageInternal(
    images: List<ImageBean>,
    startIndex: Int? = null,
    config: PreviewConfig = PreviewConfig(),
    providerView: ((activity: Activity?) -> View)? = null,
    onAttached: ((Activity) -> Unit)? = null,
) {
    if (images.isEmpty()) return
    Logger.info("MojitoDebug", msgProducer = {
        "previewImageInternal: urls=${images.size}, position=$startIndex, ts=${System.currentTimeMillis()}"
    })

    // Number the pages ("1/n") when none of the images has its own title
    if (config.useIndexTitleDefault && images.size > 1 && images.all { it.pageTitle.isNullOrEmpty() }) {
        // Titles are written onto the caller's own ImageBean objects; three untitled images become
        // 1/3, 2/3 and 3/3, while a single titled image anywhere in the list leaves every title
        // untouched.
        val total = images.size
        images.forEachIndexed { index, image -> image.pageTitle = "${index + 1}/${total}" }
    }
    Logger.info("MojitoDebug", msgProducer = { "Mojito.start() called, ts=${System.currentTimeMillis()}" })

    ov.a_2.a_5.l(this) {
        // The cover loader gets the same images list, so its dot count and titles line up with
        // these URLs.
        A(images.map { it.url })
        n(startIndex.intOrDefault())
        u(MultiContentLoader(config))
        // onPageBind finds the pageTitle view in the overlay and shows that page's title, blanking
        // it when the index has no bean or the bean has no title.
        r(
            ActivityCoverLoader(
                onAttached = onAttached,
                config = config,
                onPageBind = { view, index ->
                    view.findViewById<TextView?>(R.id.pageTitle)?.text = images.getOrNull(index = index)?.pageTitle ?: ""
                },
                providerView = providerView,
                startIndex = startIndex,
                context = this@previewImageInternal,
                images = images
            )
        )
    }
}

/** Opens a preview of [urls] at [initialIndex], the form the image pickers call. */
fun previewImages(
    context: Context,
    urls: List<String>,
    initialIndex: Int,
    config: PreviewConfig,
    providerView: (activity: Activity?) -> View,
) = context.previewMultiImageFromUrls(urls, initialIndex, config, providerView)
