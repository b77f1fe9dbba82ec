/*
 * convert maps a StyleContext and a base T to a T.
 */
package ui.style;

import org.jetbrains.annotations.NotNull;

import ui.context.StyleContext;

public interface ValueConverter<T> {
    T convert(@NotNull StyleContext density, T base);
}
