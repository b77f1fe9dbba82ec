/*
 * The enabled state is supplied as a ValueConverter of Boolean.
 */
package ui.style;

import org.jetbrains.annotations.NotNull;

public interface BaseScope {
    void setEnabled(@NotNull ValueConverter<Boolean> converter);
}
