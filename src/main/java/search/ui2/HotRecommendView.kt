/*
 * Shows a hot-search heading above a horizontally scrolling block of two rows of clickable hotword
 * chips, and nothing when the list is empty. HotRecommendView pairs each hotword with its
 * position, splits the pairs into two rows with partitionByWidth, and draws each pair as a
 * HotwordChip. The index passed to onHotwordClick is the position in hotSearches, not in the row.
 * Both rows share one scroll state, so they scroll together.
 */
package search.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.meta.StringResourcesFactory
import app.theme.ColorPalette
import search.bean.Hotword

/**
 * noTopPadding drops the heading's 8dp top padding to zero, and onHotwordClick does nothing unless
 * supplied.
 */
@Composable
fun HotRecommendView(
    hotSearches: List<Hotword>,
    noTopPadding: Boolean = false,
    onHotwordClick: (word: Hotword,index: Int) -> Unit = { _ , _ -> }
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (hotSearches.isNotEmpty()) {
            BasicText(
                text = StringResourcesFactory.create().getString(
                        "app_search_hot_search" ),
                modifier = Modifier.padding(
                    top = if (noTopPadding) 0.dp else 8.dp, bottom = 12.dp ),
                style = TextStyle(
                    fontWeight = FontWeight( 500 ),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    letterSpacing = 0.56.sp,
                    color = ColorPalette.Color_Surface_Light
                )
            )

            // Keyed on hotSearches, so the pairs and the row split below are rebuilt only when the
            // list changes by equality, not on every recomposition.
            val indexedHotwords = remember( hotSearches ) {
                hotSearches.withIndex().toList()
            }
            val (firstRowItems, secondRowItems) = remember( hotSearches ) {
                indexedHotwords.partitionByWidth()
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .layout { measurable, constraints ->
                        // 测量宽度两侧各扩展 12dp，并向左偏移，使内容延伸到父布局边缘。
                        val overhangPx = 12.dp.roundToPx()
                        // Only the maximum width grows. For example, at density 3 the overhang is
                        // 36px, so a 360px maximum becomes 432px, giving the scroll viewport 12dp
                        // of extra room on each side.
                        val expandedConstraints = constraints.copy(
                            maxWidth = constraints.maxWidth + overhangPx * 2
                        )
                        val placeable = measurable.measure( expandedConstraints )
                        // The reported width stays at the parent's maximum, so siblings lay out as
                        // if there were no overhang. The content is then shifted left so that it
                        // spills past both edges.
                        layout( width = constraints.maxWidth, height = placeable.height ) {
                            // placeRelative mirrors the offset in right-to-left layouts, so the
                            // overhang stays symmetric.
                            placeable.placeRelative( x = -overhangPx, y = 0 )
                        }
                    }
                    .horizontalScroll( rememberScrollState() ),
                verticalArrangement = Arrangement.spacedBy( 8.dp ),
                horizontalAlignment = Alignment.Start
            ) {
                // The 12dp padding cancels the overhang, so at scroll start the first chip lines
                // up with the parent's edge.
                Row(
                    modifier = Modifier
                        .padding( horizontal = 12.dp ),
                    horizontalArrangement = Arrangement.spacedBy( 8.dp ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    firstRowItems.forEach { (index, hotword) ->
                        HotwordChip(
                            hotword = hotword,
                            onClick = { onHotwordClick.invoke( hotword , index ) }
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .padding( horizontal = 12.dp ),
                    horizontalArrangement = Arrangement.spacedBy( 8.dp ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    secondRowItems.forEach { (index, hotword) ->
                        HotwordChip(
                            hotword = hotword,
                            onClick = { onHotwordClick.invoke( hotword , index ) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Balances the two rows greedily. Each item goes to whichever row has fewer characters so far, and
 * ties go to the top row, which keeps the original order within each row. For example, lengths 4,
 * 2, 3 give top [0] and bottom [1, 2], with totals 4 and 5. Character count stands in for width,
 * so padding and glyph widths are ignored.
 */
private fun List<IndexedValue<Hotword>>.partitionByWidth(): Pair<List<IndexedValue<Hotword>>, List<IndexedValue<Hotword>>> {
    val top = mutableListOf<IndexedValue<Hotword>>()
    val bottom = mutableListOf<IndexedValue<Hotword>>()
    var topCount = 0
    var bottomCount = 0

    for (indexed in this) {
        val hotword = indexed.value
        // This uses the same fallback as HotwordChip, so each count matches the text the chip
        // shows.
        val tag = hotword.displayWord.ifEmpty { hotword.word }
        val chipCount = tag.length
        // The first item always lands on top, because both counts start at zero.
        if (topCount <= bottomCount) {
            top.add( indexed )
            topCount += chipCount
        } else {
            bottom.add( indexed )
            bottomCount += chipCount
        }
    }

    return top to bottom
}

@Composable
private fun HotwordChip(
    hotword: Hotword,
    onClick: () -> Unit
) {
    val hotwordTag = hotword.displayWord.ifEmpty { hotword.word }
    BasicText(
        text = hotwordTag,
        modifier = Modifier
            .background(
                color = ColorPalette.Color_Glass_Mid,
                shape = RoundedCornerShape( 20.dp )
            )
            .clickable( onClick = onClick )
            .padding( horizontal = 12.dp, vertical = 8.dp ),
        style = TextStyle(
            fontWeight = FontWeight( 400 ),
            fontSize = 13.sp,
            lineHeight = 18.sp,
            letterSpacing = 0.26.sp,
            color = ColorPalette.Color_Surface_Light
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
