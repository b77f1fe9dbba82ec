/*
 * Draws the search suggestions with their matched spans highlighted, and the row of category tabs.
 * SuggestionList builds each row's annotated text from the server's match positions. A tap reports
 * the word, its index and whether any match positions came with it. CategoryTabRow walks every
 * SearchCategory and colours a label as selected from either the explicit selection or the pager's
 * page.
 */
package search.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import search.bean.SearchCategory
import search.bean.SearchSuggestion

/**
 * The suggestions for the typed word, their matched part highlighted; a tap hands on the word, its
 * index and whether the server marked a match in it.
 */
@Composable
fun SuggestionList(suggestions: List<SearchSuggestion>, onClick: (String, Int, Boolean) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        itemsIndexed(suggestions) { index, suggestion ->
            val text = buildAnnotatedString {
                // at is the position in the word up to which text has already been appended.
                var at = 0
                // Positions that fall outside the word are dropped, and the rest are sorted by
                // start, so substring stays in range. For the word "kotlin" with spans (0,3) and
                // (2,2), "kot" is highlighted. The second span is skipped because it starts at 2,
                // before at = 3.
                suggestion.matchPos.filter { it.start >= 0 && it.start + it.length <= suggestion.word.length }.sortedBy { it.start }.forEach { pos ->
                    if (pos.start < at) return@forEach
                    append(suggestion.word.substring(at, pos.start))
                    withStyle(SpanStyle(color = ColorPalette.Color_Highlight)) { append(suggestion.word.substring(pos.start, pos.start + pos.length)) }
                    at = pos.start + pos.length
                }
                // The text after the last span is appended unstyled. When no span is valid, this
                // is the whole word.
                append(suggestion.word.substring(at))
            }
            BasicText(
                text = text,
                modifier = Modifier.fillMaxWidth().clickable { onClick(suggestion.word, index, suggestion.matchPos.isNotEmpty()) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                style = TextStyle(color = ColorPalette.textPrimary, fontSize = 15.sp),
            )
        }
    }
}

/** The result tabs, one per category; the pager's page is shown selected. */
@Composable
fun CategoryTabRow(selected: SearchCategory, pagerState: PagerState, onSelect: (SearchCategory) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
        SearchCategory.entries.forEachIndexed { index, category ->
            val isSelected = category == selected || pagerState.currentPage == index
            BasicText(
                text = app.meta.Strings.getString("search_category_" + category.name.lowercase()),
                modifier = Modifier.clickable { onSelect(category) },
                style = TextStyle(color = if (isSelected) ColorPalette.Color_Text_Selected else ColorPalette.Color_Text_Placeholder, fontSize = 15.sp),
            )
        }
    }
}
