/*
 * Shows an empty-state screen: a 90 dp icon above a centred message, with both picked by isHistory
 * to tell an empty search history apart from a search with no results. For the no-results case
 * only, it also sends the query text and scene to SearchTracker once, after the view first enters
 * composition. The preview renders the history variant.
 */
package search.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.commonNoContentIcon
import app.resources.commonNoSearchIcon
import app.meta.Strings
import app.theme.ColorPalette
import search.bean.SearchCategory
import tracker.SearchTracker

/**
 * text and scene are used only for tracking, so their defaults (empty string and null) are passed
 * on unchanged.
 */
@Composable
fun SearchEmptyView(isHistory: Boolean, text: String = "", scene: SearchCategory? = null) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isHistory chooses both the icon here and the message below, so the two branches must be
        // kept in step.
        Image(
            painter = painterResource(
                if (isHistory) {
                    Res.drawable.commonNoContentIcon
                } else {
                    Res.drawable.commonNoSearchIcon
                }
            ),
            contentDescription = "No content",
            modifier = Modifier.size(90.dp),
            contentScale = ContentScale.Crop
        )
        BasicText(
            text = if (isHistory) {
                Strings.getString("search_history_empty_state")
            } else {
                Strings.getString("no_search_results_text")
            },
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight(400),
                color = ColorPalette.textColor(),
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
                letterSpacing = 0.28.sp
            )
        )
    }

    // Reports an empty search result once when the view first appears
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, a later change to text or isHistory while the view
        // stays composed does not report again.
        if (!isHistory) {
            SearchTracker.reportEmptyResult(text, scene)
        }
    }
}

@Preview
@Composable
fun SearchEmptyPreview() {
    // This preview passes isHistory as true, so it never reaches the tracker call.
    SearchEmptyView(true, "", null)
}
