/*
 * Implements PanelState with four d0_2 holders. The retry count starts at 0, the playback mode at
 * FastTrack, the item list empty and the error null. Each getter returns the same holder object
 * every time, so anyone reading or writing through a getter shares that state with everyone else.
 */
package app.asset;

import app.feed3.PlaybackMode;

import androidx.lifecycle.d0_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Default implementation of [PanelState] holding its values in observable fields.
 */
public final class DefaultAppState implements PanelState {

   @NotNull
   public final d0_2<Integer> retryCount = new d0_2<>(Integer.valueOf(0));
   @NotNull
   public final d0_2<PlaybackMode> mode;
   @NotNull
   public final d0_2<List<MediaItem>> items;
   @NotNull
   public final d0_2<String> error;

   @Override
   @NotNull
   public d0_2<Integer> getCount() {
      // getCount returns the retryCount holder. The names differ, but they are the same object.
      return this.retryCount;
   }

   @Override
   @NotNull
   public d0_2<PlaybackMode> getMode() {
      return this.mode;
   }

   @Override
   @NotNull
   public d0_2<List<MediaItem>> getItems() {
      return this.items;
   }

   @Override
   @NotNull
   public d0_2<String> getError() {
      return this.error;
   }

   public DefaultAppState() {
      PlaybackMode initialMode = PlaybackMode.FastTrack;
      this.mode = new d0_2<>(initialMode);
      this.items = new d0_2<>(CollectionsKt.emptyList());
      this.error = new d0_2<>(null);
   }

   @Override
   public void reset() {
   }

   @Override
   public void release() {
   }
}
