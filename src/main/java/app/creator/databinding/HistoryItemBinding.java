/*
 * Declares the typed view handles and the bindable MediaGridAdapter.MediaItem for the layout
 * creator_i2v_history_item_layout, plus static factories that either inflate that layout or wrap a
 * view that is already inflated. HistoryItemExpandBinding, the concrete subclass, fills the five
 * view fields from its mapped bindings array and implements setViewModel so that a new item
 * schedules a rebind. Each factory without a component argument forwards to its deprecated twin,
 * passing DataBindingUtil's default component, so both routes build the binding the same way.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;
import app.assets.MediaGridAdapter;

public abstract class HistoryItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final FrameLayout thumbContainer;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final FrameLayout deleteContainer;
    @NonNull
    public final CardView cardView;
    /**
     * Assigning this public field directly does not mark the binding dirty, so the views keep
     * showing the old item; use setViewModel, which in the subclass also sets a dirty bit and
     * requests a rebind.
     */
    @Bindable
    public MediaGridAdapter.MediaItem viewModel;

    /**
     * fieldsWritten goes straight to ViewDataBinding; the subclass passes 0, and its onFieldChange
     * returns false for every call.
     */
    public HistoryItemBinding(Object component, View root, int fieldsWritten, ImageView ivThumbnail, FrameLayout thumbContainer, ImageView ivDelete, FrameLayout deleteContainer, CardView cardView) {
        super(component, root, fieldsWritten);
        this.ivThumbnail = ivThumbnail;
        this.thumbContainer = thumbContainer;
        this.ivDelete = ivDelete;
        this.deleteContainer = deleteContainer;
        this.cardView = cardView;
    }

    @Nullable
    public MediaGridAdapter.MediaItem getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable MediaGridAdapter.MediaItem item);

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; with false, parent only
        // supplies layout params for the root.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.creator_i2v_history_item_layout, parent, attachToParent, component);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is not attached and gets no layout params derived
        // from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.creator_i2v_history_item_layout, null, false, component);
    }

    public static HistoryItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HistoryItemBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast relies on root having been inflated from creator_i2v_history_item_layout.
        return (HistoryItemBinding) ViewDataBinding.bind(component, root, R.layout.creator_i2v_history_item_layout);
    }
}
