/*
 * Shows a modal dialog that asks the user to confirm clearing all search history, with a title, an
 * explanatory message, then a confirm button stacked above a cancel button. The caller controls
 * visibility. onDismissRequest fires on a back press or outside tap through Dialog, and also on
 * the cancel button. onConfirm fires only on the confirm button and does not also call
 * onDismissRequest, so the caller must hide the dialog itself after confirming.
 */
package search.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.meta.Strings
import app.theme.ColorPalette

/**
 * onConfirm defaults to an empty lambda, so a caller that omits it gets a confirm button whose tap
 * has no effect.
 */
@Composable
fun SearchHistoryDeleteDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit = {}
) {
    // Setting usePlatformDefaultWidth to false removes the platform width limit, so the card's
    // width comes only from the Column's modifiers below.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Modifier order matters here. The first 40dp horizontal padding leaves a margin outside
        // the card, clip and background then paint the rounded card, and the second padding insets
        // the content inside it. Moving background before the first padding would paint the margin
        // as well.
        Column(
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(20.dp))
                .background(ColorPalette.Color_Surface_Light)
                .padding(
                    start = 40.dp,
                    end = 40.dp,
                    top = 24.dp,
                    bottom = 12.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading reuses the string key of the delete-all button label rather than a
            // separate title key.
            BasicText(
                text = Strings.getString("search_history_delete_all_button"),
                style = TextStyle(
                    color = ColorPalette.Color_Blue_Light,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                ),
                modifier = Modifier.fillMaxWidth()
            )

            BasicText(
                text = Strings.getString("search_history_delete_all_confirm_message"),
                style = TextStyle(
                    color = ColorPalette.Color_Gray_Light,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )

            // spacedBy(8.dp) adds 8dp only between the two buttons, not above the first or below
            // the last.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
                // A 100dp corner radius exceeds half of the 44dp height, so both ends render as
                // full semicircles. Clipping before clickable keeps the press ripple inside that
                // pill shape.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clip(shape = RoundedCornerShape(100.dp))
                        .background(ColorPalette.Color_Button_Background)
                        .clickable {
                            onConfirm()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = Strings.getString("search_history_delete_confirm_button"),
                        style = TextStyle(
                            color = ColorPalette.Color_Blue_Dark,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center
                        )
                    )
                }

                // The cancel button has no background, so its 12dp clip only bounds the ripple. It
                // calls the same onDismissRequest as an outside tap, so both ways out behave the
                // same.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .clickable {
                            onDismissRequest()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = Strings.getString("cancel_btn"),
                        style = TextStyle(
                            color = ColorPalette.Color_Gray_Dark,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun SearchHistoryDeleteDialogPreview() {
    // Only onDismissRequest is passed, so the preview's confirm button uses the empty default.
    SearchHistoryDeleteDialog(
        onDismissRequest = {}
    )
}
