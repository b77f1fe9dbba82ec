/*
 * Border setters, each taking a ValueConverter that receives a StyleContext and a base value.
 * Start and end use StartValue and EndValue; radius, width and the four sides use Float.
 */
package ui.style;

import org.jetbrains.annotations.NotNull;

import ui.values.EndValue;
import ui.values.StartValue;

public interface BorderScope extends BaseScope {
    void setBorderStart(@NotNull ValueConverter<StartValue> converter);
    void setBorderEnd(@NotNull ValueConverter<EndValue> converter);
    void setBorderRadius(@NotNull ValueConverter<Float> converter);
    void setBorderWidth(@NotNull ValueConverter<Float> converter);
    void setBorderTop(@NotNull ValueConverter<Float> converter);
    void setBorderBottom(@NotNull ValueConverter<Float> converter);
    void setBorderLeft(@NotNull ValueConverter<Float> converter);
    void setBorderRight(@NotNull ValueConverter<Float> converter);
}
