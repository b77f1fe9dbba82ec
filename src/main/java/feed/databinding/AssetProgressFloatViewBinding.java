/*
 * Declares the typed handle for the asset_progress_float_view layout, which holds a FrameLayout
 * and three included progress rows, each with its own AssetProgressFloatItemBinding. It carries
 * three bindable FeedProgressViewModel fields, for progress, card and video. Their setters are
 * left abstract for a subclass, and the getters only read the fields back. Inflation and binding
 * go through the data binding runtime with this layout id, and the nested row bindings arrive
 * ready-made through the constructor.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;


import app.feed.FeedProgressViewModel;

public abstract class AssetProgressFloatViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The three row bindings are stored as passed; each row keeps its own dirty flags and its own
     * view model, separate from the three fields of this class.
     */
    public AssetProgressFloatViewBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, FrameLayout assetProgressFloatViewCl,
                                         AssetProgressFloatItemBinding topProgress,
                                         AssetProgressFloatItemBinding middleProgress,
                                         AssetProgressFloatItemBinding bottomProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assetProgressFloatViewCl = assetProgressFloatViewCl;
        this.topProgress = topProgress;
        this.middleProgress = middleProgress;
        this.bottomProgress = bottomProgress;
    }

    /**
     * The three setters are abstract here, so which row receives each view model is decided by the
     * subclass.
     */
    public abstract void setProgressViewModel(@androidx.annotation.Nullable FeedProgressViewModel progressViewModel);

    public abstract void setCardViewModel(@androidx.annotation.Nullable FeedProgressViewModel cardViewModel);

    public abstract void setVideoViewModel(@androidx.annotation.Nullable FeedProgressViewModel videoViewModel);

    /**
     * Reads the field directly; the result is null unless a subclass has assigned it.
     */
    @androidx.annotation.Nullable
    public FeedProgressViewModel getProgressViewModel() {
        return mProgressViewModel;
    }

    @androidx.annotation.Nullable
    public FeedProgressViewModel getCardViewModel() {
        return mCardViewModel;
    }

    @androidx.annotation.Nullable
    public FeedProgressViewModel getVideoViewModel() {
        return mVideoViewModel;
    }

    /**
     * Deprecated overload with an explicit component; the cast throws ClassCastException if the
     * runtime maps the layout to another binding class.
     */
    @Deprecated
    @NonNull
    public static AssetProgressFloatViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @androidx.annotation.Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        @androidx.annotation.Nullable Object component) {
        return (AssetProgressFloatViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AssetProgressFloatViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @androidx.annotation.Nullable Object component) {
        return (AssetProgressFloatViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_view, null, false, component);
    }

    @Deprecated
    public static AssetProgressFloatViewBinding bind(@NonNull View view,
                                                     @androidx.annotation.Nullable Object component) {
        return (AssetProgressFloatViewBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_view);
    }

    @NonNull
    public static AssetProgressFloatViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @androidx.annotation.Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Falls back to the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so a container's layout params are not applied until the caller
     * adds the root somewhere.
     */
    @NonNull
    public static AssetProgressFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view of this layout, using the default component.
     */
    public static AssetProgressFloatViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final FrameLayout assetProgressFloatViewCl;

    /**
     * The three row fields hold separate bindings of the same row layout, one per include.
     */
    @NonNull
    public final AssetProgressFloatItemBinding topProgress;

    @NonNull
    public final AssetProgressFloatItemBinding middleProgress;

    @NonNull
    public final AssetProgressFloatItemBinding bottomProgress;

    /**
     * Set through the setters, which hand each view model to its row.
     */
    @androidx.databinding.Bindable
    protected FeedProgressViewModel mProgressViewModel;

    /**
     * Protected, unlike the public view-model field of the row binding, so outside code reads it
     * through getCardViewModel.
     */
    @androidx.databinding.Bindable
    protected FeedProgressViewModel mCardViewModel;

    @androidx.databinding.Bindable
    protected FeedProgressViewModel mVideoViewModel;

}
