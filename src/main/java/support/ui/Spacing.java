/*
 * Singleton holding two fixed text sizes, 12 sp and 112 sp, built once at class load through
 * TextUnitKt.getSp and stored as long values; both getters return those shared static values
 * unchanged.
 */
package support.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Spacing {
   public static final int $stable = 0;
   @NotNull
   public static final Spacing INSTANCE = new Spacing();
   public static final long SmallSpacing = TextUnitKt.getSp(12);
   public static final long LargeSpacing = TextUnitKt.getSp(112);

   public final long getLargeSpacing() {
      return LargeSpacing;
   }

   public final long getSmallSpacing() {
      return SmallSpacing;
   }
}
