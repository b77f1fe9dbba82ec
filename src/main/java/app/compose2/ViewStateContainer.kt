/*
 * Picks one view per ViewState subtype. The three state views go through PageStateView; everything
 * else is content inside a Box that takes the modifier.
 */
package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.paging.LoadingState
import app.paging.NetworkErrorState
import app.paging.NoContentState
import app.paging.ViewState
import app.ui.state2.PageStateView
import app.ui.state2.ScreenState

/**
 * Shows a page by its [state]: the loading view while loading, the error view (or [errorContent])
 * with a retry that runs the state's refresh, the empty view (or [emptyContent]), and [content]
 * for any other state.
 */
@Composable
fun ViewStateContainer(
    state: ViewState,
    modifier: Modifier = Modifier,
    errorContent: (@Composable (NetworkErrorState) -> Unit)? = null,
    emptyContent: (@Composable (NoContentState) -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // errorContent and emptyContent receive only the state, so the modifier reaches them only
    // through what they capture. The built-in views and the Box take it directly, and LoadingState
    // has no override.
    when (state) {
        is LoadingState -> PageStateView(ScreenState.Loading, modifier)
        is NetworkErrorState ->
            if (errorContent != null) errorContent(state)
            else PageStateView(ScreenState.Error(), modifier, onRetry = state.onRefresh)
        is NoContentState ->
            if (emptyContent != null) emptyContent(state)
            else PageStateView(ScreenState.Empty(), modifier)
        else -> Box(modifier = modifier) { content() }
    }
}
