/*
 * Pairs a ShareType2 with ShareContent; instances come only from Builder.
 */
package app.share3

import share.ShareType2

class ShareItem private constructor(
    val mimeType: ShareType2,
    val content: ShareContent
) {
    /**
     * 分享项构建器
     */
    class Builder {
        private var mimeType: ShareType2? = null
        /**
         * Created up front, so repeated configureContent calls all edit the same builder, and
         * build without any such call builds from an empty one.
         */
        private val contentBuilder = ShareContent.Builder()

        fun setMimeType(mimeType: ShareType2) = apply { this.mimeType = mimeType }

        fun configureContent(block: ShareContent.Builder.() -> Unit) = apply { contentBuilder.block() }

        fun build(): ShareItem {
            // Throws IllegalStateException if setMimeType was never called.
            return ShareItem(
                mimeType = mimeType ?: throw IllegalStateException("MimeType must be set"),
                content = contentBuilder.build()
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
