/*
 * Maps a search feed entry into a FeedItemBean, building its GenerateAssetBean2 from the entry's
 * metadata, cover, content, common and feature info. For each shared field, video template
 * metadata wins over image template metadata. The highlighted content text is the last fallback
 * for the description.
 */
package search.bean

import bean.video.FeedItemBean
import bean.video.GenerateAssetBean2

/**
 * Matches from each '<' to the next '>', so "<em>cat</em> clip" becomes "cat clip". A '<' with no
 * closing '>' is left in place.
 */
private val HTML_TAG_REGEX = Regex("<[^>]*>")

private fun stripHtmlTags(s: String): String = HTML_TAG_REGEX.replace(s, "")

fun SearchFeedItem.toSearchItem(): FeedItemBean {
    val metaInfo = this.metaInfo
    val tmpl = metaInfo.templateMetaInfo
    val imgTmpl = metaInfo.imageTemplateMetaInfo
    val commonInfo = this.commonInfo
    val contentInfo = this.contentInfo
    val featureInfo = this.featureInfo

    // Falls through only on null, so a template whose desc is "" still yields "" without checking
    // the image template or the highlighted text.
    val desc = tmpl?.desc
        ?: imgTmpl?.desc
        ?: stripHtmlTags(contentInfo.highlightDesc).ifEmpty { "" }

    val templateID = tmpl?.templateID ?: imgTmpl?.templateID
    val templateName = tmpl?.templateName ?: imgTmpl?.templateName

    // Takes the video template's media URL first, then the first image template media URL. An
    // empty media list or missing template info gives "".
    val mediaURL = tmpl?.mediaInfo?.url ?: imgTmpl?.mediaInfoList?.firstOrNull()?.url ?: ""

    val generateAsset = GenerateAssetBean2(
        type = commonInfo.type,
        title = contentInfo.title,
        desc = desc,
        coverURL = this.feedCoverInfo.coverURL,
        videoURL = mediaURL,
        width = this.feedCoverInfo.width,
        height = this.feedCoverInfo.height,
        id = commonInfo.id,
        status = this.feedType,
        modelParameterValue = this.modelParameter,
        createTime = commonInfo.createTime,
        extraPrompt = commonInfo.prompt,
        duration = tmpl?.duration ?: 0L,
        hasVoice = tmpl?.hasVoice ?: false,
        publishTime = featureInfo.publishTime,
        downloadURL = this.feedCoverInfo.downloadURL,
        templateID = templateID,
        agentTemplateName = templateName,
    )

    // feedType serves as both the asset status and the card type, and id and createTime are copied
    // into both beans.
    return FeedItemBean(
        id = commonInfo.id,
        createTime = commonInfo.createTime,
        generateAssetBean = generateAsset,
        cardType = this.feedType,
        like = this.like,
        author = this.author,
        extra = this.extra,
        labelInfoList = featureInfo.labelInfoList,
    )
}
