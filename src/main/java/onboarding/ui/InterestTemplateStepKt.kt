/*
 * Renders the onboarding step where the user picks one interest template from a scrolling list of
 * cards. InterestTemplateStep chooses one of three screens: a pulsing skeleton while options are
 * empty and loading, a no-network panel with a retry button when they are empty and not loading,
 * and otherwise a LazyColumn of TemplatePreferenceCard rows under a header. As the list scrolls,
 * the header fades and rises while a one-line sticky title fades in over the top. A local flag set
 * by the first card click turns off further clicks until showRetry changes. The skeleton
 * composables copy the card layout so the loaded list replaces them without a jump.
 */
package onboarding.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meta.StringResourcesFactory
import app.resources.Res
import app.resources.commonLoading
import app.resources.commonNoNetworkIcon
import app.resources.outfit
import app.theme.ColorPalette
import app.compose.theme.TextStyleSelector
import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import onboarding.InterestOption
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

const val debugEnabled = false

/**
 * Spins the loading drawable forever at one full turn per 1000 ms with linear easing; Restart
 * jumps from 360 back to 0, which draws the same orientation, so the spin looks continuous.
 */
@Composable
fun CommonLoadingImage(modifier: Modifier = Modifier.size(40.dp)) {
    val infiniteTransition = rememberInfiniteTransition(label = "interest-loading-anim")
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "interest-loading-rotation"
    )

    Image(
        painter = painterResource(Res.drawable.commonLoading),
        contentDescription = null,
        modifier = modifier
            .graphicsLayer {
                // The rotation state is read inside the graphicsLayer block, so each frame updates
                // the layer instead of recomposing the Image.
                rotationZ = rotation
            }
    )
}

/**
 * Pill-shaped retry button: clip, background and border all use the same 100.dp radius, and
 * clickable comes before padding, so the padded area is part of the touch target.
 */
@Composable
fun CommonRetryButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(100.dp))
            .background(ColorPalette.Color_Blue_Mid)
            .border(1.dp, ColorPalette.Color_White, RoundedCornerShape(100.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = StringResourcesFactory.create().getString("retry_button"),
            style = TextStyleSelector.currentStyle().labelLarge().copy(color = ColorPalette.Color_White),
            maxLines = 1
        )
    }
}

/**
 * Placeholder for the loading list: one alpha animates 0.45 → 0.9 and back over 900 ms each way,
 * and every block gets that same value, so all placeholders pulse in step.
 */
@Composable
fun InterestTemplateSkeletonScreen(
    modifier: Modifier = Modifier
) {
    val infiniteTransition = rememberInfiniteTransition(label = "interest-template-skeleton")
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.45f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "interest-template-skeleton-alpha"
    )

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp)
    ) {
        // Header placeholder uses the real header's 32.dp start and 68.dp end padding and spacing,
        // so its bars line up with the title and subtitle that replace them.
        item(key = "interest_template_skeleton_header", contentType = "interest_template_skeleton_header") {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 68.dp)
            ) {
                SkeletonBlock(
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .height(32.dp),
                    alpha = alpha
                )

                Spacer(modifier = Modifier.height(12.dp))

                SkeletonBlock(
                    modifier = Modifier
                        .fillMaxWidth(0.55f)
                        .height(20.dp),
                    alpha = alpha
                )

                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // A fixed ten placeholder cards, keyed by index because they carry no data.
        items(count = 10) {
            TemplatePreferenceCardSkeletonItem(
                alpha = alpha
            )
        }
    }
}

/**
 * options drives the branch: an empty list shows the skeleton or the error panel, and a non-empty
 * list shows the cards whatever isLoading says. selectedId marks the highlighted card, and
 * onSelectTemplate receives the clicked option's id.
 */
