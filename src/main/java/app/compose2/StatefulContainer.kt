/*
 * Wraps ViewStateContainer and adds a top padding only while a loading, error or empty view shows.
 * The page's own content keeps the modifier unchanged.
 */
package app.compose2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.paging.LoadingState
import app.paging.NetworkErrorState
import app.paging.NoContentState
import app.paging.ViewState

/**
 * [ViewStateContainer] for a page's [contentPadding] state; the loading, error and empty views sit
 * [uiConfig].stateTopMargin dp below the top.
 */
@Composable
fun statefulContainer(
    contentPadding: ViewState,
    modifier: Modifier = Modifier,
    uiConfig: StatefulContainerUiConfig = StatefulContainerUiConfig(),
    content: @Composable BoxScope.() -> Unit,
) {
    // Matches the three states ViewStateContainer draws itself; any other ViewState reaches
    // content with the modifier as given. No errorContent or emptyContent is passed, so the
    // built-in views always show.
    val showsState = contentPadding is LoadingState || contentPadding is NetworkErrorState || contentPadding is NoContentState
    ViewStateContainer(
        state = contentPadding,
        modifier = if (showsState) modifier.padding(top = uiConfig.stateTopMargin.dp) else modifier,
        content = content,
    )
}
