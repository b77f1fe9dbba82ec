/*
 * Converts between the business CreateType and a Feed. createFeed builds a minimal Feed whose feed
 * type and model parameter carry the given id, and toType reads a Feed back into a CreateType from
 * its feed type and video parameter fields. toCreateInitParam bundles a feed with its derived type
 * and a create scene.
 */
package app.status

import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.ImageParameter
import com.pelneren.moss.common.bean.video.MetaInfo
import com.pelneren.moss.common.bean.video.ModelParameter
import com.pelneren.moss.common.bean.video.TemplateParameter
import com.pelneren.moss.common.bean.video.VideoParameter
import com.pelneren.moss.common.bean.video.VideoTemplateMetaInfo

const val EXTEND_VALUE = "extend"

/**
 * Create a [Feed] model from business parameters.
 */
fun createFeed(type: CreateType, id: String?) = when (type) {
    // A null id becomes an empty string, and the template id is written both into the model
    // parameter and into the meta info.
    CreateType.AGENT_TEMPLATE -> Feed(
        feedType = FeedType.TemplateFeed.value,
        modelParameter = ModelParameter.create(templateParameter = TemplateParameter(templateID = id ?: "")),
        metaInfo = MetaInfo(videoTemplateMetaInfo = VideoTemplateMetaInfo(templateID = id ?: "")),
    )

    // Text, image and S2V types share one shape: a video feed holding the id in its video
    // parameter.
    CreateType.T2V,
    CreateType.I2V, CreateType.S2V -> Feed(
        feedType = FeedType.VideoFeed.value,
        modelParameter = ModelParameter.create(videoParameter = VideoParameter(id ?: "")),
    )

    CreateType.A2I -> Feed(
        feedType = FeedType.ImageFeed.value,
        modelParameter = ModelParameter.create(imageParameter = ImageParameter(id ?: "")),
    )

    CreateType.OMNI -> Feed(
        feedType = FeedType.VideoFeed.value,
        modelParameter = ModelParameter.create(imageParameter = ImageParameter(id ?: "")),
    )

    CreateType.EXTEND -> Feed(
        feedType = FeedType.VideoFeed.value,
        modelParameter = ModelParameter.create(videoParameter = VideoParameter(id ?: "")),
    )
}

/**
 * Convert [Feed] model to business [CreateType].
 */
fun Feed?.toType(): CreateType = when {
    // A null feed, or any unmatched feed type, yields I2V.
    this == null -> CreateType.I2V
    // Both template feed types map to AGENT_TEMPLATE, and audio feeds map to EXTEND.
    this.feedType == FeedType.TemplateFeed.value || this.feedType == FeedType.ImageTemplateFeed.value -> CreateType.AGENT_TEMPLATE
    this.feedType == FeedType.ImageFeed.value -> CreateType.A2I
    this.feedType == FeedType.AudioFeed.value -> CreateType.EXTEND
    this.feedType == FeedType.VideoFeed.value -> {
        val videoParam = this.modelParameter.videoParameter
        val createTypeValue = videoParam?.createType
        // Scene is checked before reference mode, so a parameter with both set gives EXTEND;
        // otherwise the raw createType is matched against each entry's typeValue, and a null or
        // unmatched value gives I2V.
        when {
            videoParam?.scene == "extend_video" -> CreateType.EXTEND
            videoParam?.referenceMode == "all-reference" -> CreateType.OMNI
            else -> CreateType.entries.firstOrNull { createTypeValue != null && it.typeValue == createTypeValue } ?: CreateType.I2V
        }
    }

    else -> CreateType.I2V
}

/**
 * Convert [Feed] model to [CreateInitParam] with the given create scene.
 */
fun Feed.toCreateInitParam(createScene: CreateScene = CreateScene.SAME_STYLE): CreateInitParam {
    // The type is derived from this same feed, and the feed itself travels along as the asset.
    return CreateInitParam(
        type = this.toType(),
        feedAsset = this,
        createScene = createScene
    )
}
