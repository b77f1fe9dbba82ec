/*
 * Holds one process-wide debug flag in a static field. The accessors on the singleton read and
 * write that same static, so every instance shares it.
 */
package app.coroutine;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

@PublishedApi
public final class DebugToggle {

   @NotNull
   public static final DebugToggle instance = new DebugToggle();
   public static boolean enabled;

   public final boolean isEnabled() {
      return enabled;
   }

   public final void setEnabled(boolean enabled) {
      DebugToggle.enabled = enabled;
   }
}
