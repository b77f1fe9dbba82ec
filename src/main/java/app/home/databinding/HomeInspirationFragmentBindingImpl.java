/*
 * Concrete binding for home_inspiration_fragment whose only work is to apply a headline text style
 * to the title once per full rebind. The constructor maps three slots, stores them in the parent
 * fields and clears the tags on the tagged views. It then calls invalidateAll to schedule the
 * first executeBindings. There are no variables or observed fields, so after that first pass only
 * another invalidateAll sets the dirty bit again.
 */
package app.home.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.TextStyleKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.home.impl.R;

import androidx.annotation.Nullable;

public class HomeInspirationFragmentBindingImpl extends HomeInspirationFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Only stateViewContainer is found by id and lands in slot 2; the root and the title fill
    // slots 0 and 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stateViewContainer, 2);
  }

  public long mDirtyFlags = -1L;

  public HomeInspirationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public HomeInspirationFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        ,(TextView) bindings[1]
        ,(ConstraintLayout) bindings[0]
        ,(FrameLayout) bindings[2]
        );
    // The library tags views while mapping them; clearing the tags here frees them once mapping is
    // done.
    this.titleView.setTag(null);
    this.rootConstraint.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // Bit 0 is set only by invalidateAll, so the style is applied on the first pass and skipped on
    // any pass without an invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
        TextStyleKt.applyH3HeadlineMedium(this.titleView, true);
    }
  }
}
