/*
 * Fills the version intro item row from a FeatureIntroAdapter.IntroItem. setIntent stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings then snapshots and clears the bits,
 * reads the item's title and description and writes them to the two text views. It applies the
 * text styles only on a full invalidate, bit 0x4. No LiveData is observed, so the text changes
 * only when setIntent or invalidateAll runs again.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingids.BR;
import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroAdapter;

public class VersionIntroItemBindingImpl extends VersionIntroItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, mapBindings finds all three views through their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 for intent and 0x4 for a full invalidate; starting at -1 leaves everything pending
     * until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public VersionIntroItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public VersionIntroItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone also re-reads the intent, since the text mask 0x5 includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than BR.intent and BR.dialog so the caller knows the
        // variable was not taken; BR.dialog is routed to setHandler.
        if (BR.intent == variableId) {
            setIntent((FeatureIntroAdapter.IntroItem) variable);
        }
        else if (BR.dialog == variableId) {
            setHandler((FeatureIntroAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntent(@Nullable FeatureIntroAdapter.IntroItem Intent) {
        this.mIntent = Intent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.intent);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable FeatureIntroAdapter.ViewHolder Handler) {
        // Stores the handler without setting a dirty bit or requesting a rebind, and
        // executeBindings never reads it, so setting it changes no view.
        this.mHandler = Handler;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the bits under the lock, so an intent set during this pass gets its own
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: an intent change sets 0x1, so 0x1 & 0x5 is nonzero and both texts are
        // rewritten, while 0x1 & 0x4 is zero and the styles stay as applied earlier.
        FeatureIntroAdapter.IntroItem intent = mIntent;
        String intentValue = null;
        String intentTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null intent leaves both strings null, so the setText calls below clear both
                // views.
                if (intent != null) {
                    intentTitle = intent.getTitle();
                    intentValue = intent.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, intentValue);
            TextViewBindingAdapter.setText(this.valueView, intentTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextStyleKt.applyH6BodySmallR(this.titleView, true);
            TextStyleKt.applyH4BodyLargeB(this.valueView, true);
        }
    }
}
