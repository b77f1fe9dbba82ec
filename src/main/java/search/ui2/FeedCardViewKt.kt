/*
 * Draws one search-result card in Compose and sends its two taps to the native host. FeedCardView
 * layers a cropped cover, an optional image-template count badge, a top-three rank tag and a
 * bottom prompt over a rounded card, with a TryNowButton sharing a HazeState whose source is the
 * cover layer. A tap on the card goes through openDetailPage and a tap on the button through
 * reCreateVideo. Each of these first records a tracking event, then encodes a NativeCall with
 * basicJson and passes the string to the bridge captured during composition. A separate exposure
 * event fires from a LaunchedEffect keyed on the item.
 */
package search.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.autocomplete.SearchResultItem
import app.common4.basicJson
import app.compose.EventParams
import app.compose.JumpPageParam
import app.compose.ComposeStateHolder
import app.compose.NativeCall
import app.compose.ReCreateVideoParams
import app.compose.XBridgeImpl
import app.debuglog.DebugLogger
import app.label.LabelTagView
import app.meta.StringResourcesFactory
import appenv.AppContext
import app.theme.ColorPalette
import bean.video.FeedItemBean
import bean.video.GenerateAssetBean2
import compose.search.platform.SearchCoverImage
import compose.search.platform.TryNowButton
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import org.jetbrains.compose.resources.painterResource
import search.bean.SearchCategory
import search.resources.SearchResources
import search.resources.imageTemplateMultiIc
import search.resources.imageTemplateSingleIc
import search.resources.imageTemplateXIc
import tracker.SearchTracker

/**
 * The position parameter is only the tracking index and is unrelated to item.position, which
 * drives the template badge; labelType, tag and from are passed unchanged to every tracking call.
 */
@Composable
fun FeedCardView(
    item: SearchResultItem,
    aspectRatio: Float = 1f,
    labelType: SearchTracker.Source? = SearchTracker.Source.HOT_RECOMMEND,
    position: Int = 0,
    tag: String = "",
    from: SearchCategory? = null
) {
    // The bridge is read once here and captured by both tap lambdas, so the helper functions take
    // it as an argument instead of looking it up.
    val xBridge: XBridgeImpl = ComposeStateHolder.state.current
    // remember keeps one HazeState across recompositions, so hazeSource below and TryNowButton
    // keep referring to the same instance.
    val hazeState = remember { HazeState() }
    // clip comes before background and clickable, so the rounded corners bound both the card fill
    // and the press indication.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clip(RoundedCornerShape(12.dp))
            .background(ColorPalette.cardBackground)
            .clickable {
                openDetailPage(item, labelType, position, tag, from, xBridge)
            }
    ) {
        // Only this inner box is marked as the haze source; TryNowButton sits outside it as a
        // later sibling, so it draws on top of the source content instead of belonging to it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(state = hazeState)
        ) {
            // Crop fills the card's fixed aspect ratio and cuts off the overflow instead of
            // leaving empty bands.
            SearchCoverImage(
                item.text,
                null,
                Modifier.fillMaxSize(),
                ContentScale.Crop
            )
            // The badge appears only for image-template items and sits in the top-start corner.
            if (item.isImageTemplate) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 6.dp,
                            top = 6.dp
                        ),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // item.position above 1 picks the multi icon, otherwise the single icon; for
                    // example 3 shows the multi icon, the X icon and "3", while 0 or 1 shows the
                    // single icon alone.
                    Image(
                        painter = painterResource(
                            if (item.position > 1) SearchResources.DrawableAccessor.imageTemplateMultiIc
                            else SearchResources.DrawableAccessor.imageTemplateSingleIc
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(
                            16.dp
                        )
                    )
                    if (item.position > 1) {
                        Image(
                            painter = painterResource(SearchResources.DrawableAccessor.imageTemplateXIc),
                            contentDescription = null,
                            modifier = Modifier.size(
                                10.dp
                            )
                        )
                        BasicText(
                            text = item.position.toString(),
                            style = TextStyle(
                                color = ColorPalette.badgeText,
                                fontSize = 10.sp,
                                fontWeight = FontWeight(500)
                            )
                        )
                    }
                }
            }
            // Both conditions must hold; rank 1 uses 4dp top and end insets and any other rank
            // uses 6dp.
            if (item.inTopThree && item.rank != null) {
                LabelTagView(
                    type = item.rank,
                    modifier = Modifier
                        .padding(top = if (item.rank == 1) 4.dp else 6.dp, end = if (item.rank == 1) 4.dp else 6.dp)
                        .align(Alignment.TopEnd)
                )
            }
            // This strip spans the bottom and fades from transparent to translucent black behind
            // the prompt.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color(0xCC000000)
                            )
                        )
                    )
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                // Prompt text joined from all segments
                val prompt = item.segments.joinToString(separator = "") { it.query ?: "" }
                // Null queries add nothing to the joined string, so segments that are all null or
                // empty leave the prompt out entirely.
                if (prompt.isNotEmpty()) {
                    // The 44dp bottom padding lifts the prompt above the TryNowButton area, and
                    // long prompts are cut to two lines with an ellipsis.
                    BasicText(
                        text = prompt,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 44.dp),
                        style = TextStyle(
                            color = ColorPalette.promptText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 18.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }

        // The button label is looked up by resource key on each recomposition.
        TryNowButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            hazeState = hazeState,
            text = StringResourcesFactory.create().getString("template_btn_try_it"),
            onClick = {
                reCreateVideo(item, labelType, position, tag, from, xBridge)
            }
        )
    }

    // Keyed on item, the exposure event is sent when the card enters composition and again only if
    // a different item arrives; a change to position, tag or from alone does not send it again.
    LaunchedEffect(item) {
        SearchTracker.trackCardExpose(
            item = item.bean,
            labelType = labelType,
            index = position,
            tag = tag,
            from = from
        )
    }
}

