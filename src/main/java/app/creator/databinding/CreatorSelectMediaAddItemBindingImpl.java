/*
 * Concrete binding for the add tile. It maps four view slots, keeps the root frame in rootLayout,
 * and applies one text style to label. Only invalidateAll sets a dirty bit (0x1), so the style is
 * applied on the first pass and again after each later invalidateAll.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;
import app.ui.util.TextStyleKt;

public class CreatorSelectMediaAddItemBindingImpl extends CreatorSelectMediaAddItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Views found by id take slots 2 and 3. Slot 0 is the root and slot 1 is the tagged label.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addContainer, 2);
    sViewsWithIds.put(R.id.ivActionIcon, 3);
  }

  // views
  @NonNull
  public final FrameLayout rootLayout;

  public long mDirtyFlags = -1L;

  public CreatorSelectMediaAddItemBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  public CreatorSelectMediaAddItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    super(_bindingComponent, _root, 0
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    // The root is kept in this class because the parent binding has no field for it.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so any id is accepted and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observer slots, so every field change returns false and is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs only when invalidateAll has set bit 0x1.
    if ((dirtyFlags & 0x1L) != 0) {

        TextStyleKt.applyH8LabelR(this.label, true);
    }
  }
}
