/*
 * Shows one of four page states: a loading spinner, an error panel with a retry pill, an empty
 * panel with a tappable retry label, or the caller's content on success. PageStateView picks the
 * view from the ScreenState subtype. The three non-success views build their outer Box through
 * stateContainerModifier, so they share the sizing and optional background set in
 * PageStateViewStyle. The same onRetry callback goes to both the error and empty views.
 */
package app.ui.state2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.theme.TextStyleSelector
import app.resources.Res
import app.resources.commonNoNetworkIcon
import org.jetbrains.compose.resources.painterResource

/**
 * On Success, modifier and style are ignored and content is composed as is, so any sizing for the
 * loaded page must be applied inside content itself.
 */
@Composable
fun PageStateView(
    state: ScreenState,
    modifier: Modifier = Modifier,
    style: PageStateViewStyle = PageStateViewStyle(),
    onRetry: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    when (state) {
        is ScreenState.Loading -> StateLoadingView(modifier, style)
        is ScreenState.Error -> StateErrorView(state, modifier, style, onRetry)
        is ScreenState.Empty -> StateEmptyView(state, modifier, style, onRetry)
        is ScreenState.Success -> content()
    }
}

@Composable
private fun StateLoadingView(
    modifier: Modifier,
    style: PageStateViewStyle,
) {
    Box(
        stateContainerModifier(modifier, style),
        contentAlignment = Alignment.Center,
    ) {
        // Size and color come from style, and the enclosing Box centers the spinner in the shared
        // container.
        CircularProgressIndicator(
            modifier = Modifier.size(style.loadingSize),
            color = style.loadingColor,
        )
    }
}

@Composable
private fun StateErrorView(
    error: ScreenState.Error,
    modifier: Modifier,
    style: PageStateViewStyle,
    onRetry: () -> Unit,
) {
    Box(
        stateContainerModifier(modifier, style),
        contentAlignment = Alignment.Center,
    ) {
        // Arrangement.Top stacks the children from the top, while the outer Box centers the whole
        // column as one block; the 24dp horizontal padding keeps long text off the edges.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is drawn for every error, whatever the title and message hold, and has a
            // null contentDescription, so it is treated as decorative.
            Image(
                painterResource(Res.drawable.commonNoNetworkIcon),
                contentDescription = null,
                modifier = Modifier.size(90.dp)
            )
            // An empty title is skipped entirely, so it leaves no blank 16dp gap above the
            // message.
            if(error.title.isNotEmpty()){
                Text(
                    error.title,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = style.titleColor,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The message gets up to two lines before it is cut off with an ellipsis, unlike the
            // one-line title.
            if(error.message.isNotEmpty()){
                Text(
                    error.message,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = style.messageColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyleSelector.currentStyle().messageTextStyle()
                )
            }
            // A 100dp radius is larger than half the button's height, and corner radii are
            // clamped, so the ends become full semicircles.
            val shape = RoundedCornerShape(100.dp)
            // Clipping comes before clickable so the press ripple stays inside the pill, and
            // padding comes after it so the padded area also takes taps.
            Box(
                modifier = Modifier
                    .clip(shape)
                    .border(1.dp, style.retryColor, shape)
                    .clickable { onRetry() }
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    error.retryText,
                    color = style.retryColor,
                    maxLines = 1,
                    style = TextStyleSelector.currentStyle().buttonTextStyle
                )
            }
        }
    }
}

@Composable
private fun StateEmptyView(
    empty: ScreenState.Empty,
    modifier: Modifier,
    style: PageStateViewStyle,
    onRetry: () -> Unit,
) {
    Box(
        stateContainerModifier(modifier, style),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Unlike the error view, the title is always composed, even when empty, and uses
            // messageColor with the style's titleSize.
            Text(
                empty.title,
                color = style.messageColor,
                fontSize = style.titleSize,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Only the label's own bounds respond to taps, because there is no padding or
            // container around it.
            Text(
                text = empty.retryText,
                modifier = Modifier.clickable { onRetry() },
                color = style.retryColor,
                fontSize = style.retrySize,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

// Sizes the container and only draws a background when a color is specified.
private fun stateContainerModifier(
    modifier: Modifier,
    style: PageStateViewStyle,
): Modifier {
    // The caller's modifier comes first, then either all available space or full width with the
    // fixed containerHeight.
    val sized = if (style.fillMaxSize) {
        modifier
            .fillMaxSize()
    } else {
        modifier
            .fillMaxWidth()
            .height(style.containerHeight)
    }
    // Color.Unspecified means no background is drawn, so whatever lies behind the container shows
    // through.
    return if (style.backgroundColor != Color.Unspecified) sized.background(style.backgroundColor) else sized
}
