/*
 * Static helper that wraps a default producer in a new ComputedValue.
 */
package ui.modifiers;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ComputedValueFactory {
  @NotNull
  public static final <T> ComputedValue<T> createComputedValue(@NotNull Function0<? extends T> defaultValueProducer) {
    return new ComputedValue<T>(defaultValueProducer);
  }
}
