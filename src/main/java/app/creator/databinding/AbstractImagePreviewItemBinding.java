/*
 * Binding base for the image preview item layout. It keeps the layout's root ConstraintLayout and
 * image view as final fields, plus two bindable variables: the preview item and the view holder
 * that owns the row. The setters are abstract, so the subclass decides which variable changes
 * schedule a rebind. Every inflate and bind path ends in ViewDataBinding with the
 * creator_image_preview_item layout, and the result is cast to this type.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import creator.preview2.ImagePreviewDelegate;
import creator.preview2.ImagePreviewItem;

public abstract class AbstractImagePreviewItemBinding extends ViewDataBinding {

    /**
     * Read back by getViewModel. The field is public, so writing it directly bypasses whatever the
     * subclass setter does.
     */
    @Bindable
    public ImagePreviewItem mViewModel;
    @Bindable
    public ImagePreviewDelegate.ImagePreviewViewHolder mItemViewModel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemRoot;
    @NonNull
    public final net.mikaelzero.mojito.view.sketch.core.SketchImageView itemImage;

    /**
     * The local field count goes to ViewDataBinding, which uses it to size the slots for observed
     * values. The two views are stored as passed.
     */
    public AbstractImagePreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout itemRoot, net.mikaelzero.mojito.view.sketch.core.SketchImageView itemImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRoot = itemRoot;
        this.itemImage = itemImage;
    }

    public abstract void setViewModel(@Nullable ImagePreviewItem viewModel);
    @Nullable
    public ImagePreviewItem getViewModel() {
        return mViewModel;
    }

    public abstract void setItemViewModel(@Nullable ImagePreviewDelegate.ImagePreviewViewHolder itemViewModel);
    @Nullable
    public ImagePreviewDelegate.ImagePreviewViewHolder getItemViewModel() {
        return mItemViewModel;
    }


    /**
     * Supplies DataBindingUtil's default binding component and defers to the four-argument
     * overload, which does the inflation.
     */
    @NonNull
    public static AbstractImagePreviewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractImagePreviewItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractImagePreviewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (AbstractImagePreviewItemBinding) ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_image_preview_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AbstractImagePreviewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return (AbstractImagePreviewItemBinding) ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_image_preview_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from creator_image_preview_item instead of inflating a new
     * one, using the default binding component.
     */
    public static AbstractImagePreviewItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractImagePreviewItemBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        return (AbstractImagePreviewItemBinding)bind(bindingComponent, view, com.pelneren.moss.business.creator.impl.R.layout.creator_image_preview_item);
    }
}
