/*
 * Singleton exposing one k3_2 value, created once at class load from O0_2.b.a() and null, and
 * returned unchanged by getDefaultValue.
 */
package support.ui;

import androidx.compose.ui.graphics.O0_2;
import androidx.compose.ui.graphics.k3_2;

import org.jetbrains.annotations.NotNull;

public final class Defaults {
   @NotNull
   public static final Defaults INSTANCE = new Defaults();
   @NotNull
   public static final k3_2 defaultValue = new k3_2(O0_2.b.a(), null);

   @NotNull
   public final k3_2 getDefaultValue() {
      return defaultValue;
   }
}
