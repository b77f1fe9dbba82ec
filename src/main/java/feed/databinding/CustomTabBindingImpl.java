/*
 * Concrete binding for the custom tab layout with no variables and no observed fields, so a rebind
 * only clears the dirty flag. The constructor collects the layout's views into a three-slot array
 * and hands them to the base class in slot order. It then marks the binding dirty and schedules a
 * rebind.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

public class CustomTabBindingImpl extends CustomTabBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers pick the constructor arguments: text1 in slot 1 becomes subtitleText, labelTv
    // in slot 2 becomes titleText, and slot 0 is the root container.
    sViewsWithIds.put(android.R.id.text1, 1);
    sViewsWithIds.put(R.id.labelTv, 2);
  }

  // bit 0x1: full rebind requested
  public long mDirtyFlags = -1L;

  public CustomTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  public CustomTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, so onFieldChange never has a field to handle.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.container.setTag(null);

    setRootTag(root);
    // Sets the flags to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings clears them.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variable is stored here, and any id reports true.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
