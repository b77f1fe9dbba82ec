/*
 * Reads the current value for a given ModifierLocal key.
 */
package ui.modifiers;

import org.jetbrains.annotations.NotNull;

public interface ValueReader {
  <T> T readValue(@NotNull ModifierLocal<T> key);
}
