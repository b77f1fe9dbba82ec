/*
 * A state counts as empty when it is null or when d, a, b and c all return null; isEmptyState only
 * delegates.
 */
package support.ui;

public final class EmptyChecksKt {
   public static final boolean isEmptyState(p1.N1_2 state) {
      return hasNoContent(state);
   }

   public static final boolean hasNoContent(p1.N1_2 state) {
      return state == null
         || state.d() == null
            && state.a() == null
            && state.b() == null
            && state.c() == null;
   }
}
