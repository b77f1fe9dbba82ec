/*
 * Start and end shape setters taking StartValue and EndValue converters.
 */
package ui.style;

import org.jetbrains.annotations.NotNull;

import ui.values.EndValue;
import ui.values.StartValue;

public interface ShapeScope extends BaseScope {
    void setShapeStart(@NotNull ValueConverter<StartValue> converter);
    void setShapeEnd(@NotNull ValueConverter<EndValue> converter);
}
