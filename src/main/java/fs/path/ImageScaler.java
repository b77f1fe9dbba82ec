/*
 * Shrinks a width and height to fit optional maximums while keeping the aspect ratio, and returns
 * the resulting pair.
 */
package fs.path;

import androidx.annotation.Nullable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

public final class ImageScaler {
  @NotNull
    public static final Pair<Integer, Integer> scaleToFit(int width, int height, @Nullable Integer maxWidth, @Nullable Integer maxHeight) {
      int finalWidth = width;
      int finalHeight = height;

      // 按宽度缩放
      if (maxWidth != null && finalWidth > maxWidth) {
        float ratio = (float) finalHeight / finalWidth;
        finalWidth = maxWidth;
        finalHeight = MathKt.roundToInt(finalWidth * ratio);
      }

      // 按高度缩放
      if (maxHeight != null && finalHeight > maxHeight) {
        float ratio = (float) finalWidth / finalHeight;
        finalHeight = maxHeight;
        finalWidth = MathKt.roundToInt(finalHeight * ratio);
      }

      return TuplesKt.to(finalWidth, finalHeight);
  }
}
