/*
 * Shows the results of a preset search. A full-size column holds a page-numbered list whose pages
 * come from the view model's search for the current text. Each result is drawn as a highlighted
 * preset card with a divider, and an illustrated empty view appears when nothing matches. Tapping
 * a card passes its preset to the view model for insertion. The search text is both the list key
 * and the query that every page load uses.
 */
package welrotec

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.compose2.PageNumPagingList
import app.creator.preset.LocalPresetViewModel
import app.creator.preset.PresetViewModel
import app.media.model.PresetInfo
import app.ui.popup.PopupMenuItem
import app.ui.popup.PresetItemCard
import com.pelneren.moss.business.creator.impl.R

@Composable
internal fun WelroTecPage(
    searchText: String,
    memuListProvider: (PresetInfo) -> List<PopupMenuItem>
) {
    // Read from the composition local, so the page works with whichever view model an enclosing
    // composable provides.
    val vm = LocalPresetViewModel.current
    val onClick2 = { it: PresetInfo -> selectPreset(vm, it) }

    Column(
        modifier = Modifier.fillMaxSize()
            .background(colorResource(R.color.bg_03)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PageNumPagingList<PresetInfo>(
            modifier = Modifier.fillMaxSize(),
            key = searchText,
            onLoadPage = { _, page ->
                vm.searchPresets(searchText, page)
            },
            itemMapper = { asPreset(it) },
            itemContent = { presetInfo, isFirst ->
                PresetItemContent(onClick2, memuListProvider, presetInfo, isFirst)
            },
            itemKey = { presetIdOrEmpty(it) },
            emptyContent = { SearchEmptyView() }
        )

    }
}

private fun selectPreset(vm: PresetViewModel, it: PresetInfo) {
    vm.setPresetForInsert(it)
}

private fun asPreset(item: Any) = item as? PresetInfo

@Composable
private fun PresetItemContent(
    onClick2: (PresetInfo) -> Unit,
    menuListProvider: (PresetInfo) -> List<PopupMenuItem>,
    presetInfo: PresetInfo,
    isFirst: Boolean
) {
    // Search results carry their matches in <em> tags, which the card highlights.
    PresetItemCard(presetInfo, onClick2, menuListProvider, highlightTitle = true, showDivider = true)
}

/**
 * Turns a null presetId into the empty string so the item key is always non-null.
 */
private fun presetIdOrEmpty(it: PresetInfo) = it.presetId ?: ""

/**
 * Fills the available space and centers an icon above a message horizontally.
 */
@Composable
internal fun SearchEmptyView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 1f spacer here and the 2f spacer at the bottom split the leftover height 1:2, so the
        // icon and text sit one third of the way down the free space.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.common_no_search_ic),
            contentDescription = "No content",
            modifier = Modifier.size(90.dp).padding(16.dp),
            contentScale = ContentScale.Fit
        )
        BasicText(
            text = stringResource(R.string.no_search_results_text),
            style = androidx.compose.ui.text.TextStyle(
                color = colorResource(R.color.text_03),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                letterSpacing = 0.28.em,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )
        )
        Spacer(modifier = Modifier.weight(2f))
    }
}
