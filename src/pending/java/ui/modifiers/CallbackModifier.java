/*
 * Modifier that forwards each focus event to a stored callback and is compared by callback
 * identity.
 */
package ui.modifiers;

import androidx.compose.runtime.O3_2;
import androidx.compose.ui.platform.P0_2;
import androidx.compose.ui.platform.Q0_2;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@O3_2
public final class CallbackModifier extends Q0_2 implements FocusEventModifier {
  @NotNull
  public final Function1<ValueReader, Unit> callback;

  public CallbackModifier(@NotNull Function1<? super ValueReader, Unit> callback,
      @NotNull Function1<? super P0_2, Unit> inspectorInfo) {
    super(inspectorInfo);
    // The cast only narrows the declared parameter type; a function accepting any supertype of
    // ValueReader also accepts a ValueReader.
    this.callback = (Function1<ValueReader, Unit>) callback;
  }

  @Override
  public void onFocusEvent(@NotNull ValueReader focusState) {
    this.callback.invoke(focusState);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // Equality uses the callback's reference identity, so two modifiers built from separate but
    // equivalent lambdas are unequal. hashCode agrees because identical callbacks share a hash.
    return other instanceof CallbackModifier && ((CallbackModifier)other).callback == this.callback;
  }

  @NotNull
  public final Function1<ValueReader, Unit> getCallback() {
    return this.callback;
  }

  @Override
  public int hashCode() {
    return this.callback.hashCode();
  }
}
