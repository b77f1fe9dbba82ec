/*
 * Declares the typed handle for the asset_progress_float_item layout: six non-null view references
 * filled once by the constructor, and one bindable FeedProgressViewModel that a subclass must
 * accept through setViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and casts the
 * result. They therefore return whatever concrete binding the data binding runtime maps to the
 * layout. Callers inflate or bind first, then set the view model; getViewModel only reads back the
 * stored field.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.feed.FeedProgressViewModel;

public abstract class AssetProgressFloatItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes the observer slots a subclass
     * may register; the view arguments are stored as given, with no checks.
     */
    public AssetProgressFloatItemBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, ImageView assetArrowRightIv,
                                         ConstraintLayout main, TextView assetTitle,
                                         ImageView assetIcon, CircularProgressIndicator progressCiv,
                                         TextView progressTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assetArrowRightIv = assetArrowRightIv;
        this.main = main;
        this.assetTitle = assetTitle;
        this.assetIcon = assetIcon;
        this.progressCiv = progressCiv;
        this.progressTv = progressTv;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable FeedProgressViewModel viewModel);

    @androidx.annotation.Nullable
    public FeedProgressViewModel getViewModel() {
        // Returns the last value stored in mViewModel, or null before any assignment; it does not
        // run pending bindings first.
        return mViewModel;
    }

    /**
     * The deprecated overloads take the component as a plain Object; the cast throws
     * ClassCastException if the runtime maps the layout to another binding class.
     */
    @Deprecated
    @NonNull
    public static AssetProgressFloatItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @androidx.annotation.Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        @androidx.annotation.Nullable Object component) {
        return (AssetProgressFloatItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AssetProgressFloatItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @androidx.annotation.Nullable Object component) {
        return (AssetProgressFloatItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_item, null, false, component);
    }

    /**
     * Wraps an existing view of this layout instead of inflating a new one.
     */
    @Deprecated
    public static AssetProgressFloatItemBinding bind(@NonNull View view,
                                                     @androidx.annotation.Nullable Object component) {
        return (AssetProgressFloatItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_item);
    }

    @NonNull
    public static AssetProgressFloatItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @androidx.annotation.Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Falls back to the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static AssetProgressFloatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AssetProgressFloatItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final ImageView assetArrowRightIv;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView assetTitle;

    @NonNull
    public final ImageView assetIcon;

    @NonNull
    public final CircularProgressIndicator progressCiv;

    @NonNull
    public final TextView progressTv;

    /**
     * Read by executeBindings() on every pass; null leaves the title empty, the indicator visible and the icon
     * empty.
     */
    @androidx.databinding.Bindable
    public FeedProgressViewModel mViewModel;

}
