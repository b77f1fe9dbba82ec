/*
 * Adds getters to StyleBuilder. getLayoutSpec returns a function from StyleContext and LayoutInput
 * to LayoutResult, the same shape setLayoutBlock accepts. The other getters return ValueConverters
 * for Boolean, Float and three graphics value types.
 */
package ui.style;

import androidx.compose.ui.graphics.O0_2;
import androidx.compose.ui.graphics.P0_2;
import androidx.compose.ui.graphics.u0_2;

import kotlin.jvm.functions.Function2;

import ui.context.StyleContext;
import ui.values.LayoutInput;

public interface AnimationSpecs extends StyleBuilder {
    @org.jetbrains.annotations.NotNull
    Function2<StyleContext, LayoutInput, LayoutResult> getLayoutSpec();
    @org.jetbrains.annotations.NotNull
    ValueConverter<Boolean> getVisibilitySpec();
    @org.jetbrains.annotations.NotNull
    ValueConverter<P0_2> getColorSpec();
    @org.jetbrains.annotations.NotNull
    ValueConverter<u0_2> getSpacingSpec();
    @org.jetbrains.annotations.NotNull
    ValueConverter<Float> getSizeSpec();
    @org.jetbrains.annotations.NotNull
    ValueConverter<O0_2> getWeightSpec();
}
