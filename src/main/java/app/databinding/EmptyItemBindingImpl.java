/*
 * Binds the common_empty_item views and applies one text style to text on the first pass. There
 * are no variables or observed fields, so after that pass executeBindings finds no dirty bits and
 * does nothing until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import app.ui.util.TextStyleKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyItemBindingImpl extends EmptyItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // icon is found by id at slot 2; slots 0 and 1 are the tagged container and text.
    sViewsWithIds.put(R.id.commonListEmptyIv, 2);
  }

  public long mDirtyFlags = -1L;

  public EmptyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, matching the three views cast in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public EmptyItemBindingImpl(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
    // Zero observed-field slots, since nothing is watched.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.text.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag; when set, it makes the next pass apply the style.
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
    // Accepts any id and stores nothing, as this binding has no variable fields.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After the first pass the flags are 0, so later calls skip the style.
    if ((dirtyFlags & 0x1L) != 0) {
      TextStyleKt.applyH4BodyLargeR(this.text, true);
    }
  }
}
