/*
 * Concrete binding for the pill tab item layout, with no variables or expressions. It maps the
 * root and seven named views into an eight-slot array and only tracks whether a rebind is pending.
 * A binding pass does nothing but clear the dirty flags.
 */
package uikit.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.common.uikit.R;

public class RalnoTixItemBindingImpl extends RalnoTixItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 7 are filled by view id, and slot 0 is left for the root view.
    sViewsWithIds.put(R.id.pillContainer, 1);
    sViewsWithIds.put(R.id.tabText, 2);
    sViewsWithIds.put(R.id.tabIcon, 3);
    sViewsWithIds.put(R.id.badgeCountContainer, 4);
    sViewsWithIds.put(R.id.badgeCountText, 5);
    sViewsWithIds.put(R.id.badgeIcon, 6);
    sViewsWithIds.put(R.id.badgeLabel, 7);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout pillContainerView;

  // book-keeping variables
  public long mDirtyFlags = -1;

  public RalnoTixItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root at 0, plus the seven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public RalnoTixItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot index matches its entry in sViewsWithIds, so for example slot 4 is
    // badgeCountContainer.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.pillContainerView = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared after mapping, so it no longer carries the layout's binding tag.
    this.pillContainerView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int object2) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object object) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags makes hasPendingBindings false until invalidateAll is called again.
      mDirtyFlags = 0;
    }
  }
}
