package interceptor;

import androidx.lifecycle.X_2;
import androidx.lifecycle.d0_2;

import app.ui.state.StateWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * UI 状态持有接口
 */
public interface UiStateHolder {
    @NotNull
    X_2<VideoLikeState> getState();

    @NotNull
    d0_2<StateWrapper<VideoLikeState>> getEvents();
}
