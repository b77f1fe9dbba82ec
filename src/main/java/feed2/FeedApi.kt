/*
 * Maps feed and filter codes to the values that feed queries use. getVideoTypes turns a FilterType
 * into a list of FeedType integer values, and adds audio feeds only when the settings service says
 * the asset audio entry is shown. fromVideoType turns a FilterType's integer value back into the
 * enum.
 */
package feed2

import annotations.ClaymoreServiceLoader
import com.pelneren.moss.common.bean.video.FeedType

/**
 * Only codes 1 to 4 have names; any other code, including 0 or a negative one, gives null.
 */
fun Int.toFeedTypeName(): String? {
    return when (this) {
        1 -> "featured"
        2 -> "post"
        3 -> "like"
        4 -> "assets"
        else -> return null
    }
}

fun FilterType.getVideoTypes(): List<Int> {
    // The settings service is looked up again on every call, so a changed audio setting shows up
    // in the next result.
    val audioEnabled = ClaymoreServiceLoader.loadFirst(
        com.pelneren.moss.business.setting.api.SettingApi::class.java
    ).isAssetAudioEntryShown()

    val types: List<Int> = when (this) {
        FilterType.All -> buildList {
            add(FeedType.VideoFeed.value)
            add(FeedType.ImageFeed.value)
            add(FeedType.TemplateFeed.value)
            add(FeedType.ImageTemplateFeed.value)
            add(FeedType.ImageTool.value)
            add(FeedType.VideoTool.value)
            // Audio is appended last, so with audio shown All has seven values and without it six.
            if (audioEnabled) {
                add(FeedType.AudioFeed.value)
            }
        }

        FilterType.Video -> listOf(
            FeedType.VideoFeed.value,
            FeedType.VideoTool.value
        )

        FilterType.Image -> listOf(
            FeedType.ImageFeed.value,
            FeedType.ImageTool.value
        )

        FilterType.Template -> listOf(
            FeedType.TemplateFeed.value,
            FeedType.ImageTemplateFeed.value
        )

        // With audio hidden the Audio filter gives an empty list, not null, so a caller gets no
        // types rather than a fallback.
        FilterType.Audio -> if (audioEnabled) {
            listOf(
                FeedType.AudioFeed.value
            )
        } else {
            emptyList()
        }
    }
    return types
}

/**
 * A null type or a value that matches no FilterType gives null.
 */
fun fromVideoType(type: Int?): FilterType? {
    return when (type) {
        FilterType.All.value -> FilterType.All

        FilterType.Image.value -> FilterType.Image

        FilterType.Video.value -> FilterType.Video

        FilterType.Template.value -> FilterType.Template

        FilterType.Audio.value -> FilterType.Audio

        else -> null
    }
}
