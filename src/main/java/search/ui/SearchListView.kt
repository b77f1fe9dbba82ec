/*
 * Renders a page of search results as a two-column staggered grid and asks for the next page at
 * the end. A LaunchedEffect watches the last visible index and calls onLoadMore once the final
 * item shows. The caller owns the list, the loading flag and whether more pages remain. Each cell
 * stacks a cover image, a title built from the item's segments with pinned parts highlighted, and
 * a caption.
 */
package search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelneren.moss.business.search.impl.core.R
import compose.search.platform.SearchCoverImage
import search.SearchResultItem

/**
 * The older search page's result list (SearchPage's call): the results of [query] in two staggered
 * columns, each with its cover, its text with the matched parts in the brand colour, and its
 * caption. The next page is asked for when the last result shows while more remain.
 */
@Composable
fun SearchListView(
    query: String,
    itemList: List<SearchResultItem>,
    onLoadMore: () -> Unit,
    isLoading: Boolean,
    hasMore: Boolean,
) {
    val state = rememberLazyStaggeredGridState()
    // The effect is keyed on the list size and both flags, so the collector restarts with fresh
    // values whenever a page arrives or loading starts or stops. Without those keys the lambda
    // would keep the hasMore and isLoading it first captured.
    LaunchedEffect(state, itemList.size, isLoading, hasMore) {
        // snapshotFlow emits the last visible index whenever it changes. The load fires once that
        // index reaches the final item: with 20 items, index 19 calls onLoadMore unless a load is
        // running or nothing remains. An empty grid has no visible item, so last is null and no
        // load starts.
        snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect { last ->
            if (hasMore && !isLoading && last != null && last >= itemList.size - 1) onLoadMore()
        }
    }
    // The colours are resolved here, outside the lazy items, so every cell reuses the same three
    // values.
    val brand = colorResource(R.color.brand_01)
    val textColor = colorResource(R.color.text_00)
    val captionColor = colorResource(R.color.text_02)
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        state = state,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
    ) {
        items(itemList) { item ->
            Column(modifier = Modifier.padding(4.dp)) {
                // The cover is looked up by the item's title together with the query. aspectRatio
                // 0.75 is width over height, so a 150 dp wide cell gets a 200 dp tall cover,
                // clipped to rounded corners.
                SearchCoverImage(item.title, query, Modifier.fillMaxWidth().aspectRatio(0.75f).clip(RoundedCornerShape(8.dp)))
                BasicText(
                    text = buildAnnotatedString {
                        // Segments are appended in order and pinned ones take the brand colour. A
                        // segment with null text adds nothing instead of failing.
                        item.segments.forEach { segment ->
                            if (segment.pinned) withStyle(SpanStyle(color = brand)) { append(segment.query.orEmpty()) } else append(segment.query.orEmpty())
                        }
                    },
                    modifier = Modifier.padding(top = 6.dp),
                    style = TextStyle(color = textColor, fontSize = 14.sp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The caption has no line limit, unlike the title above, which is cut at two lines
                // with an ellipsis.
                BasicText(text = item.caption, style = TextStyle(color = captionColor, fontSize = 12.sp))
            }
        }
    }
}
