/*
 * Renders a search-history panel: a header row with a title and edit controls, followed by
 * wrapping rounded chips, one per stored query. The `selected` flag is an edit-mode switch held by
 * the caller. The header controls only report the wanted value through onToggle, and the caller
 * must pass the new value back in for the UI to change. The same flag is passed to every chip,
 * where it decides whether a tap deletes the query or runs it. All callbacks default to no-ops, so
 * the previews render without wiring.
 */
package search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelneren.moss.business.search.impl.core.R

/**
 * FlowRow and its maxLines parameter come from ExperimentalLayoutApi, which is why the opt-in is
 * required.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHistory(
    historyQueries: List<String>,
    selected: Boolean,
    onItemClick: (String) -> Unit = {},
    onItemDelete: (String) -> Unit = {},
    onClearAll: () -> Unit = {},
    onToggle: (Boolean) -> Unit = {},
) {
    Column(modifier = Modifier.padding(top = 20.dp).fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.search_history_title),
                style = TextStyle(
                    color = colorResource(R.color.text_00),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    letterSpacing = 0.56.sp,
                    lineHeight = 20.sp,
                ),
            )
            // In edit mode the header shows two text buttons. Clear-all calls onClearAll but does
            // not leave edit mode; done asks the caller to turn edit mode off.
            if (selected) {
                Row {
                    Text(
                        stringResource(R.string.search_history_delete_all_button),
                        modifier = Modifier.clickable { onClearAll() },
                        style = TextStyle(
                            color = colorResource(R.color.text_02),
                            fontSize = 13.sp,
                            fontWeight = FontWeight(400),
                            letterSpacing = 0.26.sp,
                            lineHeight = 20.sp,
                        )
                    )
                    Text(
                        stringResource(R.string.search_history_done_button),
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .clickable { onToggle(false) },
                        style = TextStyle(
                            color = colorResource(R.color.text_02),
                            fontSize = 13.sp,
                            fontWeight = FontWeight(400),
                            letterSpacing = 0.26.sp,
                            lineHeight = 20.sp,
                        )
                    )
                }
            } else {
                // Outside edit mode this 16dp icon only requests edit mode through onToggle(true).
                // It deletes nothing by itself.
                Image(
                    painter = painterResource(R.drawable.search_history_del_all_ic),
                    contentDescription = "Delete",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable { onToggle(true) }
                )
            }
        }
        // Chips wrap onto a new line when the width runs out. maxLines = 8 caps the visible rows,
        // so queries past the eighth row are not shown, though they stay in historyQueries.
        FlowRow(
            modifier = Modifier
                .padding(start = 6.dp, top = 6.dp, end = 6.dp),
            maxLines = 8,
        ) {
            historyQueries.forEach {
                // Each Box adds 6dp on every side, so neighbouring chips sit 12dp apart. The
                // FlowRow's own 6dp padding adds to this, so the outer chips line up with the
                // header's 12dp inset (6 + 6).
                Box(modifier = Modifier.padding(6.dp)) {
                    SearchHistoryItem(it, selected, onItemClick, onItemDelete)
                }
            }
        }
    }
}

@Composable
fun SearchHistoryItem(query: String,
                      selected: Boolean = false,
                      onClick: (String) -> Unit = {},
                      onDelete: (String) -> Unit = {}) {
    // The controller can be null, so the hide call below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = Modifier
            .border(
                width = 0.5.dp,
                color = colorResource(R.color.bg_00_12),
                shape = RoundedCornerShape(20.dp)
            )
            .clickable {
                // In edit mode a tap removes the entry; otherwise it runs the query.
                if(selected) {
                    onDelete(query)
                } else {
                    // The keyboard is hidden only on the search path. A delete tap leaves it as it
                    // is.
                    keyboardController?.hide()
                    onClick(query)
                }
            }
            .padding(start = 12.dp, end = 12.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = query,
            modifier = Modifier.widthIn(min = 24.dp).weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                color = colorResource(R.color.text_00),
                letterSpacing = 0.56.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        )
        // This icon has no click handler of its own. The delete comes from the chip-wide clickable
        // above.
        if(selected) {
            Image(
                painter = painterResource(R.drawable.search_history_del_ic),
                contentDescription = "Delete",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(10.dp)
            )
        }
    }
}

@Composable @Preview
fun SearchHistoryItemPreview() {
    // Previews one chip in edit mode, so the delete icon is visible.
    SearchHistoryItem("Painting", true)
}

@Composable@Preview
fun SearchHistoryPreview() {
    // Previews the full panel in edit mode with five sample queries.
    SearchHistory(listOf("Apple", "Google", "Microsoft", "Bytedance", "Amazon"), true)
}
