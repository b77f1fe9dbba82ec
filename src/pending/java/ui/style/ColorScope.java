/*
 * Color setters: start takes a StartValue converter, end an EndValue converter and alpha a Float
 * converter.
 */
package ui.style;

import org.jetbrains.annotations.NotNull;

import ui.values.EndValue;
import ui.values.StartValue;

public interface ColorScope extends BaseScope {
    void setColorEnd(@NotNull ValueConverter<EndValue> converter);
    void setColorStart(@NotNull ValueConverter<StartValue> converter);
    void setColorAlpha(@NotNull ValueConverter<Float> converter);
}