@Composable
fun InterestTemplateStep(
    options: List<InterestOption>,
    isLoading: Boolean,
    selectedId: String?,
    showRetry: Boolean = true,
    onSelectTemplate: (String) -> Unit,
    onRetry: () -> Unit
) {
    // The early return means the list state, scroll animations and selection flag are remembered
    // only while options is non-empty.
    if (options.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.Color_Background),
            contentAlignment = Alignment.Center
        ) {
            if (isLoading) {
                InterestTemplateSkeletonScreen()
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(Res.drawable.commonNoNetworkIcon),
                        contentDescription = null,
                        modifier = Modifier.size(90.dp)
                    )
                    BasicText(
                        modifier = Modifier
                            .padding(bottom = 16.dp),
                        text = StringResourcesFactory.create().getString("newwork_issue_title"),
                        style = TextStyle(
                            color = ColorPalette.Color_Gray_Dark,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    BasicText(
                        modifier = Modifier
                            .padding(horizontal = 40.dp)
                            .padding(bottom = 16.dp),
                        text = StringResourcesFactory.create().getString("network_error_message"),
                        style = TextStyleSelector.currentStyle().bodyMedium().copy(color = ColorPalette.Color_Gray_Mid),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Retry only calls onRetry; the caller must change isLoading or options for
                    // this panel to go away.
                    CommonRetryButton(onClick = onRetry)
                }
            }
        }
        return
    }

    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // Keyed on showRetry, so any change of that flag resets it to false and makes the cards
    // clickable again.
    var templateSelected by remember(showRetry) { mutableStateOf(false) }

    // 滚动超过头部高度（60px） → sticky 显示
    val isScrolledPastHeader by remember {
        // derivedStateOf means readers recompose only when the boolean flips, not on every scroll
        // pixel.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 ||
                listState.firstVisibleItemScrollOffset > 60
        }
    }
    val scrollProgress by remember {
        derivedStateOf {
            // Gives the raw pixel offset while the header is still the first visible item and a
            // flat 60 once it has scrolled out, so the progress below saturates instead of jumping
            // back.
            if (listState.firstVisibleItemIndex == 0) {
                listState.firstVisibleItemScrollOffset.toFloat()
            } else {
                60f
            }
        }
    }
    // 头部随滚动淡出并上移
    val headerProgress = (scrollProgress / 60f).coerceIn(0f, 1f)
    // Example: an offset of 30 px gives progress 0.5, so alpha 0.5 and a 10 px upward shift; 90 px
    // clamps to 1, so alpha 0 and a 20 px shift.
    val headerAlpha = 1f - headerProgress
    val headerTranslationY = headerProgress * -20f

    // sticky 入场动画
    val stickyAlpha by animateFloatAsState(
        targetValue = if (isScrolledPastHeader) 1f else 0f,
        animationSpec = tween(350),
        label = "interest-sticky-alpha"
    )
    // Together with stickyAlpha, the sticky bar slides down 10 px while fading in over 350 ms, and
    // reverses when the list returns above the threshold.
    val stickyTranslationY by animateFloatAsState(
        targetValue = if (isScrolledPastHeader) 0f else -10f,
        animationSpec = tween(350),
        label = "interest-sticky-translationY"
    )

    // Computed once and never refreshed; the same text is the argument formatted into whichOneText
    // and the span that buildHighlightedAnnotatedString colours.
    val tryFirstText = remember { StringResourcesFactory.create().getString("onboarding_app_tryfirst") }
    val whichOneText = remember {
        StringResourcesFactory.create().formatString("onboarding_app_whichone", tryFirstText)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The list is drawn with the modifier AppearItem hands to its content; indexes 0 and 1 go
        // to the title and subtitle inside, and 2 to the list itself.
        AppearItem(index = 2) { animatedModifier ->
            LazyColumn(
                modifier = animatedModifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(top = 16.dp, bottom = 168.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                item(
                    contentType = "interest_header",
                    key = "interest_header"
                ) {
                    // headerAlpha and headerTranslationY are recalculated in composition from
                    // scrollProgress, then applied in the layer, so the header moves only while
                    // the first 60 px scroll.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, end = 68.dp)
                            .graphicsLayer {
                                alpha = headerAlpha
                                translationY = headerTranslationY
                            }
                    ) {
                        AppearItem(index = 0) { animatedModifier0 ->
                            var titleFontSize by remember { mutableStateOf(32.sp) }
                            // Shrinks the title until it fits: every layout that overflows two
                            // lines while the size is above 18.sp multiplies it by 0.9 and
                            // recomposes, e.g. 32 → 28.8 → 25.92. The size state has no key, so a
                            // shrunk size stays for this composition. The line height follows at
                            // 1.19×, e.g. about 38.08sp at 32.sp.
                            BasicText(
                                text = buildHighlightedAnnotatedString(whichOneText, tryFirstText, ColorPalette.Color_Highlight.value.toLong()),
                                modifier = animatedModifier0,
                                style = TextStyle(
                                    color = ColorPalette.Color_Gray_Dark,
                                    fontSize = titleFontSize,
                                    fontFamily = FontFamily(Font(Res.font.outfit)),
                                    lineHeight = titleFontSize * 1.19
                                ),
                                onTextLayout = { result ->
                                    // 标题溢出时按 0.9 倍缩小字号，不低于 18sp
                                    if (result.hasVisualOverflow && titleFontSize > 18.sp) {
                                        titleFontSize = titleFontSize * 0.9f
                                    }
                                },
                                maxLines = 2
                            )
                        }

                        Spacer(modifier = Modifier.height(12.dp))

                        AppearItem(index = 1) { subtitleModifier ->
                            BasicText(
                                text = StringResourcesFactory.create().getString("onboarding_app_subtitle"),
                                modifier = subtitleModifier,
                                style = TextStyleSelector.currentStyle().bodyMedium().copy(color = ColorPalette.Color_Gray_Mid)
                            )
                        }

                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
                // Keys are option ids, and LazyColumn needs keys to be unique, so duplicate ids in
                // options are not allowed. A card is selected when its id equals selectedId.
                // enabled is true for every other card once a selection has been made, and
                // TemplatePreferenceCard draws those at 0.35 alpha. Cards take clicks only while
                // showRetry is true and nothing has been chosen. onClick sets the flag before
                // calling back, so every card turns non-clickable on the next recomposition.
                items(
                    options,
                    key = { it.id },
                    contentType = { "interest_template_card" }
                ) { option ->
                    TemplatePreferenceCard(
                        label = option.name,
                        title = option.desc,
                        staticImageUrl = option.url,
                        animatedWebpUrl = option.animatedWebpUrl,
                        selected = option.id == selectedId,
                        enabled = templateSelected && option.id != selectedId,
                        clickable = showRetry && !templateSelected,
                        onClick = {
                            templateSelected = true
                            onSelectTemplate(option.id)
                        }
                    )
                }
            }
        }
        // Overlays the top of the list, drawn over its own background colour so cards scrolling
        // beneath don't show through; at alpha 0 it is still laid out but invisible.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .graphicsLayer {
                    alpha = stickyAlpha
                    translationY = stickyTranslationY
                }
                .background(ColorPalette.Color_Background)
        ) {
            // Newlines are removed so the possibly two-line title fits the single ellipsized line
            // of the sticky bar.
            BasicText(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp, start = 32.dp),
                text = buildHighlightedAnnotatedString(
                    whichOneText.replace("\n", ""),
                    tryFirstText,
                    ColorPalette.Color_Highlight.value.toLong()
                ),
                style = TextStyle(
                    color = ColorPalette.Color_Gray_Dark,
                    fontSize = 18.sp,
                    lineHeight = 38.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * The caller's modifier comes first, so a clip it passes shapes the block, and alpha is applied
 * before background, so the fill itself fades with the pulse.
 */
@Composable
fun SkeletonBlock(
    modifier: Modifier,
    alpha: Float,
    backgroundColor: Color = ColorPalette.Color_Gray_Light
) {
    Box(
        modifier = modifier
            .alpha(alpha)
            .background(backgroundColor)
    )
}

/**
 * Draws one template row: an 80.dp thumbnail that shows the static cover until the animated image
 * loads, a label and a title each cut to one line, and an indicator. Colours switch on selected.
 * Pressing scales the row to 0.97 only when clickable, and selection scales it to 1.01. The two
 * scales are multiplied, so a pressed selected card is drawn at 0.97 × 1.01 ≈ 0.98. Clicks have no
 * ripple, because indication is null; the scale is the only press feedback.
 */
@Composable
fun TemplatePreferenceCard(
    label: String,
    title: String,
    staticImageUrl: String,
    animatedWebpUrl: String,
    selected: Boolean,
    enabled: Boolean,
    clickable: Boolean,
    onClick: () -> Unit
) {
    val backgroundColor = if (selected) ColorPalette.Color_Blue_Light else ColorPalette.Color_Surface_Light
    val titleColor = if (selected) ColorPalette.Color_Text_Selected else ColorPalette.Color_Gray_Dark
    val labelColor = if (selected) ColorPalette.Color_Text_Selected_Secondary else ColorPalette.Color_Gray_Mid
    val indicatorColor = if (selected) ColorPalette.Color_Text_Selected else ColorPalette.Color_Gray_Mid

    // The second control point's y of 1.56 is above 1, so the curve overshoots: the scale moves
    // past its target, e.g. below 0.97 or above 1.01, before settling.
    val scaleEasing = remember { CubicBezierEasing(0.34f, 1.56f, 0.64f, 1.0f) }
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed && clickable) 0.97f else 1f,
        animationSpec = tween(durationMillis = 120, easing = scaleEasing),
        label = "template-card-press-scale"
    )
    val selectedScale by animateFloatAsState(
        targetValue = if (selected) 1.01f else 1f,
        animationSpec = tween(durationMillis = 200, easing = scaleEasing),
        label = "template-card-selected-scale"
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 0.35f else 1f)
            .clip(RoundedCornerShape(24.dp))
            .background(backgroundColor)
            .graphicsLayer {
                val scale = pressScale * selectedScale
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = clickable,
                onClick = onClick
            )
            .padding(start = 4.dp, end = 20.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(ColorPalette.Color_Placeholder),
            contentAlignment = Alignment.Center
        ) {
            // Only absolute http or https URLs are loaded; any other value, including an empty
            // string, gives no request and leaves the placeholder showing.
            val staticUrl =
                if (staticImageUrl.startsWith("http://") || staticImageUrl.startsWith("https://")) staticImageUrl else null
            val animatedUrl =
                if (animatedWebpUrl.startsWith("http://") || animatedWebpUrl.startsWith("https://")) animatedWebpUrl else null
            val context = LocalPlatformContext.current
            val density = LocalDensity.current
            // Converts the 80.dp slot to pixels, e.g. 220 px at density 2.75, so both requests
            // decode at the size of the slot.
            val imageSizePx = remember(density) { with(density) { 80.dp.roundToPx() } }
            // Requests are rebuilt only when the context, URL or pixel size changes, so
            // recomposition does not start a new load.
            val staticRequest = remember(context, staticUrl, imageSizePx) {
                if (staticUrl != null) {
                    ImageRequest.Builder(context).data(staticUrl).size(imageSizePx, imageSizePx).build()
                } else {
                    null
                }
            }
            val animatedRequest = remember(context, animatedUrl, imageSizePx) {
                if (animatedUrl != null) {
                    ImageRequest.Builder(context).data(animatedUrl).size(imageSizePx, imageSizePx).build()
                } else {
                    null
                }
            }

            // Placeholder layer under both images; it stays visible when neither image has drawn,
            // or when the animated one fails and there is no static URL.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.Color_Placeholder)
            )

            // 动图加载成功后隐藏静态封面
            var animatedLoaded by remember(animatedUrl) { mutableStateOf(false) }
            // Both images are stacked in the same box and only their alpha changes. animatedLoaded
            // is keyed on the animated URL, so a new URL shows the cover again. onLoading and
            // onError set it back to false, which keeps the static cover in front when the
            // animated load fails.
            if (staticRequest != null) {
                Image(
                    painter = rememberAsyncImagePainter(staticRequest),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (animatedLoaded) 0f else 1f),
                    contentScale = ContentScale.Crop
                )
            }
            if (animatedRequest != null) {
                AsyncImage(
                    model = animatedRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (animatedLoaded) 1f else 0f),
                    onLoading = { animatedLoaded = false },
                    onSuccess = { animatedLoaded = true },
                    onError = { animatedLoaded = false },
                    contentScale = ContentScale.Crop
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Weight 1 gives the text column the width left between the thumbnail and the indicator,
        // so long text is ellipsized instead of pushing the indicator out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            BasicText(
                text = label,
                style = TextStyleSelector.currentStyle().labelMedium().copy(color = labelColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            BasicText(
                text = title,
                style = TextStyleSelector.currentStyle().titleSmall().copy(color = titleColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The indicator gets the selected colour, or grey when unselected; it is drawn for every
        // card.
        SelectionIndicator(modifier = Modifier.size(12.dp), color = indicatorColor)
    }
}

/**
 * Copies the card's row padding, 24.dp corners, 80.dp thumbnail, 12.dp spacer, two-line text
 * column and 12.dp end marker, so swapping skeleton rows for real cards changes little in layout.
 * The caller's alpha drives every block, which keeps all rows pulsing together.
 */
@Composable
fun TemplatePreferenceCardSkeletonItem(
    alpha: Float,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(ColorPalette.Color_Surface_Light)
            .padding(start = 4.dp, end = 20.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SkeletonBlock(
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(20.dp)),
            alpha = alpha,
            backgroundColor = ColorPalette.Color_Placeholder
        )
        Spacer(modifier = Modifier.width(12.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Bar widths of 0.55 and 0.75 of the column stand for the shorter label above and the
            // longer title below.
            SkeletonBlock(
                modifier = Modifier
                    .fillMaxWidth(0.55f)
                    .height(12.dp),
                alpha = alpha
            )
            SkeletonBlock(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .height(16.dp),
                alpha = alpha
            )
        }

        SkeletonBlock(
            modifier = Modifier
                .size(12.dp)
                .clip(RoundedCornerShape(3.dp)),
            alpha = alpha
        )
    }
}
