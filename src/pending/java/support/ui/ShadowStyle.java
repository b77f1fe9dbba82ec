/*
 * Declares resolveColor, which maps a B_2 scope, a long value and an f_2 source to a long, and
 * redeclares equals and hashCode. FACTORY is the shared Factory singleton, whose create always
 * builds a ShadowStyleImpl from three longs.
 */
package support.ui;

import h0.B_2;

import org.jetbrains.annotations.NotNull;

import p1.f_2;

public interface ShadowStyle {
   @NotNull
   ShadowStyle.Factory FACTORY = ShadowStyle.Factory.INSTANCE;

   long resolveColor(@NotNull B_2 scope, long value, @NotNull f_2 source);

   @Override
   boolean equals(@org.jetbrains.annotations.NotNull Object other);

   @Override
   int hashCode();

   final class Factory {
      public static final ShadowStyle.Factory INSTANCE = new ShadowStyle.Factory();

      // Replaces each argument whose bit is set in mask with its default.
      public static ShadowStyle createWithDefaults(ShadowStyle.Factory factory, long shadowDp, long blurDp, long colorAlpha, int mask, Object marker) {
         // For example, mask 5 sets bits 1 and 4, so shadowDp becomes Spacing's small value (12
         // sp), blurDp is kept, and colorAlpha becomes E1.B_2.k(0.25); mask 0 keeps all three.
         return factory.create((mask & 1) != 0 ? Spacing.INSTANCE.getSmallSpacing() : shadowDp,
            (mask & 2) != 0 ? Spacing.INSTANCE.getLargeSpacing() : blurDp,
            (mask & 4) != 0 ? E1.B_2.k(0.25) : colorAlpha);
      }

      @NotNull
      public final ShadowStyle create(long shadowDp, long blurDp, long colorAlpha) {
         return new ShadowStyleImpl(shadowDp, blurDp, colorAlpha, null);
      }
   }
}
