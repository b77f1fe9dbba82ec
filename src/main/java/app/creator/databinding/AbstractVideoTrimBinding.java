/*
 * Binding base for the video trim screen layout. It exposes eleven views as final fields,
 * including the SurfaceView, the VideoTrimRangeView, and the text views for start, end, current
 * and total time. It holds two bindable variables, a VideoTrimViewModel and a VideoTrimFragment,
 * each with its own abstract setter, so the subclass decides what each change triggers. The static
 * inflate and bind methods all reach ViewDataBinding with the creator_video_trim_fragment layout
 * and cast the result to this type.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.video_trim.VideoTrimFragment;
import com.pelneren.moss.business.creator.impl.video_trim.VideoTrimViewModel;

public abstract class AbstractVideoTrimBinding extends ViewDataBinding {

    /**
     * mTrimViewModel holds a VideoTrimViewModel and mViewModel holds a VideoTrimFragment. They are
     * independent variables, and each is read back by its own getter.
     */
    @Bindable
    public VideoTrimViewModel mTrimViewModel;
    @Bindable
    public VideoTrimFragment mViewModel;

    @NonNull
    public final android.widget.TextView startTimeText;
    @NonNull
    public final android.widget.TextView endTimeText;
    @NonNull
    public final android.widget.ImageView playIcon;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.LinearLayout controlsLayout;
    @NonNull
    public final android.widget.FrameLayout previewContainer;
    @NonNull
    public final android.view.View touchOverlay;
    @NonNull
    public final android.view.SurfaceView videoSurface;
    @NonNull
    public final com.pelneren.moss.business.creator.impl.video_trim.VideoTrimRangeView rangeView;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView currentTimeText;

    /**
     * The eleven views are taken in a fixed order and stored unchanged. The local field count
     * sizes ViewDataBinding's slots for observed values.
     */
    public AbstractVideoTrimBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView startTimeText, android.widget.TextView endTimeText, android.widget.ImageView playIcon,
        android.widget.ImageView closeIcon, android.widget.LinearLayout controlsLayout, android.widget.FrameLayout previewContainer,
        android.view.View touchOverlay, android.view.SurfaceView videoSurface,
        com.pelneren.moss.business.creator.impl.video_trim.VideoTrimRangeView rangeView, android.widget.TextView durationText,
        android.widget.TextView currentTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.playIcon = playIcon;
        this.closeIcon = closeIcon;
        this.controlsLayout = controlsLayout;
        this.previewContainer = previewContainer;
        this.touchOverlay = touchOverlay;
        this.videoSurface = videoSurface;
        this.rangeView = rangeView;
        this.durationText = durationText;
        this.currentTimeText = currentTimeText;
    }

    /**
     * Implementations store the value and decide whether to mark bindings dirty. The getter below
     * reads the field without any locking.
     */
    public abstract void setTrimViewModel(@Nullable VideoTrimViewModel trimViewModel);
    @Nullable
    public VideoTrimViewModel getTrimViewModel() {
        return mTrimViewModel;
    }

    /**
     * Paired with getViewModel, which returns the fragment set here, or null before any call.
     */
    public abstract void setViewModel(@Nullable VideoTrimFragment viewModel);
    @Nullable
    public VideoTrimFragment getViewModel() {
        return mViewModel;
    }


    /**
     * Supplies the default binding component and forwards to the four-argument overload.
     */
    @NonNull
    public static AbstractVideoTrimBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractVideoTrimBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractVideoTrimBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (AbstractVideoTrimBinding) ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_video_trim_fragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AbstractVideoTrimBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller adds the returned root to
        // a container.
        return (AbstractVideoTrimBinding) ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_video_trim_fragment, null, false, bindingComponent);
    }

    /**
     * Binds an existing view of creator_video_trim_fragment with the default component instead of
     * inflating.
     */
    public static AbstractVideoTrimBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractVideoTrimBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        return (AbstractVideoTrimBinding)bind(bindingComponent, view, com.pelneren.moss.business.creator.impl.R.layout.creator_video_trim_fragment);
    }
}
