/*
 * Implements the video preview item binding, which has no bound expressions. It maps the six views
 * of the layout, and its binding pass only clears the dirty flags. setItem stores the item without
 * scheduling work, and onFieldChange never reports a change because no fields are observed.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.creator.BR;
import com.pelneren.moss.business.creator.impl.R;
import creator.preview.MediaPreviewItem;

public class MediaPreviewVideoItemBindingImpl extends MediaPreviewVideoItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to array slots 1 to 5; slot 0 is the root, which is found by its tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.videoContainer, 1);
        sViewsWithIds.put(R.id.textureView, 2);
        sViewsWithIds.put(R.id.coverImage, 3);
        sViewsWithIds.put(R.id.darkOverlay, 4);
        sViewsWithIds.put(R.id.playBtn, 5);
    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public MediaPreviewVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 slots: index 0 is the root FrameLayout, followed by the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MediaPreviewVideoItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (TextureView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root's binding tag is cleared; the id-mapped views are left as they are.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass just clears the flags; this is what makes
        // hasPendingBindings return false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit this class sets. Any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        boolean variableSet;
        // Only BR.item is accepted; every other id returns false.
        if (BR.item == index) {
            setItem((MediaPreviewItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable MediaPreviewItem Item) {
        // Stored without a dirty bit or rebind, since no expression reads it.
        this.mItem = Item;
    }
}
