/*
 * Renders one preset as a list row: an optional thumbnail, a pin icon, a one-line title, a
 * two-line prompt and a popup menu of actions. The row counts as selected when the preset view
 * model's `toast` value equals this item's presetId. A selected row animates to a highlight color,
 * and after three seconds the view model's clearToast is called. When highlightTitle is set,
 * parseHtmlEmTag colors `<em>` spans in the title and prompt. Menu entries come from
 * memuListProvider and are rewrapped so each click also closes the menu through the shared
 * showMenu state.
 */
package app.ui.popup

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.common3.asyncImage as NetworkImage
import app.common3.clickableNoRipple
import app.creator.preset.LocalPresetViewModel
import app.media.model.PresetInfo
import app.common3.asyncImage as AsyncImage
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.StringUtils
import kotlinx.coroutines.delay

/**
 * Turns text containing `<em>` tags into an [AnnotatedString], coloring the emphasized parts.
 */
@Composable
fun parseHtmlEmTag(text: String?, color: Color = colorResource(R.color.brand_01)): AnnotatedString {
    // Null and empty input both return an empty AnnotatedString, so callers can pass nullable
    // fields directly.
    if (text == null) return AnnotatedString("")
    if (text.isEmpty()) return AnnotatedString("")

    val normalizedText = text.replace("\\u003c", "<").replace("\\u003e", ">")

    return buildAnnotatedString {
        // index marks the start of the unconsumed text; each pass emits plain text up to the next
        // `<em>`, then the styled inner text, then jumps past `</em>`.
        var index = 0
        while (index < normalizedText.length) {
            val emStartIndex = normalizedText.indexOf("<em>", index)
            // The search starts 4 characters past the opening tag, the length of "<em>". The value
            // is computed before the -1 check on emStartIndex and is only used once an opening tag
            // was found.
            val emEndIndex = normalizedText.indexOf("</em>", emStartIndex + 4)

            // With no further opening tag, the rest is appended unstyled, including any stray
            // `</em>`.
            if (emStartIndex == -1) {
                append(normalizedText.substring(index))
                break
            }

            if (emStartIndex > index) {
                append(normalizedText.substring(index, emStartIndex))
            }

            // An unclosed `<em>` is kept as literal text together with everything after it.
            if (emEndIndex == -1) {
                append(normalizedText.substring(emStartIndex))
                break
            }

            // Trace for "a<em>bc</em>d": emStartIndex 1 and emEndIndex 7 give plain "a", then
            // styled substring(5, 7) = "bc", then index 12, and the next pass appends "d".
            withStyle(style = SpanStyle(color = color)) {
                append(normalizedText.substring(emStartIndex + 4, emEndIndex))
            }

            // 5 is the length of "</em>". A second `<em>` inside a span is not treated as nesting
            // and appears literally in the styled text.
            index = emEndIndex + 5
        }
    }
}

/**
 * Uses the thumbnail URL when it is non-empty and a solid drawable otherwise; passed as the fourth
 * argument of NetworkImage below.
 */
