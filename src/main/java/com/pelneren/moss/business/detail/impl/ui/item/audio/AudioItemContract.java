/*
 * Declares what an audio item offers its host: LiveData streams for title, loading and playing
 * state, a progress dialog handle, pager binding, playback of one item and player release. Every
 * non-void result is marked @NotNull.
 */
package com.pelneren.moss.business.detail.impl.ui.item.audio;

import app.paging.BaseFragment;

import app.feed.ui.DialogContract;

import androidx.lifecycle.LiveData;

import video.detail.VideoDetailItemViewModel;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;

import org.jetbrains.annotations.NotNull;

public interface AudioItemContract {

    public interface AudioItemActions {

        @NotNull
        LiveData<String> observeTitle();

        @NotNull
        LiveData<Boolean> observeLoading();

        @NotNull
        LiveData<Boolean> observePlaying();

        @NotNull
        DialogContract.DialogActions getProgressState();

        void bindPager(@NotNull BaseFragment fragment, @NotNull SafeViewPager2 pager, @NotNull VideoDetailItemViewModel shareModel);

        void playItem(@NotNull DetailAudioPageFragment.Item item);

        void releasePlayer();
    }
}
