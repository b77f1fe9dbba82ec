package ui.style;

import androidx.compose.ui.graphics.O0_2;
import androidx.compose.ui.graphics.P0_2;
import androidx.compose.ui.graphics.u0_2;

import kotlin.jvm.functions.Function2;

import ui.context.StyleContext;
import ui.values.LayoutInput;

public interface AnimationSpecs extends StyleBuilder {
    @hw.l_2
    Function2<StyleContext, LayoutInput, LayoutResult> getLayoutSpec();
    @hw.l_2
    ValueConverter<Boolean> getVisibilitySpec();
    @hw.l_2
    ValueConverter<P0_2> getColorSpec();
    @hw.l_2
    ValueConverter<u0_2> getSpacingSpec();
    @hw.l_2
    ValueConverter<Float> getSizeSpec();
    @hw.l_2
    ValueConverter<O0_2> getWeightSpec();
}
