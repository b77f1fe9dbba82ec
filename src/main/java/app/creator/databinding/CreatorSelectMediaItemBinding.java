/*
 * Declares the typed view holder for the creator_select_media_item_layout grid cell: eight view
 * references plus a bindable SelectMediaItem. Instances come from static inflate or bind factories
 * that hand this layout id and a binding component to ViewDataBinding and cast the result. The
 * implementation passes the views into the constructor and implements setItem, which stores the
 * item and schedules the rebind that refreshes the cell.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import select.panel.adapter.SelectMediaBinder.SelectMediaItem;

/**
 * CreatorSelectMediaItemBinding - 媒体素材条目布局委托。
 */
public abstract class CreatorSelectMediaItemBinding extends ViewDataBinding {

    /**
     * Read by layout expressions; change it through setItem, since assigning the field directly
     * schedules no rebind.
     */
    @Bindable
    public SelectMediaItem item;

    /**
     * Each view field is set once by the constructor and never reassigned.
     */
    @NonNull
    public final FrameLayout expandBtn;

    @NonNull
    public final FrameLayout itemContainer;

    @NonNull
    public final ImageView ivSelectCheck;

    @NonNull
    public final ImageView mediaImage;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final View expandArea;

    @NonNull
    public final TextView label;

    @NonNull
    public final FrameLayout checkBadge;

    /**
     * The implementation must pass the views in exactly this order; swapping two of the same type,
     * such as the FrameLayouts, compiles but wires the wrong view into a field.
     */
    public CreatorSelectMediaItemBinding(Object _bindingComponent,
                                         View _root,
                                         int _localFieldCount,
                                         FrameLayout expandBtn,
                                         FrameLayout itemContainer,
                                         ImageView ivSelectCheck,
                                         ImageView mediaImage,
                                         FrameLayout overlay,
                                         View expandArea,
                                         TextView label,
                                         FrameLayout checkBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandBtn = expandBtn;
        this.itemContainer = itemContainer;
        this.ivSelectCheck = ivSelectCheck;
        this.mediaImage = mediaImage;
        this.overlay = overlay;
        this.expandArea = expandArea;
        this.label = label;
        this.checkBadge = checkBadge;
    }

    @Deprecated
    public static CreatorSelectMediaItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Wraps an already inflated tree by resolving the binding for this layout id; the cast
        // holds because that binding is this layout's subclass.
        return (CreatorSelectMediaItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.creator_select_media_item_layout);
    }

    @NonNull
    public static CreatorSelectMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params wait until the caller attaches the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorSelectMediaItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // With attachToParent false the parent only supplies layout params, and the caller,
        // typically an adapter, adds the root.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorSelectMediaItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent,
                                                        @Nullable Object bindingComponent) {
        // Every inflate overload ends here with this layout's id.
        return (CreatorSelectMediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_media_item_layout, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CreatorSelectMediaItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object bindingComponent) {
        return (CreatorSelectMediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_media_item_layout, null, false, bindingComponent);
    }

    public static CreatorSelectMediaItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SelectMediaItem getItem() {
        return item;
    }

    /**
     * Abstract so the implementation can set its dirty bit and request a rebind when storing the
     * item.
     */
    public abstract void setItem(@Nullable SelectMediaItem item);
}
