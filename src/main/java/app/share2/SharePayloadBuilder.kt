/*
 * Turns a share strategy into a ShareItem. An image strategy becomes an image item holding the
 * strategy's single image file. A URL strategy becomes a link item with a title, description, link
 * and cover image. Any other strategy yields null. resolve picks the branch and passes the content
 * builder to one of the two companion helpers, which fill it in.
 */
package app.share2

import annotations.ComponentBinding
import app.common3.drawableToJpegBytes
import app.share3.ShareContent
import app.share3.ShareItem
import app.share3.fromFile
import app.share3.fromBytes
import app.share3.fromUrl
import com.pelneren.moss.business.share.api.R
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.common.util.ResourceUtils
import share.ShareType2
import shareui.ShareResolver

@ComponentBinding(ShareResolver::class)
class SharePayloadBuilder : ShareResolver {
    override fun resolve(strategy: ShareStrategy): ShareItem? {
        // Only ShareImage and ShareUrl are handled, so callers must cope with a null result for
        // every other strategy type.
        return when (strategy) {
            is ShareImage -> {
                ShareItem.builder()
                    .setMimeType(ShareType2.Image)
                    .configureContent { applyImagePayload(strategy, this) }
                    .build()
            }

            is ShareUrl -> {
                val content = strategy.content
                ShareItem.builder()
                    .setMimeType(ShareType2.Link)
                    .configureContent { applyUrlPayload(content, this) }
                    .build()
            }

            else -> null
        }
    }

    private companion object {
        private fun applyImagePayload(strategy: ShareImage, builder: ShareContent.Builder) {
            builder.setImages(
                listOf(
                    strategy.content.imageFile.fromFile()
                )
            )
        }

        private fun applyUrlPayload(
            content: ShareUrl.Content,
            builder: ShareContent.Builder,
        ) {
            builder.setTitle(content.title)
            builder.setDescription(content.description)
            builder.setLink(content.link)

            val thumbnailUrl = content.thumbnailUrl
            // A null or empty thumbnail URL falls back to the bundled share_logo drawable, encoded
            // as JPEG bytes. If loading or encoding that drawable yields null, the cover image
            // passed on is null.
            val coverImage = if (thumbnailUrl.isNullOrEmpty()) {
                ResourceUtils.getDrawableRes(R.drawable.share_logo)
                    ?.drawableToJpegBytes()
                    ?.let { bytes ->
                        bytes.fromBytes()
                    }
            } else {
                thumbnailUrl.fromUrl()
            }
            builder.setCoverImage(coverImage)
        }
    }
}