@Composable
fun CoverImageLayer(item: PresetInfo) {
    AsyncImage(
        model = if (StringUtils.isNotEmpty(item.getThumbnailUrl())) {
            item.getThumbnailUrl()
        } else {
            R.drawable.common_solid_bg00_4
        },
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

/**
 * Chooses its model exactly as CoverImageLayer does; passed as the fifth argument of NetworkImage.
 */
@Composable
fun BackgroundImageLayer(item: PresetInfo) {
    AsyncImage(
        model = if (StringUtils.isNotEmpty(item.getThumbnailUrl())) {
            item.getThumbnailUrl()
        } else {
            R.drawable.common_solid_bg00_4
        },
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun MoreOptionsButton(
    showMenu: MutableState<Boolean>
) {
    // Toggles the showMenu state owned by PresetItemCard, which also drives PopupMenu's expanded
    // flag. Padding is applied after size, leaving a 16dp icon inside a 36dp touch box.
    Icon(
        painter = painterResource(id = R.drawable.common_more_vertical_ic),
        contentDescription = "more options",
        modifier = Modifier
            .size(36.dp)
            .padding(10.dp)
            .clickableNoRipple {
                showMenu.value = !showMenu.value
            },
        tint = colorResource(id = R.color.text_02)
    )
}

@Composable
fun PresetItemCard(
    item: PresetInfo,
    onClick: (PresetInfo) -> Unit = {},
    memuListProvider: (PresetInfo) -> List<PopupMenuItem>,
    highlightTitle: Boolean = false,
    showDivider: Boolean = true,
) {
    val presetViewModel = LocalPresetViewModel.current
    // A null value means nothing is selected, so isSelected stays false.
    val selectedItemId by presetViewModel.toast.observeAsState()
    val isSelected = selectedItemId != null && selectedItemId == item.presetId
    val showMenu = remember { mutableStateOf(false) }
    // Keyed on presetId, so when the row is given a different preset its highlight state starts
    // over as false.
    val isHighLight = remember(item.presetId) { mutableStateOf(false) }
    // The pin only shows for presets that are not public and are flagged as top.
    val isShowPinStatus = !item.isPublicPresetFlag && item.isTopFlag

    // A selected item is highlighted for three seconds, after which the selection is cleared.
    LaunchedEffect(isSelected) {
        // The effect restarts whenever isSelected changes. If selection moves away within the
        // three seconds, the pending delay is cancelled, and this branch turns the highlight off.
        if (!isSelected) {
            isHighLight.value = false
            return@LaunchedEffect
        }

        isHighLight.value = true
        delay(3000)
        presetViewModel.clearToast()
        // The local flag is reset here no matter what clearToast does to the observed value.
        isHighLight.value = false
    }

    // Fades over 300 ms between bg_07 and transparent whenever isHighLight flips.
    val backgroundColor by animateColorAsState(
        targetValue = if (isHighLight.value) {
            colorResource(R.color.bg_07)
        } else {
            Color.Transparent
        },
        animationSpec = tween(durationMillis = 300),
        label = "background_highlight"
    )

    Column(modifier = Modifier.fillMaxWidth()) {
        // The background is set before the padding, so the rounded highlight spans the padded area
        // as well.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
                .clickableNoRipple { onClick(item) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the image if either URL is non-empty; the 12dp spacer comes and goes with it.
            if (StringUtils.isNotEmpty(item.getThumbnailUrl()) || StringUtils.isNotEmpty(item.getPresetVideoUrl())) {
                // The video URL is preferred; the elvis operator falls back to the thumbnail only
                // when it is null.
                NetworkImage(
                    item.getPresetVideoUrl()
                        ?: item.getThumbnailUrl(),
                    item.presetTitle,
                    Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    { CoverImageLayer(item) },
                    { BackgroundImageLayer(item) },
                    ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // weight(1f) gives the text column all width left between the image and the menu
            // button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .align(Alignment.Top)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    if (isShowPinStatus) {
                        Icon(
                            painter = painterResource(id = R.drawable.creator_ic_pin),
                            contentDescription = "pin status",
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(R.color.text_00)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    // Without highlightTitle the raw text is shown, so any `<em>` tags stay
                    // visible as literal text.
                    val highlightedTitle = if (highlightTitle) parseHtmlEmTag(item.presetTitle) else AnnotatedString(item.presetTitle ?: "")
                    BasicText(
                        text = highlightedTitle,
                        style = TextStyle(
                            color = colorResource(R.color.text_00),
                            fontSize = 15.sp,
                            fontWeight = FontWeight(400),
                            letterSpacing = 0.56.em,
                            lineHeight = 21.sp,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))
                // The same flag decides parsing for the prompt; it is limited to two ellipsized
                // lines.
                val highlightedContent = if (highlightTitle) parseHtmlEmTag(item.promptText) else AnnotatedString(item.promptText ?: "")
                BasicText(
                    text = highlightedContent,
                    style = TextStyle(
                        color = colorResource(R.color.text_03),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 16.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            Spacer(modifier = Modifier.width(12.dp))
            // The -12dp horizontal offset is converted to pixels with the current density, since
            // IntOffset takes pixels.
            PopupMenu(
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false },
                anchorContent = {
                    MoreOptionsButton(showMenu)
                },
                offset = IntOffset(with(LocalDensity.current) { (-12).dp.roundToPx() }, 0),
                minWidth = 178.dp,
                maxWidth = 200.dp,
                backgroundColor = Color(0xFF2A2B34),
                menuItems = memuListProvider(item).map { menuItem ->
                    PopupMenuItem(
                        menuItem.icon,
                        menuItem.text,
                        menuItem.tint,
                        onClick = {
                            menuItem.onClick()
                            showMenu.value = false
                        }
                    )
                }
            )
        }

        // A 0.5dp line inset 12dp on both sides; callers can pass showDivider false to omit it.
        if (showDivider) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .height(0.5.dp)
                    .background(colorResource(id = R.color.line_00))
            )
        }
    }
}

@Preview(showBackground = true, uiMode = 48)
@Composable
fun Preview() {
    // A design-time sample with highlighting off and an empty menu; the non-empty thumbnail URL
    // makes the image branch render.
    PresetItemCard(
        item = PresetInfo(
            title = "标题标题标题",
            prompt = "内容内容内容内容内容内容内容内容内容内容内容",
            thumbUrl = "https://cdn.example/public_assets/preview.png",
        ),
        memuListProvider = { emptyList() },
        highlightTitle = false,
    )
}
