package app.creator.util

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Px
import com.pelneren.moss.common.ui.tabs.TabLayout
import com.pelneren.moss.common.util.ResourceUtils
import app.common3.dpToPxRounded

/**
 * 设置圆角选中指示线
 *
 * @param color 颜色值
 * @param height 高度（像素），默认为 2dp
 * @param cornerRadius 圆角半径，默认为较大值（100dp）
 * @param insetStart 左侧缩进，默认为 4dp
 * @param insetEnd 右侧缩进，默认为 4dp
 */
fun TabLayout.setTabIndicator(
    @ColorInt color: Int,
    @Px height: Int = dpToPxRounded(2f),
    cornerRadius: Float = dpToPxRounded(100f).toFloat(),
    @Px insetStart: Int = dpToPxRounded(4f),
    @Px insetEnd: Int = dpToPxRounded(4f)
) {
    // 设置选中状态指示器的高度
    setSelectedTabIndicatorHeight(height)

    // 创建圆角指示器 Drawable
    val drawable = SolidIndicatorDrawable.builder()
        .color(color)
        .height(height)
        .cornerRadius(cornerRadius)
        .insets(insetStart, insetEnd)
        .build()

    // 设置该 Drawable 作为选中状态的指示器
    setSelectedTabIndicator(drawable)
}

/**
 * 设置圆角选中指示线（扩展函数重载）
 * 支持颜色资源 ID
 *
 * @param color 颜色资源 ID
 * @param height 高度（像素），默认为 2dp
 * @param cornerRadius 圆角半径，默认为较大值（100dp）
 * @param insetStart 左侧缩进，默认为 4dp
 * @param insetEnd 右侧缩进，默认为 4dp
 */
inline fun TabLayout.setTabIndicatorByResource(
    @ColorRes color: Int,
    @Px height: Int = dpToPxRounded(2f),
    cornerRadius: Float = dpToPxRounded(100f).toFloat(),
    @Px insetStart: Int = dpToPxRounded(4f),
    @Px insetEnd: Int = dpToPxRounded(4f)
) {
    // The color resource ID is resolved to a packed color here. setTabIndicator expects a color
    // value, not a resource ID. The defaults match setTabIndicator's: 2dp height, 100dp radius and
    // 4dp insets on each side. They are converted to pixels at call time.
    setTabIndicator(
        color = ResourceUtils.getColorCompat(color),
        height = height,
        cornerRadius = cornerRadius,
        insetStart = insetStart,
        insetEnd = insetEnd
    )
}
