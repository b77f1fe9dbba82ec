/*
 * Separates a player feed screen into its state and the actions on its player. PlayerState exposes
 * the video model, play URL, status and playing flag as observable values, while the shown item
 * and the player view model sit in writable holders. PlayerActions binds a fragment to that state,
 * takes a callback to run once ready, exposes the player view listeners, and handles mute, pause
 * and release.
 */
package app.feed.ui;

import app.paging.BaseFragment;
import app.status.Status2;
import app.video.VideoModel;
import app.video.model.PlayerViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.common.bean.video.FeedDisplayItem;
import com.pelneren.moss.garnovex.widget.PlayerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface PlayerFeedContract {

    public interface PlayerState {
        @NotNull
        LiveData<VideoModel> getVideoModel();

        @NotNull
        LiveData<String> getPlayUrl();

        @NotNull
        MutableLiveData<FeedDisplayItem> getDisplayItem();

        @NotNull
        LiveData<Status2> getStatus();

        @NotNull
        LiveData<Boolean> isPlaying();

        @NotNull
        MutableLiveData<PlayerViewModel> getPlayerViewModel();
    }

    public interface PlayerActions {

        void setOnReady(@NotNull Function0<Unit> callback);

        void bind(@NotNull BaseFragment fragment, @NotNull PlayerState state);

        @NotNull
        List<PlayerView.PlayerViewListener> getListeners();

        void setMuted(boolean muted);

        void pause();

        void release();
    }
}
