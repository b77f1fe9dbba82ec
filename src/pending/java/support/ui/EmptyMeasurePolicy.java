/*
 * Stateless g_2 singleton whose a method ignores every measurable and passes the scope, c_2.p and
 * c_2.o of the constraints, and emptyBlock on to i0_2.O6.
 */
package support.ui;

import E1.c_2;

import androidx.compose.ui.layout.U0_2;
import androidx.compose.ui.layout.g0_2;
import androidx.compose.ui.layout.h0_2;
import androidx.compose.ui.layout.i0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class EmptyMeasurePolicy implements g0_2 {
   @NotNull
   public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();
   /**
    * Built once from a method reference, so each call to a reuses the same placement function
    * object.
    */
   @NotNull
   public static final Function1<U0_2.a_2, Unit> emptyBlock = EmptyMeasurePolicy::emptyPlacement;

   // Places nothing.
   public static final Unit emptyPlacement(U0_2.a_2 placementScope) {
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public h0_2 a(@NotNull i0_2 scope, @NotNull List<? extends androidx.compose.ui.layout.f0_2> measurables, long constraints) {
      // The measurables list is never read, so no child is measured here, and the block handed on
      // places nothing.
      return i0_2.O6(
         scope, c_2.p(constraints), c_2.o(constraints), null, emptyBlock, 4, null
      );
   }
}
