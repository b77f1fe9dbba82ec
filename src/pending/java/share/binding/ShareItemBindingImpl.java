/*
 * Binds a share item view: each setter stores its value, sets a dirty bit and requests a rebind,
 * and executeBindings later takes and clears the bits under the object lock and updates only the
 * views whose bits were set. The item drives the icon, card color and name, while the handler is
 * bound to no view but looked up each time the root layout is clicked, through a
 * PositionClickListener that calls back onItemClick.
 */
package share.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import annotations.Nullable;

import app.share4.BR;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;

import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.share.api.ShareType;
import com.pelneren.moss.common.ui.view.BaseTextView;

import feed.click.PositionClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import share.event.ShareItem;
import share.item.ShareItemBinder;

public class ShareItemBindingImpl extends ShareItemBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @Nullable
    public final ClickListener clickCallback;

    // Dirty bits: 1 = item, 2 = handler, 4 = bindings that are set only once.
    public long dirtyFlags;

    public ShareItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings collects four views, indexed as the other constructor expects: 0 root
        // layout, 1 icon card, 2 icon, 3 name.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setHandler(@Nullable ShareItemBinder.ButtonHandler buttonHandler) {
        this.handler = buttonHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ShareItemBinder.Item item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the current item and handler at click time, so a click after setItem uses the new
        // item even before a rebind.
        ShareItemBinder.Item item = this.item;
        ShareItemBinder.ButtonHandler buttonHandler = this.handler;
        if (buttonHandler != null) {
            Function1<ShareItem, Unit> onShareClick = buttonHandler.getOnShareClick();
            // A missing handler, callback or item makes the click do nothing.
            if (onShareClick != null && item != null) {
                onShareClick.invoke(item.getShareItem());
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the value to 4, not OR-ing, drops any pending item or handler bits; bit 4
            // alone still rebinds item views because of the 5 mask in executeBindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (BR.item == variableId) {
            setItem((ShareItemBinder.Item) obj);
            return true;
        } else if (BR.handler != variableId) {
            return false;
        } else {
            setHandler((ShareItemBinder.ButtonHandler) obj);
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShareItemBinder.Item item = this.item;
        // Bits 1 and 4 share the mask 5: setItem gives flags 1 and 5&1 = 1, so item views update;
        // setHandler alone gives 2 and 5&2 = 0, so nothing updates.
        long itemDirty = 5L & flags;
        Drawable icon = null;
        int backgroundColor;
        String name;
        if (itemDirty != 0L) {
            ShareType type;
            if (item != null) {
                type = item.getShareType();
            } else {
                type = null;
            }
            if (type != null) {
                icon = type.getIcon();
                backgroundColor = type.getBackgroundColor();
                name = type.getName();
            } else {
                // A null item or share type clears the views: null icon, color 0 and null name are
                // written below.
                backgroundColor = 0;
                name = null;
            }
        } else {
            backgroundColor = 0;
            name = null;
        }
        if (itemDirty != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
            this.iconCard.setCardBackgroundColor(backgroundColor);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((flags & 4L) != 0L) {
            // Bit 4 is set only by invalidateAll, so the bold name and the click listener are
            // applied on the first binding and after each invalidateAll.
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.nameView, true);
            ViewBindingAdapterKt.setOnClick(this.rootLayout, this.clickCallback);
        }
    }

    public ShareItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (CardView) bindings[1], (BaseTextView) bindings[3], (LinearLayout) bindings[0]);
        // This -1 is overwritten by invalidateAll below, which leaves only bit 4.
        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these views.
        this.iconView.setTag(null);
        this.iconCard.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
