/*
 * Declares the abstract binding for the detail_image_item_fragment layout. It holds eight view
 * references, including the included info section's own binding, plus an ImageDetailItemViewModel
 * and the hosting ImageDetailItemFragment. The implementation supplies the two setters. The
 * inflate and bind overloads fall back to DataBindingUtil's default component, and all of them
 * pass the same layout id.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment;

public abstract class ImageDetailItemBinding extends ViewDataBinding {

    @Bindable
    public ImageDetailItemFragment.ImageDetailItemViewModel mViewModel;
    /**
     * Stored through BR.host in the implementation's setVariable.
     */
    @Bindable
    public ImageDetailItemFragment mFragment;
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View maskView;

    /**
     * A nested binding rather than a view, so its views are reached through getRoot(). The
     * implementation passes it the view model, the lifecycle owner and invalidations.
     */
    @NonNull
    public final DetailInfoSectionBinding infoSection;

    @NonNull
    public final ImageView previewImageView;

    @NonNull
    public final View wiperDivider;

    @NonNull
    public final ImageView originalImageView;

    @NonNull
    public final View overlayView;
    /**
     * Each view arrives already cast by the implementation from its bindings array. The base class
     * reserves _localFieldCount observable slots.
     */
    public ImageDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ImageView imageView, View maskView, DetailInfoSectionBinding infoSection, ImageView previewImageView, View wiperDivider, ImageView originalImageView, View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.maskView = maskView;
        this.infoSection = infoSection;
        this.previewImageView = previewImageView;
        this.wiperDivider = wiperDivider;
        this.originalImageView = originalImageView;
        this.overlayView = overlayView;
    }
    public abstract void setViewModel(@Nullable ImageDetailItemFragment.ImageDetailItemViewModel viewModel);
    @Nullable
    public ImageDetailItemFragment.ImageDetailItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation's setVariable routes BR.host here.
     */
    public abstract void setFragment(@Nullable ImageDetailItemFragment host);
    @Nullable
    public ImageDetailItemFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static ImageDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImageDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ImageDetailItemBinding>inflateInternal(
                inflater,
                ResourceIds.layout.detail_image_item_fragment,
                null,
                false,
                component
        );
    }

    @NonNull
    @Deprecated
    public static ImageDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImageDetailItemBinding>inflateInternal(
                inflater,
                ResourceIds.layout.detail_image_item_fragment,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Creates this binding for a view already inflated from detail_image_item_fragment, using the
     * default component.
     */
    public static ImageDetailItemBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageDetailItemBinding bind(@NonNull View v, @Nullable Object component) {
        // The layout id decides which binding bind returns, and the cast assumes it is this type.
        return (ImageDetailItemBinding) bind(component, v, ResourceIds.layout.detail_image_item_fragment);
    }

}
