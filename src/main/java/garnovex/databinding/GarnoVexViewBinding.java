/*
 * Declares the typed view fields and three bindable variables for the garnovex_view layout, plus
 * factories that inflate or bind it. The constructor stores the views a concrete subclass extracts
 * from its binding array. The three setters are abstract, so the subclass decides what storing a
 * new PlayerViewModel, PlayerConfig or GarnoVexView triggers, while the getters just return the
 * public fields. The component-free inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that call into
 * ViewDataBinding.
 */
package garnovex.databinding;

import app.video.model.PlayerConfig;
import app.video.model.PlayerViewModel;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.garnovex.widget.GarnoVexView;

/**
 * This is the abstract base for garnovex_view. It holds 22 views as non-null final fields plus
 * three bindable variables that the subclass wires up.
 */
public abstract class GarnoVexViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView thumbnailImage;
    @NonNull
    public final android.view.View controlsOverlay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controlsContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView currentTimeText;
    @NonNull
    public final android.widget.TextView speedText;
    @NonNull
    public final android.widget.LinearLayout leftControls;
    @NonNull
    public final android.widget.LinearLayout rightControls;
    @NonNull
    public final android.view.View topShadow;
    @NonNull
    public final android.view.View bottomShadow;
    @NonNull
    public final android.widget.ImageView playPauseButton;
    @NonNull
    public final android.view.View touchArea;
    @NonNull
    public final android.widget.ImageView fullscreenButton;
    @NonNull
    public final android.widget.ProgressBar bufferProgress;
    @NonNull
    public final android.widget.ImageView lockButton;
    @NonNull
    public final android.widget.ImageView replayButton;
    @NonNull
    public final android.widget.SeekBar progressSeekBar;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.SeekBar volumeSeekBar;
    @NonNull
    public final android.view.SurfaceView videoSurface;
    @Bindable
    public PlayerViewModel playerControls;
    /**
     * Holds the PlayerConfig passed to setPlayerListener and is null until it is set.
     */
    @Bindable
    public PlayerConfig playerListener;
    /**
     * Holds the GarnoVexView passed to setPlayerView and is null until it is set.
     */
    @Bindable
    public GarnoVexView playerView;

  /**
   * ViewDataBinding records the root and local field count first, then each view argument is
   * stored unchanged. The subclass must pass views in this exact order, because several share a
   * type: there are five ImageViews, five TextViews and four plain Views, so a swap compiles but
   * binds the wrong view.
   */
  public GarnoVexViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView thumbnailImage
        , android.view.View controlsOverlay
        , androidx.constraintlayout.widget.ConstraintLayout controlsContainer
        , android.widget.TextView titleText
        , android.widget.TextView durationText
        , android.widget.TextView currentTimeText
        , android.widget.TextView speedText
        , android.widget.LinearLayout leftControls
        , android.widget.LinearLayout rightControls
        , android.view.View topShadow
        , android.view.View bottomShadow
        , android.widget.ImageView playPauseButton
        , android.view.View touchArea
        , android.widget.ImageView fullscreenButton
        , android.widget.ProgressBar bufferProgress
        , android.widget.ImageView lockButton
        , android.widget.ImageView replayButton
        , android.widget.SeekBar progressSeekBar
        , android.widget.ProgressBar loadingProgress
        , android.widget.TextView errorText
        , android.widget.SeekBar volumeSeekBar
        , android.view.SurfaceView videoSurface
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.controlsOverlay = controlsOverlay;
        this.controlsContainer = controlsContainer;
        this.titleText = titleText;
        this.durationText = durationText;
        this.currentTimeText = currentTimeText;
        this.speedText = speedText;
        this.leftControls = leftControls;
        this.rightControls = rightControls;
        this.topShadow = topShadow;
        this.bottomShadow = bottomShadow;
        this.playPauseButton = playPauseButton;
        this.touchArea = touchArea;
        this.fullscreenButton = fullscreenButton;
        this.bufferProgress = bufferProgress;
        this.lockButton = lockButton;
        this.replayButton = replayButton;
        this.progressSeekBar = progressSeekBar;
        this.loadingProgress = loadingProgress;
        this.errorText = errorText;
        this.volumeSeekBar = volumeSeekBar;
        this.videoSurface = videoSurface;
    }

    /**
     * The subclass implementation decides what storing a value triggers, and getPlayerControls
     * returns whatever is currently in the field.
     */
    public abstract void setPlayerControls(@Nullable PlayerViewModel playerControls);

    @Nullable
    public PlayerViewModel getPlayerControls() {
        return playerControls;
    }

    /**
     * Has the same contract shape as setPlayerControls, but for the PlayerConfig variable read by
     * getPlayerListener.
     */
    public abstract void setPlayerListener(@Nullable PlayerConfig playerListener);

    @Nullable
    public PlayerConfig getPlayerListener() {
        return playerListener;
    }

    /**
     * Has the same contract shape for the GarnoVexView variable read by getPlayerView.
     */
    public abstract void setPlayerView(@Nullable GarnoVexView playerView);

    @Nullable
    public GarnoVexView getPlayerView() {
        return playerView;
    }

    @NonNull
    public static GarnoVexViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root, while false uses root only to supply layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GarnoVexViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates a detached tree with no parent to supply layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GarnoVexViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This inflates garnovex_view from the garnovex module's resources, not the web module's.
        // root and attachToRoot follow LayoutInflater rules.
        return ViewDataBinding.<GarnoVexViewBinding>inflateInternal(inflater, com.pelneren.moss.garnovex.R.layout.garnovex_view, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static GarnoVexViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<GarnoVexViewBinding>inflateInternal(inflater, com.pelneren.moss.garnovex.R.layout.garnovex_view, null, false, component);
    }
    public static GarnoVexViewBinding bind(@NonNull android.view.View view) {
        // Uses an existing view instead of inflating a new one, with the default component
        // supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GarnoVexViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast requires the view to be the root of an inflated garnovex_view.
        return (GarnoVexViewBinding)bind(component, view, com.pelneren.moss.garnovex.R.layout.garnovex_view);
    }
}
