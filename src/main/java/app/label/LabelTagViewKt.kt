/*
 * Draws small pill-shaped tags picked by an integer type: LabelTagView passes the caller's
 * modifier to one of three composables, and each one draws a rounded background with localized
 * text from Strings, styled by TextStyleSelector. The hot tag adds an icon over its top-end
 * corner, and the free tag puts an icon before its text.
 */
package app.label

import app.compose.theme.TextStyleSelector
import app.meta.Strings
import app.resources.Res
import app.resources.commonHotTagIcon
import app.resources.commonShellIcon
import app.theme.ColorPalette
import org.jetbrains.compose.resources.painterResource

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * These values are the only types LabelTagView draws.
 */
const val LABEL_TYPE_HOT = 1
const val LABEL_TYPE_NEW = 2
const val LABEL_TYPE_FREE = 3

/**
 * A 100.dp radius is larger than half of any tag height used here (16 or 18dp), so Compose clamps
 * the corners and the ends render fully round.
 */
val TagShape: RoundedCornerShape = RoundedCornerShape(100.dp)

@Composable
fun LabelTagView(type: Int, modifier: Modifier = Modifier) {
    // The when has no else branch, so any other type value emits nothing and takes no space.
    when (type) {
        LABEL_TYPE_HOT -> HotLabel(modifier)
        LABEL_TYPE_NEW -> NewLabel(modifier)
        LABEL_TYPE_FREE -> FreeLabel(modifier)
    }
}

@Composable
fun HotLabel(modifier: Modifier) {
    Box(modifier = modifier) {
        // f sets both the end gap outside the background and the start padding inside it.
        val f = 4
        // Modifier order matters here: the first padding sits outside the background, so the
        // background is 18 - 2 = 16dp tall, matching the other tags, and it stops 4dp short of the
        // end to leave room for the icon; the second padding is inside the colored area.
        Row(
            modifier = Modifier
                .height(18.dp)
                .padding(top = 2.dp, end = f.dp)
                .background(ColorPalette.Color_Hot_Bg, TagShape)
                .padding(start = f.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicText(
                text = Strings.getString("tab_tag_hot"),
                style = TextStyleSelector.currentStyle().getTextStyle().copy(color = ColorPalette.Color_Text)
            )
        }
        // It is declared after the Row inside the Box, so it is painted on top, and TopEnd pins it
        // to the Box's corner so it overlaps the tag's 10dp end padding.
        Image(
            painter = painterResource(
                Res.drawable.commonHotTagIcon
            ),
            contentDescription = null,
            // 图标叠在标签右上角
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(14.dp, 20.dp)
        )
    }
}

@Composable
fun NewLabel(modifier: Modifier) {
    // The caller's modifier comes first, so its size or padding applies outside the fixed 16dp
    // height and background.
    Row(
        modifier = modifier
            .height(16.dp)
            .background(ColorPalette.Color_New_Bg, TagShape)
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicText(
            text = Strings.getString("tab_tag_new"),
            style = TextStyleSelector.currentStyle().getTextStyle().copy(color = ColorPalette.Color_New_Text)
        )
    }
}

@Composable
fun FreeLabel(modifier: Modifier) {
    Row(
        modifier = modifier
            .height(16.dp)
            .background(ColorPalette.Color_Free_Bg, TagShape)
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 10dp icon sits 2dp before the text because of spacedBy.
        Image(
            painter = painterResource(
                Res.drawable.commonShellIcon
            ),
            contentDescription = null,
            modifier = Modifier.size(10.dp)
        )
        BasicText(
            text = Strings.getString("tab_tag_free"),
            style = TextStyleSelector.currentStyle().getTextStyle().copy(color = ColorPalette.Color_Text)
        )
    }
}
