/*
 * Draws a pill-shaped, clickable text button in two variants that share the same styling. The
 * first stretches to the full width it is given, and the second is only as wide as its text. Each
 * one passes onClick straight to the row's clickable modifier and keeps no state of its own.
 */
package compose.search.platform

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState

@Composable
internal fun TryNowButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    hazeState: HazeState? = null,
) {
    // The 100.dp radius is more than half of the 32.dp height, so the corners are scaled down to
    // fit and both ends become semicircles.
    val shape = RoundedCornerShape(100.dp)
    // Order matters here: the background is painted in the shape, clip keeps the click ripple
    // inside the pill, and padding comes after clickable so the padded area still responds to
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(Color(0xF2FFFFFF), shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 32.dp height minus 6.dp of padding at top and bottom leaves 20.dp, which matches the
        // 20.sp line height at the default font scale, so one line of text fills the row.
        BasicText(
            text = text,
            style = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            ),
        )
    }
}

@Composable
internal fun SearchTryNowButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
) {
    val shape = RoundedCornerShape(100.dp)
    // There is no fillMaxWidth here, so the pill is the width of the text plus 12.dp on each side.
    Row(
        modifier = modifier
            .background(Color(0xF2FFFFFF), shape)
            .height(32.dp)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            ),
        )
    }
}
