/*
 * Renders search results as a two-column staggered grid of cards and ties each card's taps to
 * tracking events and native bridge calls. SearchListView builds the grid, sizes each card with
 * calcCardAspectRatio, draws either SearchCardView or a caller-supplied itemExtra, and then adds a
 * loading or end footer. A LaunchedEffect watches the last visible grid index and hands it to
 * SearchListLoadMoreCollector, which asks the caller for more results near the end. A card tap
 * sends a jumpPage call to the detail page, while the try button goes through onReCreateVideo to
 * send a reCreateVideo call. Both serialize a NativeCall to JSON before passing it to the bridge.
 */
package search.ui2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.autocomplete.SearchResultItem
import tracker.SearchTracker
import app.compose.ComposeStateHolder
import app.compose.NativeCall
import app.compose.EventParams
import app.compose.ReCreateVideoParams
import app.compose.JumpPageParam
import app.compose.XBridgeImpl
import app.debuglog.DebugLogger
import appenv.AppContext
import app.label.LabelTagView
import app.meta.Strings
import app.meta.StringResourcesFactory
import app.resources.Res
import app.resources.commonLoading
import app.theme.ColorPalette
import app.common4.basicJson as json
import bean.video.FeedItemBean
import bean.video.GenerateAssetBean2
import bean.video.LabelInfo2
import search.bean.SearchCategory
import search.resources.SearchResources
import search.resources.imageTemplateMultiIc
import search.resources.imageTemplateSingleIc
import search.resources.imageTemplateXIc
import compose.search.platform.SearchCoverImage
import compose.search.platform.TryNowButton
import kotlinx.serialization.encodeToString
import org.jetbrains.compose.resources.painterResource

/**
 * Tracks the re-create event first, so it is recorded even when the item has no generate asset and
 * the early return skips the rest. With an asset, it wraps the asset in ReCreateVideoParams tagged
 * with page "search", serializes that as a reCreateVideo NativeCall, and passes the JSON string to
 * the bridge.
 */
private fun onReCreateVideo(
    searchResultItem: SearchResultItem,
    source: SearchTracker.Source?,
    indexInList: Int,
    searchQuery: String?,
    searchExtra: SearchCategory?,
    xbridgeImpl: XBridgeImpl
) {
    // 搜索结果页-重新创作
    SearchTracker.trackReCreate(
        searchResultItem.bean,
        source,
        indexInList,
        searchQuery,
        searchExtra
    )
    val videoAssetBean = searchResultItem.bean.generateAssetBean ?: return
    val reCreateVideoParams = ReCreateVideoParams(
        videoAsset = videoAssetBean,
        eventParams = EventParams(page = "search"),
    )
    val jsonStr = json.encodeToString(
        NativeCall(
            methodName = "reCreateVideo",
            parameters = reCreateVideoParams,
        )
    )
    // The message is passed as a lambda, so DebugLogger decides whether the string is built. It
    // logs only whether model parameters exist, not their content.
    DebugLogger.log(tag = "SearchListView") {
        "try reCreate, id=${videoAssetBean.id}, agentTemplateID=${videoAssetBean.templateID}, generatorType=${videoAssetBean.type}, hasModelParam=${videoAssetBean.modelParameterValue != null}"
    }
    xbridgeImpl.bridge.callNative(jsonStr)
}


/**
 * Draws one result card: a cover box with optional template and rank badges, a title with
 * highlighted segments, and a row holding the type label and a try button. Tapping the card tracks
 * a click and opens the detail page through the bridge; the try button re-creates the video
 * instead.
 */
