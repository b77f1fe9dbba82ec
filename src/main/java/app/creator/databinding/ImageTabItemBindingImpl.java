/*
 * Concrete binding for the image tab item. It resolves the three views from the inflated tree,
 * then styles the label through TextStyleKt.applyH5BodyMediumR when bindings run. The layout has
 * no variables, so all its work hangs on one dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import app.ui.util.TextStyleKt;

public class ImageTabItemBindingImpl extends ImageTabItemBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the badge is found by id and goes to slot 2. Slots 0 and 1 are filled from the binding
    // tags on the root and the label.
    sViewsWithIds.put(R.id.tabBadge, 2);
  }

  public long mDirtyFlags = -1L;

  public ImageTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root, 1 the label and 2 the icon, matching the casts in the next
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ImageTabItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]
        );
    // Clears the binding tags that were used to locate these views.
    this.root.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which applies the label text style.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit that executeBindings tests.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always reports success, so any variable id is accepted and ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and resets the flags under the same lock as invalidateAll, so an invalidation made
      // during a pass is not lost and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        TextStyleKt.applyH5BodyMediumR(this.label, true);
    }
  }
}
