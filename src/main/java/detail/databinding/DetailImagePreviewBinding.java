/*
 * Declares the abstract binding for the detail_image_preview_item layout: three view references, a
 * FeedItem view model and a FeedItemViewHolder listener, with the setters left to the generated
 * implementation. The static inflate and bind overloads fall back to DataBindingUtil's default
 * component when none is given, and all of them pass the same layout id.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import feed.card.FeedItemDelegate;

public abstract class DetailImagePreviewBinding extends ViewDataBinding {

    @Bindable
    public FeedItemDelegate.FeedItem mViewModel;
    /**
     * Receives clicks from the container. The implementation's setListener stores it here.
     */
    @Bindable
    public FeedItemDelegate.FeedItemViewHolder mListener;
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ShapeableImageView imageView;
    public DetailImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, FrameLayout frame, ShapeableImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
        this.imageView = imageView;
    }
    public abstract void setViewModel(@Nullable FeedItemDelegate.FeedItem viewModel);
    @Nullable
    public FeedItemDelegate.FeedItem getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation's setVariable routes the BR.host variable to this setter.
     */
    public abstract void setListener(@Nullable FeedItemDelegate.FeedItemViewHolder host);
    @Nullable
    public FeedItemDelegate.FeedItemViewHolder getListener() {
        return mListener;
    }

    @NonNull
    public static DetailImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DetailImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DetailImagePreviewBinding>inflateInternal(
                inflater,
                ResourceIds.layout.detail_image_preview_item,
                null,
                false,
                component
        );
    }

    @NonNull
    @Deprecated
    public static DetailImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DetailImagePreviewBinding>inflateInternal(
                inflater,
                ResourceIds.layout.detail_image_preview_item,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Creates the binding for a view already inflated from this layout. The layout id selects
     * which binding class is built for v.
     */
    public static DetailImagePreviewBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailImagePreviewBinding bind(@NonNull View v, @Nullable Object component) {
        return (DetailImagePreviewBinding) bind(component, v, ResourceIds.layout.detail_image_preview_item);
    }

}
