/*
 * Provides the abstract binding for the feed_asset_dialog layout: six view fields from that layout
 * plus two layout variables, the asset and the selection listener. Each static inflate or bind
 * overload passes the feed_asset_dialog layout id and either a caller-given or the default binding
 * component into the ViewDataBinding helpers. Those helpers return the concrete subclass, which
 * fills the view fields through the constructor. Writing the asset goes through the abstract
 * setAsset, so the subclass decides how that change reaches the views, while the listener setter
 * only stores the value.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.asset.selection.AssetSelectionListener;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import feed.asset.AssetFeedDialog;

public abstract class FeedAssetDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CommonButton actionButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final FrameLayout overlayLayout;
    @Bindable
    public AssetFeedDialog mAsset;
    /** The layout's selectionListener variable: the dialog sets it, no expression of the layout reads it. */
    public AssetSelectionListener mSelectionListener;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, handed to
     * ViewDataBinding; the six view arguments come from the subclass's mapped view array and are
     * stored as given.
     */
    public FeedAssetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, CommonButton actionButton, FrameLayout container
            , LinearLayout contentLayout, TextView statusText, FrameLayout overlayLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.container = container;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.overlayLayout = overlayLayout;
    }

    @NonNull
    public static FeedAssetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Chain: this overload adds the default component, the component overload passes a null
        // parent and attachToParent false, so the returned root is not added to any ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedAssetDialogBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedAssetDialogBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With a non-null parent and attachToParent true, the inflated root is added to parent;
        // with false, parent only supplies layout parameters.
        return inflateInternal(inflater, R.layout.feed_asset_dialog, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static FeedAssetDialogBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return inflateInternal(inflater, R.layout.feed_asset_dialog, null, false, component);
    }

    @Deprecated
    public static FeedAssetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over an already inflated view hierarchy instead of inflating a new
        // one; the result is cast because the library method returns a general ViewDataBinding.
        return (FeedAssetDialogBinding) bind(component, view, R.layout.feed_asset_dialog);
    }

    public static FeedAssetDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public AssetFeedDialog getAsset() {
        return mAsset;
    }

    @Nullable
    public AssetSelectionListener getSelectionListener() {
        return mSelectionListener;
    }

    /**
     * Stores only: there is no notifyPropertyChanged or rebind request here, so a new listener
     * changes no view by itself.
     */
    public void setSelectionListener(@Nullable AssetSelectionListener selectionListener) {
        mSelectionListener = selectionListener;
    }

    /**
     * Left abstract so the concrete binding can store the asset, mark it dirty and schedule a
     * rebind.
     */
    public abstract void setAsset(@Nullable AssetFeedDialog asset);

}
