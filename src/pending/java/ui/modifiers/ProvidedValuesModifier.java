/*
 * Node that holds values keyed by ModifierLocal, seeded from constructor pairs and readable,
 * checkable and overwritable afterwards.
 */
package ui.modifiers;

import androidx.compose.runtime.internal.StabilityInferred;

import maps.ValueMap;

import androidx.compose.runtime.A3_2;

import kotlin.Pair;
import kotlin.collections.n0_2;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ProvidedValuesModifier extends ProvidedValueNode {
  public static final int STABLE_BITS = 0;
  @NotNull
  public final ValueMap<ModifierLocal<?>, Object> providedValues;

  public ProvidedValuesModifier(@NotNull Pair<? extends ModifierLocal<?>, ?> pair,
      @NotNull Pair<? extends ModifierLocal<?>, ?>... otherPairs) {
    super(null);
    this.providedValues = A3_2.i();
    // The leading pair goes in before the others, so another pair with the same key is written
    // after it.
    this.providedValues.put(pair.e(), pair.f());
    this.providedValues.putAll(n0_2.H0(otherPairs));
  }

  @Override
  public boolean hasProvidedValue(@NotNull ModifierLocal<?> key) {
    return this.providedValues.containsKey(key);
  }

  @Override
  @Nullable
  public <T> T getProvidedValue(@NotNull ModifierLocal<T> key) {
    // Unchecked cast: setProvidedValue is typed, but constructor pairs are not, so a mismatched
    // value surfaces as a ClassCastException where the caller uses it.
    return (T) this.providedValues.get(key);
  }

  @Override
  public <T> void setProvidedValue(@NotNull ModifierLocal<T> key, T value) {
    this.providedValues.put(key, value);
  }
}
