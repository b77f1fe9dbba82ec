/*
 * Holds three cached composable lambdas, each registered under its own fixed key that is also used
 * as its trace key. PagingListContent draws nothing. PagingListEmptyState draws
 * PagingListKt.DefaultLoadMoreIndicator. PagingListPlaceholder draws
 * PagingListKt.DefaultNoMoreContent. Every body follows the same steps: it runs only when
 * shouldExecute allows, it is wrapped in trace start and end events while tracing is active, and
 * otherwise it skips to the end of its group. The three getters return the static lambdas, and
 * INSTANCE is built in the static initializer.
 */
package app.compose2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class PagingListComposables {
   @NotNull
   public static final PagingListComposables INSTANCE;
   /**
    * Uses key 705505559, which matches the trace key inside PagingListContent, the body that draws
    * nothing.
    */
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda$705505559 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(705505559, false,
         (Function2<Composer, Integer, Unit>) ($composer, $changed) -> PagingListContent($composer, (int) $changed));
   /**
    * Wraps PagingListEmptyState, so calling this lambda draws the load-more indicator.
    */
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda$1861213023 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1861213023, false,
         (Function2<Composer, Integer, Unit>) ($composer, $changed) -> PagingListEmptyState($composer, (int) $changed));
   /**
    * Wraps PagingListPlaceholder, so calling this lambda draws the no-more-content view.
    */
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda$1611277710 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1611277710, false,
         (Function2<Composer, Integer, Unit>) ($composer, $changed) -> PagingListPlaceholder($composer, (int) $changed));

   /**
    * The body has nothing between the trace calls, so running it emits no UI.
    */
   @Composable
   public static final Unit PagingListContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(705505559, $changed, -1, "com.pelneren.moss.common.util.compose.ComposableSingletons$PagingListKt.lambda$705505559.<anonymous> (PagingList.kt:116)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * The ComposableTarget annotation ties this body to the UI applier, because it emits UI through
    * DefaultLoadMoreIndicator.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final Unit PagingListEmptyState(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1861213023, $changed, -1, "com.pelneren.moss.common.util.compose.ComposableSingletons$PagingListKt.lambda$1861213023.<anonymous> (PagingList.kt:124)");
         }

         // Passes 0 as the change flags to the composable it calls.
         PagingListKt.DefaultLoadMoreIndicator($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * The ComposableTarget annotation ties this body to the UI applier, because it emits UI through
    * DefaultNoMoreContent.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final Unit PagingListPlaceholder(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1611277710, $changed, -1, "com.pelneren.moss.common.util.compose.ComposableSingletons$PagingListKt.lambda$1611277710.<anonymous> (PagingList.kt:125)");
         }

         // Passes 0 as the change flags, as the other body does.
         PagingListKt.DefaultNoMoreContent($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // On a skip, the no-more-content view produced earlier is kept without being recomposed.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1611277710() {
      return lambda$1611277710;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1861213023() {
      return lambda$1861213023;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$705505559() {
      return lambda$705505559;
   }

   static {
      PagingListComposables instance = new PagingListComposables();
      INSTANCE = instance;
   }
}
