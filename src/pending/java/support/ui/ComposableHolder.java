/*
 * Holds a W_2 source and a content function taking a String, an I_2 and an Integer; both are fixed
 * at construction and returned by plain getters.
 */
package support.ui;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.X0_2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import p1.W_2;

@X0_2
public final class ComposableHolder {
   public static final int $stable = 0;
   @NotNull
   public final W_2 source;
   @NotNull
   public final Ws.n_2<String, I_2, Integer, Unit> content;

   public ComposableHolder(@NotNull W_2 source, @NotNull Ws.n_2<? super String, ? super I_2, ? super Integer, Unit> content) {
      this.source = source;
      // Unchecked cast from the wildcard parameter type to the exact one, so getContent can return
      // it without wildcards; nothing is checked at runtime.
      this.content = (Ws.n_2<String, I_2, Integer, Unit>)content;
   }

   @NotNull
   public final Ws.n_2<String, I_2, Integer, Unit> getContent() {
      return this.content;
   }

   @NotNull
   public final W_2 getSource() {
      return this.source;
   }
}