/**
 * Records the click before navigating, then opens the detail page by handing a jumpPage call to
 * the host.
 */
private fun openDetailPage(
    item: SearchResultItem,
    labelType: SearchTracker.Source?,
    index: Int,
    tag: String,
    from: SearchCategory?,
    xBridge: XBridgeImpl
) {
    SearchTracker.trackCardClick(
        item.bean,
        labelType,
        index,
        tag,
        from
    )
    val id = item.bean.generateAssetBean?.id
    val schema = "detail?videoId=$id&parentPage=search"
    val appSchema = if (AppContext.config.isOverseas) "videoapp" else "videoappcn"
    xBridge.bridge.callNative(
        basicJson.encodeToString(
            NativeCall.serializer(JumpPageParam.serializer()),
            NativeCall(
                methodName = "jumpPage",
                parameters = JumpPageParam(
                    url = "$appSchema://$schema"
                )
            )
        )
    )
}

/**
 * Records the try tap, then asks the host to regenerate a video from the item's asset.
 */
private fun reCreateVideo(
    item: SearchResultItem,
    labelType: SearchTracker.Source?,
    index: Int,
    tag: String,
    from: SearchCategory?,
    xBridge: XBridgeImpl
) {
    // Tracking runs before the asset check, so a try tap is counted even when no native call
    // follows.
    SearchTracker.trackTryClick(
        item = item.bean,
        labelType = labelType,
        index = index,
        tag = tag,
        from = from
    )

    val p = basicJson

    // 从 FeedItemBean 获取 videoAsset
    val videoAsset = item.bean.generateAssetBean

    // Without an asset nothing is logged or sent to the host.
    if (videoAsset == null) {
        return
    }

    // page = "search" tells the host where the regenerate request came from.
    val param = ReCreateVideoParams(videoAsset = videoAsset, eventParams = EventParams(page = "search"))

    // The NativeCall serializer is built from the parameter serializer, so the generic parameters
    // field is encoded with ReCreateVideoParams' fields.
    val callJsonStr = p.encodeToString(
        serializer = NativeCall.serializer(ReCreateVideoParams.serializer()),
        value = NativeCall<ReCreateVideoParams>(
            "reCreateVideo",
            parameters = param
        )
    )

    // The asset's key fields are logged just before the call is handed to the host.
    DebugLogger.log("FeedCardView") { "try reCreate, id=${videoAsset.id}, agentTemplateID=${videoAsset.templateID}, generatorType=${videoAsset.type}, hasModelParam=${videoAsset.modelParameterValue != null}" }

    xBridge.bridge.callNative(callJsonStr)
}

/**
 * At 200dp width and the default aspect ratio of 1, the preview draws a 200 by 200 card whose
 * asset sets only an id and a cover URL.
 */
@Preview(widthDp = 200)
@Composable
private fun FeedCardViewPreview() {
    FeedCardView(
        SearchResultItem(
            bean = FeedItemBean(
                generateAssetBean = GenerateAssetBean2(
                    id = "123",
                    coverURL = "https://example.com/cover.jpg"
                )
            )
        )
    )
}
