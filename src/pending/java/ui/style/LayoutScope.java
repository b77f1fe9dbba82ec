/*
 * Width, height, x and y take Float converters, end takes EndValue and start takes i1_2. The
 * interface does not extend BaseScope, so it has no enabled setter.
 */
package ui.style;

import androidx.compose.ui.layout.i1_2;

import org.jetbrains.annotations.NotNull;

import ui.values.EndValue;

public interface LayoutScope {
    void setLayoutWidth(@NotNull ValueConverter<Float> converter);
    void setLayoutHeight(@NotNull ValueConverter<Float> converter);
    void setLayoutStart(@NotNull ValueConverter<i1_2> converter);
    void setLayoutEnd(@NotNull ValueConverter<EndValue> converter);
    void setLayoutX(@NotNull ValueConverter<Float> converter);
    void setLayoutY(@NotNull ValueConverter<Float> converter);
}
