/*
 * Derives display data for one search result from a feed item bean, computing every field once at
 * construction. The main work splits one source string into ordered plain and highlighted
 * SearchQuery pieces, using the bean's highlight positions sorted by start. Other fields hold a
 * URL, a type label, the first label's type as a rank, and a card-type flag.
 */
package app.autocomplete

import com.pelneren.moss.common.bean.video.CardType
import bean.video.FeedItemBean
import bean.video.HighlightInfo
import bean.video.HighlightKind
import bean.video.HighlightPos
import search.bean.SearchResultHelper

class SearchResultItem(val bean: FeedItemBean, val position: Int = 0) {
    /**
     * Prefers a non-empty webpUrl, then coverURL; empty string when there is no asset or both are
     * null.
     */
    val text: String = bean.generateAssetBean?.let { asset ->
        asset.webpUrl?.takeIf { it.isNotEmpty() } ?: asset.coverURL
    } ?: ""

    /** Pre-split match segments for highlight rendering. */
    val segments: List<SearchQuery> = bean.generateAssetBean.let { asset ->
        if (asset == null) {
            emptyList()
        } else {
            // Source text and its highlight info: agent template name, then title, then description.
            val highlightInfo: Pair<String?, HighlightInfo?> =
                if (!asset.agentTemplateName.isNullOrEmpty()) {
                    asset.agentTemplateName to bean.extra?.highlightInfoList
                        ?.firstOrNull { it.type == HighlightKind.agentTemplate }
                } else if (asset.title.isNotEmpty()) {
                    asset.title to bean.extra?.highlightInfoList
                        ?.firstOrNull { it.type == HighlightKind.title }
                } else {
                    asset.desc to bean.extra?.highlightInfoList
                        ?.firstOrNull { it.type == HighlightKind.desc }
                }
            val text2 = highlightInfo.first
            val highlightBean = highlightInfo.second
            val matches: List<HighlightPos>? =
                highlightBean?.posList?.sortedBy { it.start }?.toMutableList()
            mutableListOf<SearchQuery>().also { result ->
                val mts = matches
                // With no positions, the whole source text becomes one unhighlighted segment.
                if (mts.isNullOrEmpty()) {
                    result.add(SearchQuery(text2))
                } else {
                    val endIndex = text2?.length ?: 0
                    var lastIndex = 0
                    for (match in mts) {
                        // Example: text "hello world", match start 6, end 11, length 5 adds plain
                        // "hello ", then highlighted "world", and lastIndex becomes 11; there is
                        // no tail because 11 equals the length.
                        if (match.start > lastIndex && match.length > 0 && match.end <= endIndex) {
                            result.add(SearchQuery(text2?.substring(lastIndex, match.start)))
                        }
                        // Matches with zero length or ending past the text are skipped and leave
                        // lastIndex unchanged.
                        if (match.length > 0 && match.end <= endIndex) {
                            result.add(SearchQuery(text2?.substring(match.start, match.end), true))
                            lastIndex = match.end
                        }
                    }
                    if (lastIndex < endIndex) {
                        result.add(SearchQuery(text2?.substring(lastIndex)))
                    }
                }
            }
        }
    }

    val typeLabel = SearchResultHelper.typeLabel(bean)
    val rank = bean.labelInfoList?.firstOrNull()?.labelType
    /**
     * False when there are no labels, since a null rank is not in the list.
     */
    val inTopThree = rank in listOf(1, 2, 3)
    val isImageTemplate = bean.resolveCardType() == CardType.ImageTemplateFeed
}
