package app.autocomplete

import bean.video.CardType
import bean.video.FeedItemBean
import bean.video.HighlightInfo2
import bean.video.HighlightKind
import bean.video.Placement
import search.bean.SearchResultHelper
import util.ButtonAction
import util.MetaInfo2

class SearchResultItem(val bean: FeedItemBean, val position: Int = 0) {
    val text: String = bean.videoAsset?.let { asset ->
        asset.webpUrl?.takeIf { it.isNotEmpty() } ?: asset.coverURL
    } ?: ""

    /** Pre-split match segments for highlight rendering. */
    val segments: List<SearchQuery> = bean.videoAsset.let { asset ->
        if (asset == null) {
            emptyList()
        } else {
            // Source text and its highlight info: agent template name, then title, then description.
            val highlightInfo: Pair<String?, HighlightInfo2?> =
                if (MetaInfo2.hasText(asset.agentTemplateName)) {
                    asset.agentTemplateName to bean.extraInfo?.highlightInfos
                        ?.firstOrNull { it.kind == HighlightKind.agentTemplate }
                } else if (asset.title.isNotEmpty()) {
                    asset.title to bean.extraInfo?.highlightInfos
                        ?.firstOrNull { it.kind == HighlightKind.title }
                } else {
                    asset.desc to bean.extraInfo?.highlightInfos
                        ?.firstOrNull { it.kind == HighlightKind.desc }
                }
            val text2 = highlightInfo.first
            val highlightBean = highlightInfo.second
            val matches: List<Placement>? =
                highlightBean?.positions?.sortedBy { it.startIndex }?.toMutableList()
            mutableListOf<SearchQuery>().also { result ->
                val mts = matches
                // No highlight positions means the whole source text is one plain segment,
                // possibly null.
                if (mts.isNullOrEmpty()) {
                    result.add(SearchQuery(text2))
                } else {
                    val endIndex = ButtonAction.orZero(text2?.length)
                    var lastIndex = 0
                    for (match in mts) {
                        // Only the gap before a match becomes plain text; an overlapping match
                        // starting before lastIndex adds no gap.
                        if (match.startIndex > lastIndex) {
                            result.add(SearchQuery(text2?.substring(lastIndex, match.startIndex)))
                        }
                        // Matches that are empty or run past the text are skipped and leave
                        // lastIndex unchanged, so their characters join the next plain segment.
                        if (match.size > 0 && match.end <= endIndex) {
                            result.add(SearchQuery(text2?.substring(match.startIndex, match.end), true))
                            lastIndex = match.end
                        }
                    }
                    // Tail after the last match, e.g. text "abcdef" with match 1..3 gives "a",
                    // "bc" highlighted, "def".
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
     * Only rank labels 1 to 3 count; a null rank is outside.
     */
    val inTopThree = rank in listOf(1, 2, 3)
    val isImageTemplate = bean.resolveCardType() == CardType.IMAGE_TEMPLATE
}
