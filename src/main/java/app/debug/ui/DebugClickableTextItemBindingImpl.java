/*
 * Implements the clickable debug text item binding. The constructor maps four views, wraps clicks
 * in a ClickCallback and schedules a full bind. Each setter stores its variable, sets a dirty bit
 * under the object's lock, notifies observers and requests a rebind. executeBindings later takes a
 * snapshot of the bits, clears them and writes the title, subtitle and visibility into the views.
 * It installs the click listener on rootLayout only during a full rebind.
 */
package app.debug.ui;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.uniapp.debug.DebugItemModel;

import callback.ClickCallback;

import generated.BR;

import androidx.annotation.Nullable;

/**
 * Implementing ClickHandler lets the ClickCallback built in the constructor pass clicks on
 * rootLayout back into onClick.
 */
public class DebugClickableTextItemBindingImpl extends DebugClickableTextItemBinding implements ClickCallback.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // Bits: 1 = item, 2 = debugHandler, 4 = full rebind
    public long dirtyFlags;

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is created once in the constructor and is installed only when the full-rebind bit 4 is
     * set.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    public DebugClickableTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The four slots hold contentLayout at index 0, rootLayout at 1, subtitleView at 2 and
        // titleView at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable DebugItemModel.DebugItemData item) {
        this.item = item;
        // The bit is ORed in under the lock so that setters running at the same time cannot wipe
        // out each other's bits before executeBindings reads them.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setDebugHandler(@Nullable DebugItemModel.DebugItemHandler debugHandler) {
        this.debugHandler = debugHandler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // setVariable sends the BR.handler id to this setter, so the same id is used in both
        // places.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View clickV) {
        // The field is read once into a local, so a setDebugHandler(null) that runs between the
        // null check and the call cannot cause a NullPointerException; with no handler the click
        // is ignored.
        DebugItemModel.DebugItemHandler handler = debugHandler;
        if (handler != null) {
            handler.onItemClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 4 left by invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, because bit 4 alone passes both the item mask 5 and
            // the listener mask 4, so every view is rewritten.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int k, @Nullable Object object) {
        if (BR.item == k) {
            setItem((DebugItemModel.DebugItemData) object);
        } else if (BR.handler == k) {
            setDebugHandler((DebugItemModel.DebugItemHandler) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked because localFieldCount is 0, so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen together under the lock, so a setter that runs during
        // binding sets new bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DebugItemModel.DebugItemData item = this.item;


        String titleItem = null;
        String subtitleItem = null;


        boolean titleHasText = false;


        int subtitleViewVISIBLE = 0;

        // Mask 5 means item (bit 1) or full rebind (bit 4); for example, after only
        // setDebugHandler the flags are 2, and 2 & 5 = 0, so the text is left alone.
        if ((dirtyFlags & 5) != 0) {

            // A null item leaves both strings null, so both text views are given null text.
            if (item != null) {
                titleItem = item.getTitle();
                subtitleItem = item.getSubtitle();
            }
            titleHasText = (titleItem) != null;
            if ((dirtyFlags & 5) != 0) {
                if (titleHasText) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // For example, a title "A" gives VISIBLE, and a null title gives GONE.
            subtitleViewVISIBLE = titleHasText ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 5) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleItem);

            // The visibility worked out from the title is applied to titleView, and subtitleView's
            // visibility is never changed here.
            this.titleView.setVisibility(subtitleViewVISIBLE);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleItem);
        }
        // setDebugHandler does not need this branch because onClick reads the handler each time a
        // click happens.
        if ((dirtyFlags & 4) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    public DebugClickableTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes titleView from bindings[3] and subtitleView from
        // bindings[2].
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The invalidateAll call at the end replaces this value with 4.
        this.dirtyFlags = -1L;
        // Each of these calls clears the layout tag that mapBindings used to locate the view.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Id 1 comes back to onClick as i, which ignores it.
        this.clickListener = new ClickCallback(this, 1);
        // This schedules the first full bind so the text and click listener are set before the
        // item is first shown.
        invalidateAll();
    }

}
