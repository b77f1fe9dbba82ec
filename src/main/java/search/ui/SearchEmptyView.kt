/*
 * Shows a centred empty-state icon and message for search, picking history-empty or no-results
 * content from one flag. In the no-results case it also reports the search text to the tracker
 * once, when the view first enters composition.
 */
package search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.Arrangement
import com.pelneren.moss.business.search.impl.core.R
import searchtrack.SearchTracker

@Preview
@Composable
fun SearchEmptyPreview() {
    // Previews the empty-history variant, which never reaches the tracker call.
    SearchEmptyView(true, "")
}

@Composable
fun SearchEmptyView(isEmptyHistory: Boolean, text: String = "") {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The image fills a fixed 90dp square and Fit scales the drawable inside it without
        // cropping.
        Image(
            painter = painterResource(id = if (isEmptyHistory) R.drawable.common_no_content_ic else R.drawable.common_no_search_ic),
            contentDescription = "No content",
            modifier = Modifier.size(90.dp),
            contentScale = ContentScale.Fit
        )
        BasicText(
            text = stringResource(id = if (isEmptyHistory) R.string.search_history_empty_state else R.string.no_search_results_text),
            style = TextStyle(
                color = colorResource(id = R.color.bg_00_20),
                fontSize = 14.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                letterSpacing = 0.28.em,
            )
        )
    }

    // Keyed on Unit, the effect runs once per entry into composition; later changes to text or
    // isEmptyHistory do not restart it, so the tracked text is whatever was passed first.
    LaunchedEffect(Unit) {
        if (!isEmptyHistory) {
            SearchTracker.trackNoSearchResultView(text)
        }
    }
}
