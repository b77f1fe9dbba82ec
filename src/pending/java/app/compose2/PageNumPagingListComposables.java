/*
 * Holds one cached composable lambda, registered under a fixed key, whose body draws nothing. When
 * Compose decides it must run, the body only opens and closes a trace section. Otherwise it skips
 * its group and keeps the previous output. The single INSTANCE is created in the static
 * initializer, and the getter returns the shared static lambda.
 */
package app.compose2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class PageNumPagingListComposables {
   @NotNull
   public static final PageNumPagingListComposables INSTANCE;
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda$1032588948 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1032588948, false,
         (Function2<Composer, Integer, Unit>) ($composer, $changed) -> PageNumPagingListContent($composer, (int) $changed));

   @Composable
   public static final Unit PageNumPagingListContent(Composer $composer, int $changed) {
      // When shouldExecute returns false, the else branch calls skipToGroupEnd so that the group's
      // earlier output is reused.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         // Trace events are sent only while tracing is active, so the trace label is not used on a
         // normal run.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1032588948, $changed, -1, "com.pelneren.moss.common.util.compose.ComposableSingletons$PageNumPagingListKt.lambda$-1032588948.<anonymous> (PageNumPagingList.kt:48)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1032588948() {
      return lambda$1032588948;
   }

   static {
      PageNumPagingListComposables instance = new PageNumPagingListComposables();
      INSTANCE = instance;
   }
}
