/*
 * Groups the state a detail page exposes with the actions that act on it. DetailState offers
 * observable video state, shown item, player, status, position, loading flag and item list, along
 * with a subtitle and an optional selected tag. DetailActions registers gestures for a fragment
 * against that state and reports whether gestures are enabled and whether it is ready. Its nested
 * helper turns a bitmask of omitted arguments into null callbacks and then calls the interface
 * method.
 */
package app.feed.ui;

import app.paging.BaseFragment;
import app.status.Status2;
import app.video.model.PlayerViewModel;
import videostate.VideoStateItemDelegate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.common.bean.video.FeedDisplayItem;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface DetailContract {
    /**
     * The three MutableLiveData holders may be written by callers, while the LiveData ones are
     * only observable through this interface; subtitle and tag are read at call time, and the tag
     * may be null.
     */
    public interface DetailState {
        @NotNull MutableLiveData<VideoStateItemDelegate> getVideoState();
        @NotNull MutableLiveData<FeedDisplayItem> getDisplayItem();
        @NotNull MutableLiveData<PlayerViewModel> getPlayer();
        @NotNull LiveData<Status2> getStatus();
        @NotNull LiveData<Integer> getPosition();
        @NotNull LiveData<Boolean> isLoading();
        @NotNull LiveData<List<FeedDisplayItem>> getItems();
        @NotNull String getSubtitle();
        @Nullable String getSelectedTag();
    }

    public interface DetailActions {
        void registerGesture(@NotNull BaseFragment fragment, @NotNull DetailState state,
                             @Nullable Function0<Unit> onVisible,
                             @Nullable Function0<Unit> onVisibleCallback);
        void release();
        boolean isGestureEnabled();
        boolean isReady();
        public static final class DetailActionsDefaults {
            public static void registerGesture(DetailActions iface, BaseFragment fragment, DetailState state,
                                               Function0 onVisible, Function0 onVisibleCallback, int mask, Object defParams) {
                // A non-null defParams throws before the mask is read, so only mask-driven
                // defaults are handled here.
                if (defParams != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerGesture");
                }
                // Bit 4 marks onVisible as omitted and bit 8 marks onVisibleCallback; the bits
                // follow the parameter positions after the receiver.
                if ((mask & 4) != 0) {
                    onVisible = null;
                }
                if ((mask & 8) != 0) {
                    onVisibleCallback = null;
                }
                // With mask 12 both callbacks reach the interface as null, since 12 & 4 and 12 & 8
                // are both nonzero; with mask 0 both pass through unchanged.
                iface.registerGesture(fragment, state, onVisible, onVisibleCallback);
            }
        }
    }
}
