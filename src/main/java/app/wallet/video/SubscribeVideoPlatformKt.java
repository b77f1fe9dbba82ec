/*
 * Composable that returns a fixed asset URI for the subscription background video. It holds no
 * state and remembers nothing.
 */
package app.wallet.video;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import org.jetbrains.annotations.NotNull;

/**
 * Android platform implementation for resolving the local subscription video asset.
 */
public final class SubscribeVideoPlatformKt {
   @Composable
   @NotNull
   public static final String rememberSubscribeVideoUri(@NotNull Composer $composer, int $changed) {
      // When composition tracing is on, a start and end event are emitted around a body that does
      // no work.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1574541454, $changed, -1, "com.garsaren.galdelin.compose.wallet.impl.ui.video.rememberSubscribeVideoUri (SubscribeVideoPlatform.android.kt:5)");
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return "asset:///wallet/recomend_subscribe_video_bg.mp4";
   }
}
