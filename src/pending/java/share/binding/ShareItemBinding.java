/*
 * Declares the data binding for the share item layout: it holds the layout's icon image, icon
 * card, name text and root layout, plus two bindable values, the item and the click handler. The
 * static bind and inflate methods create the binding through ViewDataBinding for share_item_layout
 * and cast it, while subclasses such as ShareItemBindingImpl implement the setters that push
 * values into the views.
 */
package share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import annotations.Nullable;

import com.pelneren.moss.business.share.impl.ShareResources;
import com.pelneren.moss.common.ui.view.BaseTextView;

import share.item.ShareItemBinder;

public abstract class ShareItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CardView iconCard;

    @NonNull
    public final BaseTextView nameView;

    /**
     * Read by getItem; writing the field directly instead of via setItem marks nothing dirty in
     * ShareItemBindingImpl, so no rebind follows.
     */
    @Bindable
    public ShareItemBinder.Item item;

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    public ShareItemBinder.ButtonHandler handler;

    /**
     * The view arguments are stored in the final fields; ShareItemBindingImpl passes them from the
     * array mapBindings builds.
     */
    public ShareItemBinding(Object obj, View view, int localFieldCount, ImageView imageView, CardView cardView, BaseTextView baseTextView, LinearLayout linearLayout) {
        super(obj, view, localFieldCount);
        this.iconView = imageView;
        this.iconCard = cardView;
        this.nameView = baseTextView;
        this.rootLayout = linearLayout;
    }

    @Deprecated
    public static ShareItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an already inflated view; the cast assumes the view was inflated from
        // share_item_layout.
        return (ShareItemBinding) ViewDataBinding.bind(obj, view, ShareResources.layout.share_item_layout);
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default DataBindingComponent and, through the deprecated overload, inflates
        // with no parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ShareItemBinder.ButtonHandler getHandler() {
        return this.handler;
    }

    @Nullable
    public ShareItemBinder.Item getItem() {
        return this.item;
    }

    public abstract void setHandler(@Nullable ShareItemBinder.ButtonHandler buttonHandler);

    public abstract void setItem(@Nullable ShareItemBinder.Item item);

    @Deprecated
    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ShareItemBinding) ViewDataBinding.inflateInternal(layoutInflater, ShareResources.layout.share_item_layout, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent given, adding the returned root view to a hierarchy is left to the
        // caller.
        return (ShareItemBinding) ViewDataBinding.inflateInternal(layoutInflater, ShareResources.layout.share_item_layout, null, false, obj);
    }

    public static ShareItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
