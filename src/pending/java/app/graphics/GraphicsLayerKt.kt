/*
 * Draws a GraphicsLayer into the current DrawScope and copies a Compose Outline onto a layer's
 * outline.
 */
package app.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.DrawScope

internal const val DefaultElevation = 8f


internal fun DrawScope.applySize(layer: GraphicsLayer) {
    // 在当前画布上绘制 layer，并传入当前绘制上下文的图层
    layer.draw(drawContext.canvas, drawContext.graphicsLayer)
}

internal fun applyShape(layer: GraphicsLayer, shape: Outline) {
    // 按轮廓类型设置 layer 的轮廓
    when (shape) {
        is Outline.Rectangle -> {
            val r = shape.rect
            // Converts the edges to an origin plus a size. For example, left 10, top 20, right 110
            // and bottom 70 give offset (10, 20) and size 100×50.
            layer.setRectOutline(Offset(r.left, r.top), Size(r.right - r.left, r.bottom - r.top))
        }
        is Outline.Generic -> {
            layer.setPathOutline(shape.path)
        }
        is Outline.Rounded -> {
            // 有圆角矩形路径时用路径，否则用左上角圆角半径设置圆角矩形
            val path = shape.roundRectPath
            // Compose sets roundRectPath only when the corners differ. Otherwise one radius fits
            // every corner, so the top-left x radius is enough.
            if (path != null) {
                layer.setPathOutline(path)
            } else {
                val rr = shape.roundRect
                layer.setRoundRectOutline(
                    Offset(rr.left, rr.top),
                    Size(rr.width, rr.height),
                    rr.topLeftCornerRadius.x
                )
            }
        }
    }
}
