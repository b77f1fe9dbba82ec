/*
 * Shows recent search queries in Compose: the first collapsedCount queries are always visible, and
 * any remaining queries plus a clear-all action sit in an animated section opened by a toggle
 * centred on a divider. SearchHistory splits the list and keeps the expanded flag in remembered
 * state. SearchHistoryItem draws each row and passes taps and deletes to the caller's callbacks.
 * Deleting or clearing only calls back, so the rows shown always come from the historyQueries
 * passed in.
 */
package search.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meta.StringResourcesFactory
import app.theme.ColorPalette
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.tooling.preview.Preview
import search.bean.SearchQuery
import search.resources.SearchResources
import search.resources.searchHistoryClockIc
import search.resources.searchHistoryDelIc
import search.resources.searchHistoryExpandIc

/**
 * Control points of the common ease-in-out curve, shared by every expand, fade and rotation tween
 * so they move with the same acceleration.
 */
internal val easeInOut = CubicBezierEasing(0.42f, 0f, 0.58f, 1f)
/**
 * With five queries, three rows stay visible and the other two go into the expandable section.
 */
const val collapsedCount = 3

@Composable
internal fun SearchHistoryItem(
    item: SearchQuery,
    isFirst: Boolean = false,
    onItemClick: (SearchQuery) -> Unit = {},
    onItemDelete: (SearchQuery) -> Unit = {}
) {
    // The keyboard controller can be null, which is why it is called with ?. below, while the
    // focus manager is used directly.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The keyboard is hidden and focus cleared before onItemClick runs, so the query
                // is handed on with the input already dismissed.
                keyboardController?.hide()
                focusManager.clearFocus()
                onItemClick(item)
            }
            .padding(top = if (isFirst) 0.dp else 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(SearchResources.DrawableAccessor.searchHistoryClockIc),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(ColorPalette.Color_Text)
        )
        // weight(1f) gives the text only the width left after both icons, so a long query
        // ellipsizes on one line and the delete icon is not pushed off the row.
        BasicText(
            item.displayWord,
            modifier = Modifier.weight(1f).padding(start = 4.dp),
            style = TextStyle(
                color = ColorPalette.Color_Text,
                fontSize = 15.sp,
                fontWeight = FontWeight(400)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The delete icon has its own clickable inside the row's, so a tap here calls onItemDelete
        // instead of selecting the row, and it leaves the keyboard and focus as they are.
        Image(
            painter = painterResource(SearchResources.DrawableAccessor.searchHistoryDelIc),
            contentDescription = "Delete",
            modifier = Modifier.padding(start = 4.dp)
                .size(24.dp)
                .clickable { onItemDelete(item) },
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.48f))
        )
    }
}

@Preview
@Composable
fun SearchHistoryPreview() {
    // Five sample queries give three visible rows and two behind the toggle.
    val list = listOf("Apple", "Google", "Microsoft", "Bytedance", "Amazon").map { SearchQuery(it) }
    SearchHistory(list)
}

@Composable
fun SearchHistory(
    historyQueries: List<SearchQuery>,
    onHistoryClick: (SearchQuery) -> Unit = {},
    onHistoryDelete: (SearchQuery) -> Unit = {},
    onClearAll: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // An empty list draws nothing at all, not even the divider.
    if (historyQueries.isEmpty()) return

    // Starts collapsed each time this enters composition; only the toggle changes it.
    var expanded by remember { mutableStateOf(false) }
    // Exactly three queries give hasMore false, so all three show and collapsedItems is empty;
    // four or more put everything after the third into the hidden section.
    val hasMore = historyQueries.size > collapsedCount
    val visibleItems = if (hasMore) historyQueries.take(collapsedCount) else historyQueries
    val collapsedItems = if (hasMore) historyQueries.drop(collapsedCount) else emptyList()
    // The bottom gap is 16dp when the toggle is shown and 24dp otherwise.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = if (hasMore) 16.dp else 24.dp),
    ) {
        // Only the first row, index 0, drops its top padding.
        visibleItems.forEachIndexed { index, item ->
            SearchHistoryItem(item, index == 0, onHistoryClick, onHistoryDelete)
        }
        // The height changes over 280ms and the fade over 200ms. Without hasMore there is no
        // toggle, so expanded stays false and clear-all cannot be reached.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(animationSpec = tween(280, easing = easeInOut)) +
                    fadeIn(animationSpec = tween(200, easing = easeInOut)),
            exit = shrinkVertically(animationSpec = tween(280, easing = easeInOut)) +
                    fadeOut(animationSpec = tween(200, easing = easeInOut))
        ) {
            Column {
                collapsedItems.forEachIndexed { _, item ->
                    SearchHistoryItem(item, false, onHistoryClick, onHistoryDelete)
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClearAll() }
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.Center) {
                    // The label is looked up by key through a new factory on every recomposition
                    // of this text.
                    BasicText(
                        StringResourcesFactory.create().getString("app_search_result_clear_all"),
                        style = TextStyle(
                            color = ColorPalette.Color_Clear_All,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
            }
        }
        // Divider line with the expand/collapse toggle centered on it
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 0.5dp line is drawn first, so the toggle placed after it in the same centred Box
            // is drawn on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(ColorPalette.Color_Divider)
            )
            if (hasMore) {
                val shape = RoundedCornerShape(8.dp)
                // Animates between 0 and 180 degrees with the same 280ms timing as the section's
                // height, so the arrow turns over as the list opens or closes.
                val rotation by animateFloatAsState(
                    targetValue = if (expanded) 180f else 0f,
                    animationSpec = tween(280, easing = easeInOut)
                )
                Box(
                    modifier = Modifier.width(60.dp)
                        .height(16.dp)
                        .clip(shape)
                        .background(ColorPalette.Color_Gray_Light)
                        .border(0.5.dp, ColorPalette.Color_Divider, shape)
                        .clickable {
                            // The toggle dismisses the keyboard before flipping expanded, just as
                            // a row tap does.
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            expanded = !expanded
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Rotating in graphicsLayer only changes how the icon is drawn, so the icon is
                    // not measured or laid out again while it turns.
                    Image(
                        painter = painterResource(SearchResources.DrawableAccessor.searchHistoryExpandIc),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer { rotationZ = rotation })
                }
            }
        }

    }
}
