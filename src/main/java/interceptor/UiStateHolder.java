/*
 * Exposes the video like state as read-only LiveData. Wrapped state events are exposed separately
 * as MutableLiveData, so holders of it can post new values.
 */
package interceptor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.state.StateWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * UI 状态持有接口
 */
public interface UiStateHolder {
    @NotNull
    LiveData<VideoLikeState> getState();

    @NotNull
    MutableLiveData<StateWrapper<VideoLikeState>> getEvents();
}
