/*
 * Exposes one getter whose result, of type E_2, may be null.
 */
package app.callbacks2;

import androidx.transition.E_2;

import androidx.annotation.Nullable;

public interface TransitionSource {
  @Nullable
  E_2 getTransition();
}
