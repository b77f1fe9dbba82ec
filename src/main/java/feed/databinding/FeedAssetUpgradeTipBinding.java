package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.feed.impl.R;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
  * A tip item in asset upgrade status.
 */
public abstract class FeedAssetUpgradeTipBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView iconImage;

    @Bindable
    public feed.asset.binder.AssetUpgradeTipTypeBinder.Item dataItem;

    @Bindable
    public feed.asset.binder.AssetUpgradeTipTypeBinder.ViewHolder dataHandler;

    public FeedAssetUpgradeTipBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        ConstraintLayout contentLayout,
        FrameLayout iconContainer,
        TextView titleText,
        TextView descText,
        ImageView iconImage
    ) {
        // The views arrive already looked up from the inflated layout, and each one is kept as a
        // non-null final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.iconContainer = iconContainer;
        this.titleText = titleText;
        this.descText = descText;
        this.iconImage = iconImage;
    }

    @androidx.annotation.Nullable
    public feed.asset.binder.AssetUpgradeTipTypeBinder.Item getDataItem() {
        return this.dataItem;
    }

    @androidx.annotation.Nullable
    public feed.asset.binder.AssetUpgradeTipTypeBinder.ViewHolder getDataHandler() {
        return this.dataHandler;
    }

    /**
     * Setting the handler should mark the binding dirty so the next rebind sees it, not just store
     * the field.
     */
    public abstract void setDataHandler(@androidx.annotation.Nullable feed.asset.binder.AssetUpgradeTipTypeBinder.ViewHolder dataHandler);

    public abstract void setDataItem(@androidx.annotation.Nullable feed.asset.binder.AssetUpgradeTipTypeBinder.Item dataItem);

    /**
     * Inflates a [FeedAssetUpgradeTipBinding] instance from [inflater], optionally attaching it to the
     * parent view.
     * @param inflater LayoutInflater used to inflate the binding.
     * @param parent Parent view or `null` if the binding should not attach to the parent view.
     * @param attachToParent True if the inflated binding should be attached to the parent view.
     * @return A new instance of [FeedAssetUpgradeTipBinding].
     */
    @NonNull
    public static FeedAssetUpgradeTipBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent) {
        // Uses the process-wide default binding component. Passing parent is only for layout
        // params unless attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a [FeedAssetUpgradeTipBinding] instance using the given binding component.
     */
    @Deprecated
    @NonNull
    public static FeedAssetUpgradeTipBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // The cast holds only because this layout id produces this binding type. Changing the id
        // breaks the cast at runtime.
        return ((FeedAssetUpgradeTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_upgrade_tip_type_item, parent, attachToParent, component));
    }

    /**
     * Inflates a [FeedAssetUpgradeTipBinding] instance from [inflater] without attaching it to a parent
     * view.
     * @param inflater LayoutInflater used to inflate the binding.
     * @return A new instance of [FeedAssetUpgradeTipBinding].
     */
    @NonNull
    public static FeedAssetUpgradeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a [FeedAssetUpgradeTipBinding] instance without a parent, using the given binding
     * component.
     */
    @Deprecated
    @NonNull
    public static FeedAssetUpgradeTipBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable Object component) {
        // Never attaches, so the caller must add the root view to a parent itself.
        return ((FeedAssetUpgradeTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_upgrade_tip_type_item, null, false, component));
    }

    /**
     * Binds [view] using the given binding component.
     */
    @Deprecated
    public static FeedAssetUpgradeTipBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view must be the root of feed_asset_upgrade_tip_type_item, or binding fails.
        return (FeedAssetUpgradeTipBinding)ViewDataBinding.bind(component, view, R.layout.feed_asset_upgrade_tip_type_item);
    }

    public static FeedAssetUpgradeTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
