/*
 * Font size takes a Float converter, and weight, line height and letter spacing take converters of
 * graphics value types. setLayoutBlock takes a function from StyleContext and LayoutInput to
 * LayoutResult.
 */
package ui.style;

import androidx.compose.ui.graphics.O0_2;
import androidx.compose.ui.graphics.P0_2;
import androidx.compose.ui.graphics.u0_2;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ui.context.StyleContext;
import ui.values.LayoutInput;

public interface StyleBuilder extends BaseScope{
    void setFontSize(@NotNull ValueConverter<Float> converter);
    void setFontWeight(@NotNull ValueConverter<P0_2> converter);
    void setLineHeight(@NotNull ValueConverter<u0_2> converter);
    void setLetterSpacing(@NotNull ValueConverter<O0_2> converter);
    void setLayoutBlock(@NotNull Function2<? super StyleContext, ? super LayoutInput, ? extends LayoutResult> block);
}
