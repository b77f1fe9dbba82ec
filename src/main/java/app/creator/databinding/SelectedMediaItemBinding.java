/*
 * Abstract binding for creator_selected_media_item_layout: it holds a
 * DeletableMediaBinder.DeletableItem as its bound variable and offers factories that inflate the
 * layout or wrap an existing view. SelectedMediaDetailBinding implements setViewModel, fills
 * deleteBtn from slot 5 and ivDelete from slot 1 of its mapped array, and binds the item's
 * visibility, image and title. Factories without a component forward to their deprecated twins,
 * passing DataBindingUtil's default component.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;
import select.panel.adapter.DeletableMediaBinder;

/**
 * This is the base binding for the selected media item layout. deleteBtn and ivDelete are the
 * only named views; subclasses may add more.
 */
public abstract class SelectedMediaItemBinding extends ViewDataBinding {

    /**
     * SelectedMediaDetailBinding.executeBindings makes this visible only while the bound item is
     * selected.
     */
    @NonNull
    public final ImageView deleteBtn;
    /**
     * Receives the item's cover image and is hidden for video items.
     */
    @NonNull
    public final ImageView ivDelete;
    /**
     * Writing this public field directly skips the dirty bit and the rebind request that the
     * subclass's setViewModel adds, so the views would keep showing the old item.
     */
    @Bindable
    public DeletableMediaBinder.DeletableItem viewModel;

    public SelectedMediaItemBinding(Object component, View root, int fieldsWritten, ImageView deleteBtn, ImageView ivDelete) {
        super(component, root, fieldsWritten);
        this.deleteBtn = deleteBtn;
        this.ivDelete = ivDelete;
    }

    @Nullable
    public DeletableMediaBinder.DeletableItem getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable DeletableMediaBinder.DeletableItem item);

    @NonNull
    public static SelectedMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectedMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.creator_selected_media_item_layout, parent, attachToParent, component);
    }

    @NonNull
    public static SelectedMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectedMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.creator_selected_media_item_layout, null, false, component);
    }

    public static SelectedMediaItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectedMediaItemBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast relies on root having been inflated from creator_selected_media_item_layout.
        return (SelectedMediaItemBinding) ViewDataBinding.bind(component, root, R.layout.creator_selected_media_item_layout);
    }
}
