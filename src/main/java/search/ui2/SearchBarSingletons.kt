package search.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/**
 * 单例函数宿主，用于缓存部分lambda表达式以避免重复创建
 */
object SearchBarSingletons {
    /**
     * AnimatedContent 的 content 参数
     * 用于显示和切换占位符文本
     */
    val getPlaceholderContent: @Composable AnimatedContentScope.(String) -> Unit = { placeholder ->
        BasicText(
            text = placeholder,
            style = TextStyle(
                color = ColorPalette.Color_Text_Placeholder,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Start
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
