package app.share2

import annotations.ComponentBinding
import app.common3.drawableToJpegBytes
import app.share3.MediaShareContent
import app.share3.ShareItem
import app.share3.fromBitmap
import app.share3.fromBytes
import app.share3.fromUrl
import com.pelneren.moss.business.share.api.R
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.common.util.ResourceUtils
import share.ShareType2
import shareui.ShareBuilder

@ComponentBinding(ShareBuilder::class)
class SharePayloadBuilder : ShareBuilder {
    override fun buildPayload(strategy: ShareStrategy): ShareItem? {
        // Only image and URL strategies produce a payload; any other strategy returns null.
        return when (strategy) {
            is ShareImage -> {
                ShareItem.builder()
                    .type(ShareType2.Image)
                    .payload { applyImagePayload(strategy, this) }
                    .build()
            }

            is ShareUrl -> {
                val content = strategy.content
                ShareItem.builder()
                    .type(ShareType2.Link)
                    .payload { applyUrlPayload(content, this) }
                    .build()
            }

            else -> null
        }
    }

    private companion object {
        private fun applyImagePayload(strategy: ShareImage, builder: MediaShareContent.Builder) {
            // An image share always carries exactly one image, built from the strategy's bitmap.
            builder.setImages(
                listOf(
                    fromBitmap(
                        strategy.content.bitmap
                    )
                )
            )
        }

        private fun applyUrlPayload(
            content: ShareUrl.Content,
            builder: MediaShareContent.Builder,
        ) {
            builder.setTitle(content.titleText)
            builder.setDescription(content.descriptionText)
            builder.setLink(content.linkText)

            val thumbnailUrl = content.thumbnailUrlText
            // A null or empty thumbnail URL falls back to the bundled share logo as JPEG bytes. If
            // that drawable cannot be loaded or converted, the cover image is null.
            val coverImage = if (thumbnailUrl.isNullOrEmpty()) {
                ResourceUtils.getDrawableRes(R.drawable.share_logo)
                    ?.drawableToJpegBytes()
                    ?.let { bytes ->
                        fromBytes(bytes)
                    }
            } else {
                // A non-empty thumbnail is passed on as a URL, not downloaded here.
                fromUrl(thumbnailUrl)
            }
            builder.setCoverImage(coverImage)
        }
    }
}
