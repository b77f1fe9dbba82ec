/*
 * Declares the three views and the bindable item of the folder_grid_add_item layout, and provides
 * static inflate and bind helpers that build the binding for that layout. The constructor only
 * stores the views it is given. The concrete subclass implements setItem, and getItem returns
 * whatever was last stored in mItem.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;
import app.folder.ui.FolderGridAddAdapter;

/**
 * Abstract, so instances come from inflate or bind, where the data binding runtime supplies the
 * concrete class.
 */
public abstract class FolderGridAddItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView newFolderText;
    /**
     * Returned by getItem; FolderGridAddItemBindingImpl reads it when the item is clicked.
     */
    @Bindable
    public FolderGridAddAdapter.AddViewHolder mItem;

    /**
     * Views arrive in the order the subclass maps them; root is the layout's LinearLayout field
     * and is passed separately from _root.
     */
    public FolderGridAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon, android.widget.LinearLayout root, android.widget.TextView newFolderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.root = root;
        this.newFolderText = newFolderText;
    }

    public abstract void setItem(@Nullable FolderGridAddAdapter.AddViewHolder Item);
    @Nullable
    public FolderGridAddAdapter.AddViewHolder getItem() {
        return mItem;
    }
    @NonNull
    public static FolderGridAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FolderGridAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates folder_grid_add_item; the parent supplies layout params even when
        // attachToParent is false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.folder_grid_add_item, parent, attachToParent, component);
    }
    @NonNull
    public static FolderGridAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FolderGridAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root view gets no layout params until a container adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.folder_grid_add_item, null, false, component);
    }
    public static FolderGridAddItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FolderGridAddItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding for a view already inflated from this layout and casts the result to
        // this type.
        return (FolderGridAddItemBinding)ViewDataBinding.bind(component, view, R.layout.folder_grid_add_item);
    }
}
