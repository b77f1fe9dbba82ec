/*
 * Shows the presets of one tag as a paged list and, for the "self" tag, a tappable empty state.
 * PresetListContent reads the preset view model from LocalPresetViewModel, reports the tag view
 * once per tag value, and has the view model load each page. The tag's tab count is used as the
 * list key. UserPresetEmptyView turns a string resource into styled text with parseEmTags. Taps on
 * its first or second emphasized span either switch to tab 0 or enter custom config mode on the
 * same view model.
 */
package creator.preset.list

import app.compose2.PageNumPagingList
import app.creator.preset.LocalPresetViewModel
import app.creator.preset.TabConfig
import app.media.model.PresetInfo
import app.media.model.PresetTagInfo
import app.ui.popup.PresetItemCard
import app.ui.popup.PopupMenuItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

@Composable
fun PresetListContent(
    tag: PresetTagInfo,
    memuListProvider: (PresetInfo) -> List<PopupMenuItem>
) {
    val viewmodel = LocalPresetViewModel.current
    // A null typeValue falls back to the empty string here and in every later view model call.
    val currentTabCount by viewmodel.getTabCount(tag.typeValue ?: "").observeAsState()
    // Keyed on typeValue, so the view event is posted when the content enters composition and
    // again whenever the tag value changes, not on every recomposition.
    DisposableEffect(tag.typeValue) {
        viewmodel.postTagViewEvent(tag.typeValue ?: "")
        // Nothing needs undoing when the effect leaves, so the result's dispose does nothing.
        EmptyDisposable()
    }
    // The observed tab count is passed as the list key, so a change in that count gives the list a
    // new key.
    PageNumPagingList<PresetInfo>(
        modifier = Modifier.fillMaxSize(),
        key = currentTabCount,
        onLoadPage = { isRefresh, page ->
            return@PageNumPagingList viewmodel.fetchPresetList(tag.typeValue ?: "", page)
        },
        itemMapper = {
            if (it is PresetInfo) {
                // Only PresetInfo items pass through; any other item type is mapped to null.
                it
            } else {
                null
            }
        },
        itemContent = { preset: PresetInfo, selected: Boolean ->
            PresetItemCard(
                item = preset,
                onClick = {
                    viewmodel.setPresetForInsert(it)
                },
                memuListProvider = memuListProvider,
            )
        },
        emptyContent = if (tag.typeValue == "self") {
            { UserPresetEmptyView() }
        } else {
            // Tags other than "self" pass no empty view.
            null
        },
        itemKey = { item: PresetInfo ->
            item.presetId ?: ""
        },
    )
}

@Composable
fun UserPresetEmptyView() {
    val viewmodel = LocalPresetViewModel.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 1f spacer above and the 2f spacer below split the free height one to two, so the
        // image and text sit above the vertical centre.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.common_no_content_ic),
            contentDescription = "No content",
            modifier = Modifier
                .size(90.dp)
                .padding(16.dp),
            contentScale = ContentScale.Fit
        )
        // text_01 colours the emphasized spans, while text_03 is the base colour of the rest of
        // the text.
        val tag1Color = colorResource(id = R.color.text_01)
        val tag2Color = colorResource(id = R.color.text_03)
        val annotatedText = parseEmTags(ResourceUtils.getString(R.string.my_preset_empty_data), tag1Color)
        ClickableText(
            text = annotatedText,
            style = TextStyle(
                color = tag2Color,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                letterSpacing = 0.28.sp,
                lineHeight = 22.sp,
                textAlign = TextAlign.Center
            ),
            onClick = { offset ->
                annotatedText.getStringAnnotations(tag = "em_0", start = offset, end = offset)
                    .firstOrNull()?.let {
                        // A tap inside the first emphasized span switches to tab index 0, and the
                        // return ends the handler so the second check is skipped.
                        viewmodel.switchTabByIndex(0)
                        return@ClickableText
                    }
                annotatedText.getStringAnnotations(tag = "em_1", start = offset, end = offset)
                    .firstOrNull()?.let {
                        // A tap inside the second emphasized span sets custom config mode with a
                        // null argument; taps outside both spans do nothing.
                        viewmodel.setMode(TabConfig.CustomConfig(null))
                        return@ClickableText
                    }
            }
        )
        Spacer(modifier = Modifier.weight(2f))
    }
}

/**
 * For "Go <em>A</em> or <em>B</em>", the result is "Go A or B" with A tagged em_0 and B tagged
 * em_1, both drawn in the given colour. Any third tag stays as raw text.
 */
@Composable
fun parseEmTags(text: String, color: Color): AnnotatedString {
    // 匹配 <em></em> 标签的正则表达式
    val regex = "<em>(.*?)</em>".toRegex()
    // Marks the first character of the source not yet copied into the builder.
    var lastIndex = 0
    val builder = AnnotatedString.Builder()
    // 最多处理前两个 <em> 标签
    regex.findAll(text).take(2).toList().forEachIndexed { index, matchResult ->
        // 获取标签内的文本
        val content = matchResult.groupValues[1]
        // 添加标签前的文本
        if (matchResult.range.first > lastIndex) {
            builder.append(text.substring(lastIndex, matchResult.range.first))
        }
        // 为 <em> 标签内的文本添加标注和样式
        builder.pushStringAnnotation(tag = "em_$index", annotation = "em_$index")
        builder.withStyle(style = SpanStyle(color = color)) {
            append(content)
        }
        builder.pop()
        // 更新 lastIndex 为标签结束后的位置
        lastIndex = matchResult.range.last + 1
    }
    // 添加剩余的文本（如果有）
    if (lastIndex < text.length) {
        // This also copies any later <em> tags unchanged, because only the first two matches were
        // processed.
        builder.append(text.substring(lastIndex))
    }
    return builder.toAnnotatedString()
}
