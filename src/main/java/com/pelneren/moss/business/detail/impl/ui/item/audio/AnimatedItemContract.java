/*
 * Declares one callback that wires a Lottie animation view to a fragment and two view models.
 */
package com.pelneren.moss.business.detail.impl.ui.item.audio;

import app.paging.BaseFragment;

import com.airbnb.lottie.LottieAnimationView;

import video.detail.VideoDetailItemViewModel;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface AnimatedItemContract {

    public interface AnimationListener {

        /**
         * isShown is passed as a function, so its value can be re-read whenever it is needed.
         */
        void bindAnimation(@NotNull BaseFragment fragment, @NotNull LottieAnimationView animView,
                           @NotNull DetailAudioPageViewModel audioModel, @NotNull VideoDetailItemViewModel shareModel,
                           @NotNull Function0<Boolean> isShown);
    }
}