@Composable
fun SearchCardView(
    query: String? = "",
    item: SearchResultItem,
    ratio: Float = 1f,
    source: SearchTracker.Source? = SearchTracker.Source.SEARCH_RESULT,
    indexInList: Int = 0,
    searchExtra: SearchCategory? = null,
) {
    // The bridge holder is read during composition and captured by both click handlers below,
    // which run later, outside composition.
    val xbridgeImpl = ComposeStateHolder.state.current
    // fillMaxWidth() takes the full width the parent allows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.Color_Surface_Light)
            .clickable(onClick = {
                val id = item.bean.generateAssetBean?.id
                // 搜索结果-视频
                SearchTracker.trackResultClick(
                    searchResultItem = item.bean,
                    source = source,
                    indexInList = indexInList,
                    searchTerm = query,
                    searchExtra = searchExtra,
                )
                val scheme = if (AppContext.config.isOverseas) "videoapp" else "videoappcn"
                val path = "detail?videoId=${id}&parentPage=search"
                val jsonStr = json.encodeToString(
                    NativeCall(
                        methodName = "jumpPage",
                        parameters = JumpPageParam("$scheme://$path")
                    )
                )
                xbridgeImpl.bridge.callNative(jsonStr)
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // aspectRatio makes the cover height follow the card width. For example, a ratio of 0.5625
        // on a 180dp-wide card gives a 320dp-tall cover. The clip rounds the corners of the
        // cropped image.
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio = ratio)
            .clip(RoundedCornerShape(12.dp))
            .background(ColorPalette.Color_Surface_Light)) {
            // The image model is the item's text field. Crop fills the whole box and trims
            // whatever overflows the ratio.
            SearchCoverImage(
                model = item.text,
                contentDescription = "video cover",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Template badge: a position above 1 picks the multi icon plus an x icon and the
            // number, so position 3 shows multi, x, 3. A position of 1 or less shows only the
            // single icon.
            if (item.isImageTemplate) {
                Row(
                    modifier = Modifier.padding(start = 6.dp, top = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(
                            if (item.position > 1) SearchResources.DrawableAccessor.imageTemplateMultiIc
                            else SearchResources.DrawableAccessor.imageTemplateSingleIc
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    if (item.position > 1) {
                        Image(
                            painter = painterResource(SearchResources.DrawableAccessor.imageTemplateXIc),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp),
                        )
                        BasicText(
                            text = item.position.toString(),
                            style = TextStyle(
                                color = ColorPalette.Color_Gray_Light,
                                fontSize = 10.sp,
                                fontWeight = FontWeight(500),
                            ),
                        )
                    }
                }
            }
            // The rank label appears only for top-three items that have a rank, pinned to the
            // top-right corner. Rank 1 sits 4dp from the corner and other ranks sit 6dp from it.
            if (item.inTopThree && item.rank != null) {
                LabelTagView(
                    item.rank,
                    Modifier
                        .padding(
                            top = (if (item.rank == 1) 4 else 6).dp,
                            end = (if (item.rank == 1) 4 else 6).dp,
                        )
                        .align(Alignment.TopEnd),
                )
            }
        }

        BasicText(
            text = buildAnnotatedString {
                // Each segment adds one run to the title, and enabled segments take the brand
                // color. A segment with a null query adds nothing.
                item.segments.forEach { segment ->
                    if (segment.enabled) {
                        withStyle(SpanStyle(color = ColorPalette.Color_Brand)) {
                            append(segment.query.orEmpty())
                        }
                    } else {
                        append(segment.query.orEmpty())
                    }
                }
            },
            modifier = Modifier.padding(start = 4.dp, top = 6.dp, end = 4.dp, bottom = 2.dp),
            style = TextStyle(
                color = ColorPalette.Color_Gray_Dark,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                letterSpacing = 0.24.sp,
                lineHeight = 20.sp,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label only the space the button leaves, so a long label
            // ellipsizes on one line instead of pushing the button out of the row.
            BasicText(
                text = item.typeLabel,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = ColorPalette.Color_Gray_Light,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    letterSpacing = 0.11.sp,
                    lineHeight = 16.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The button passes the same tracking context the card click uses (source, index,
            // query, category) on to onReCreateVideo.
            TryNowButton(
                text = StringResourcesFactory.create().getString("template_btn_try_it"),
                onClick = {
                    onReCreateVideo(item, source, indexInList, query, searchExtra, xbridgeImpl)
                },
            )
        }
    }
    // Keyed on item, so the show event fires when the card enters composition and again only if a
    // different item is bound; a changed index or query alone does not fire it again. A card
    // scrolled out of the grid and back is composed anew, so it fires again.
    LaunchedEffect(item) {
        // 曝光
        SearchTracker.trackResultShow(
            searchResultItem = item.bean,
            source = source,
            indexInList = indexInList,
            searchTerm = query,
            searchExtra = searchExtra,
        )
    }
}

@Preview(widthDp = 200)
@Composable
private fun SearchCardViewPreview() {
    // Preview data sets only an asset id, a cover URL and one label; all other fields keep their
    // defaults.
    SearchCardView(
        query = "",
        item = SearchResultItem(
            bean = FeedItemBean(
                generateAssetBean = GenerateAssetBean2(
                    id = "123",
                    coverURL = "https://img.example/large/cover.jpg"
                ),
                labelInfoList = listOf(LabelInfo2(3)),
            ),
        ),
    )
}

/**
 * The caller supplies the items and the isLoading and hasMore flags. This view only reads them and
 * calls onLoadMore when the last visible index nears the end. header fills the first full-width
 * row, and itemExtra, when given, replaces the default card for every item.
 */
@Composable
fun SearchListView(
    query: String,
    itemList: List<SearchResultItem>,
    onLoadMore: () -> Unit,
    isLoading: Boolean,
    hasMore: Boolean,
    searchExtra: SearchCategory? = null,
    header: (@Composable () -> Unit)? = null,
    itemExtra: (@Composable (SearchResultItem, Float, Int) -> Unit)? = null,
) {

    // Reads itemList at the grid's item index. Missing asset dimensions count as 0: a missing
    // height yields a square ratio of 1, while a missing width alone yields the 0.5625 minimum.
    @Composable
    fun SearchListItemContent(indexInList: Int) {
        val item = itemList[indexInList]
        val ratio = calcCardAspectRatio(
            width = item.bean.generateAssetBean?.width ?: 0,
            height = item.bean.generateAssetBean?.height ?: 0
        )

        // itemExtra receives the item, its computed ratio and its index, so a custom card can size
        // itself the same way the default one does.
        if (itemExtra != null) {
            itemExtra(item, ratio, indexInList)
        } else {
            SearchCardView(
                query = query,
                item = item,
                ratio = ratio,
                source = SearchTracker.Source.SEARCH_RESULT,
                indexInList = indexInList,
                searchExtra = searchExtra,
            )
        }

    }

    val state = rememberLazyStaggeredGridState()
    // The effect restarts whenever the list or the loading flag changes, so the collector always
    // holds current values. On restart, snapshotFlow emits the current last index at once, so if
    // loading ends while the user is still within the last three items, another page is requested
    // right away. Grid indices also count the header row, so with a header they run one ahead of
    // itemList positions.
    LaunchedEffect(state, itemList, isLoading) {
        snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(SearchListLoadMoreCollector(itemList, isLoading, onLoadMore))
    }

    // Two fixed columns, with each item placed in whichever column currently ends higher. The top
    // padding applies only when there is no header.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        state = state,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = (if (header != null) 0 else 8).dp),
        contentPadding = PaddingValues(horizontal = 8.dp),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (header != null) {
            item(
                span = StaggeredGridItemSpan.FullLine,
                content = {
                    Box(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        content = { header() }
                    )
                }
            )
        }

        // Items are added by count, with no keys, so each entry is identified by its position and
        // reads itemList at that index.
        items(itemList.size) { index ->
            SearchListItemContent(
                indexInList = index
            )
        }
        // At most one footer shows: the loading row while a page loads, otherwise the end row once
        // hasMore is false. When more results remain and nothing is loading, there is no footer.
        if (isLoading) {
            item(
                span = StaggeredGridItemSpan.FullLine,
                content = { CommonLoadMoreView() }
            )
        } else if (!hasMore) {
            item(
                span = StaggeredGridItemSpan.FullLine,
                content = { CommonEndView() }
            )
        }
    }
}

@Preview
@Composable
fun CommonEndView() {
    // The localized end text is wrapped in dashes and centered across the full width.
    Text(
        text = "- ${Strings.getString("feed_end_tips")} -",
        modifier = Modifier
            .padding(vertical = 32.dp)
            .fillMaxWidth(),
        style = TextStyle(
            color = ColorPalette.Color_Gray_Mid,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            letterSpacing = 0.12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
        ),
    )
}

@Preview
@Composable
fun CommonLoadMoreView() {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 36dp here replaces the 40dp default of CommonLoadingImage.
        CommonLoadingImage(modifier = Modifier.size(36.dp))
        Text(
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            text = Strings.getString("loading"),
            color = ColorPalette.Color_Gray_Dark,
            fontSize = 14.sp,
        )
    }
}

@Composable
fun CommonLoadingImage(modifier: Modifier = Modifier.size(40.dp)) {
    // Spins one full turn per second at constant speed. Restart jumps from 360 back to 0, which
    // looks seamless because both angles show the same pose.
    val infiniteTransition = rememberInfiniteTransition(label = "loading-anim")
    val rotationZ = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "loading-rotation"
    )
    Image(
        painter = painterResource(Res.drawable.commonLoading),
        contentDescription = "Loading",
        modifier = modifier.graphicsLayer {
            // The animated value is read inside the graphicsLayer block, so each frame updates
            // only the layer rather than recomposing the Image.
            this.rotationZ = rotationZ.value
        },
        contentScale = ContentScale.Fit
    )
}

@Preview
@Composable
fun CommonLoadingView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Centers a single spinner in all the space the parent gives, for a full-area loading
        // state.
        CommonLoadingImage(modifier = Modifier.size(40.dp))
    }
}

/**
 *
 * 计算卡片短边根据长边适配的宽高比，以兼容过窄/过宽的图片
 */
private fun calcCardAspectRatio(
    width: Int,
    height: Int,
): Float {
    // Clamps width/height to the range 9/16 to 16/9. For 1920x1080 the ratio 1.78 equals the limit
    // and stays as is; 3000x1000 gives 3 and is cut to 1.78; 1000x3000 gives 0.33 and is raised to
    // 0.5625.
    val aspectRatioWideRestriction = 16 / 9f
    // A zero or negative height would make the division below give an infinite or meaningless
    // ratio, so such assets get a square card.
    if (height <= 0) {
        return 1.0f
    }
    // Multiplying by 1.0f forces float division. Plain Int division would drop the fraction, for
    // example 1080/1920 would give 0.
    val ratio = (width * 1.0f) / height
    return if (ratio > aspectRatioWideRestriction) {
        aspectRatioWideRestriction
    } else if (ratio < (1 / aspectRatioWideRestriction)) {
        1 / aspectRatioWideRestriction
    } else {
        ratio
    }
}
