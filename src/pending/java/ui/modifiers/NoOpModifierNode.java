/*
 * ProvidedValueNode that provides no values and passes null to its parent constructor, with a
 * shared INSTANCE for reuse; setProvidedValue goes through rejectProvidedValue, so the read and
 * write paths fail the same way.
 */
package ui.modifiers;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class NoOpModifierNode extends ProvidedValueNode {
  public static final int STABLE_BITS = 0;
  /**
   * One shared node for callers that need an empty provider, though the public constructor still
   * allows more.
   */
  @NotNull
  public static final NoOpModifierNode INSTANCE = new NoOpModifierNode();

  /**
   * Every key reports absent, and reading or writing any key throws IllegalStateException.
   */
  @Override
  public boolean hasProvidedValue(@NotNull ModifierLocal<?> key) {
    return false;
  }

  @Override
  public <T> T getProvidedValue(@NotNull ModifierLocal<T> key) {
    throw new IllegalStateException("");
  }

  @Override
  public void setProvidedValue(ModifierLocal key, Object value) {
    rejectProvidedValue(key, value);
  }

  /**
   * Declared to return Void because it never completes normally: each call throws before
   * returning.
   */
  @NotNull
  public <T> Void rejectProvidedValue(@NotNull ModifierLocal<T> key, T value) {
    throw new IllegalStateException("");
  }

  public NoOpModifierNode() {
    super(null);
  }
}
