/*
 * Shows presets as a tab header above a horizontal pager, with one page per tag in the view
 * model's tab list. The tab list and the content padding state come from the view model as
 * observable sources, turned into flows and collected as Compose state. The pager's page count
 * reads that state through a lambda, so the page count follows the tab list as it updates. Header
 * taps animate the pager to the tapped tab, while indices sent by the view model jump to their
 * page without animation.
 */
package creator.preset.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.compose2.StatefulContainerUiConfig
import app.compose2.statefulContainer
import app.creator.preset.LocalPresetViewModel
import app.media.model.PresetInfo as Preset
import app.media.model.PresetTagInfo
import app.paging.MessageState
import app.paging.ViewState
import app.ui.popup.PopupMenuItem
import com.pelneren.moss.common.util.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PresetTabBar(modifier: Modifier = Modifier, memuListProvider: (Preset) -> List<PopupMenuItem>) {
    val viewModel = LocalPresetViewModel.current
    val tabs = viewModel.tabs.asFlow().collectAsState(initial = listOf())
    val contentPadding = viewModel.pageState.asFlow().collectAsState(initial = MessageState())
    // The page count is a lambda rather than a fixed number, so it starts at 0 with the empty
    // initial list and grows once tags arrive.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.getTabCount() })
    val scope = rememberCoroutineScope()

    // Runs once when entering composition and requests tags only if the collected list is still
    // empty at that point.
    LaunchedEffect(Unit) {
        if (tabs.getTabs().isEmpty()) {
            viewModel.fetchTagList()
        }
    }

    // Follow tab index changes requested by the view model
    LaunchedEffect(Unit) {
        viewModel.tabIndex.collect { index ->
            if (index >= 0 && index < tabs.getTabs().size && index != pagerState.currentPage) {
                pagerState.scrollToPage(index)
            }
        }
    }

    statefulContainer(
        contentPadding = contentPadding.getContentPadding(),
        modifier = modifier,
        uiConfig = StatefulContainerUiConfig(80)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.bg_03)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(16.dp))

            if (tabs.getTabs().isNotEmpty()) {
                TabBarHeader(tabs.getTabs(), pagerState.currentPage) { index ->
                    scrollToPage(
                        scope,
                        pagerState,
                        index
                    )
                }
            }

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(4.dp))

            // Besides the visible page, keeps up to three neighbouring pages on each side
            // composed.
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                beyondViewportPageCount = 3,
            ) { page ->
                PresetTabPage(memuListProvider, tabs, page)
            }
        }
    }
}

/**
 * This and the helpers below read the state's value when called, so the composable that calls them
 * recomposes on changes.
 */
private fun State<List<PresetTagInfo>>.getTabs(): List<PresetTagInfo> = this.value

private fun State<ViewState>.getContentPadding(): ViewState = this.value

private fun State<List<PresetTagInfo>>.getTabCount() = this.getTabs().size

@Composable
private fun PresetTabPage(
    menuListProvider: (Preset) -> List<PopupMenuItem>,
    tabs: State<List<PresetTagInfo>>,
    page: Int
) {
    // The page index comes from the pager, whose count is taken from this same list, so it falls
    // within the list when the page composes.
    PresetListContent(tabs.getTabs()[page], menuListProvider)
}

private fun scrollToPage(
    scope: CoroutineScope,
    pagerState: PagerState,
    index: Int
) {
    // Launched in the remembered scope because animateScrollToPage suspends and the tap callback
    // cannot.
    scope.launch { pagerState.animateScrollToPage(index) }
}
