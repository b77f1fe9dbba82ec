/*
 * Concrete binding for the create-video fragment. It finds the views by slot, wires the included
 * bottom-panel binding in as a child, and tracks pending work in mDirtyFlags. Invalidation,
 * pending-binding checks, the lifecycle owner and executeBindings are each passed on to the child,
 * so the panel rebinds in the same pass as its parent. No variables are bound here: bit 0x1 marks
 * a change reported for the child, and bit 0x2 marks a full invalidation.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelneren.moss.business.creator.impl.R;
import app.creator.BR;
import androidx.annotation.Nullable;

public class CreatorCreateVideoFragmentBindingImpl extends CreatorCreateVideoFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // View slot 1 (container) holds an include of creator_bottom_panel_layout, and that include's
    // binding goes into slot 2 of the four-slot array.
    sIncludes.setIncludes(1, 
            new String[] {"creator_bottom_panel_layout"},
            new int[] {2},
            new int[] {R.layout.creator_bottom_panel_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webContainer, 3);
  }

  public long mDirtyFlags = -1L;

  public CreatorCreateVideoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills four slots, with slot 0 as the root. The indices must agree with
    // sIncludes, sViewsWithIds and the casts in the next constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public CreatorCreateVideoFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (CreatorBottomPanelLayoutBinding) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[0]
        , (NestedScrollView) bindings[3]
        );
    // Makes bottomPanel a child of this binding, so its rebinds are driven from this binding's
    // pass.
    this.setContainedBinding(this.bottomPanel);
    // Clears the tags that mapBindings used to find these views.
    this.container.setTag(null);
    this.webContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    bottomPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (bottomPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so every id is accepted and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bottomPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBottomPanel((CreatorBottomPanelLayoutBinding) object, fieldId);
      default:
        return false;
    }
  }

  public final boolean onChangeBottomPanel(CreatorBottomPanelLayoutBinding BottomPanel, int fieldId) {
    // Only BR._all, the whole-object notification, marks the child dirty; any other field id
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the child runs, so a change reported during the child's pass sets
      // fresh bits for another rebind.
      mDirtyFlags = 0;
    }
    executeBindingsOn(this.bottomPanel);
  }
}
