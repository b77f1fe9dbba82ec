/*
 * ModifierLocal whose default comes from the given producer, passing null as the superclass's
 * second argument.
 */
package ui.modifiers;

import androidx.compose.runtime.O3_2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@O3_2
public final class ComputedValue<T> extends ModifierLocal<T> {
  public static final int STABLE_BITS = 0;

  public ComputedValue(@NotNull Function0<? extends T> defaultValueProducer) {
    super(defaultValueProducer, null);
  }
}
