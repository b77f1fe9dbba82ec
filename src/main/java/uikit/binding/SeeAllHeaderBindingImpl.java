/*
 * Concrete binding for the see-all header. It maps the root, title and arrow views into three
 * slots. On a binding pass whose dirty flags include bit 0x1, it applies a text style to the
 * title. invalidateAll, called from the constructor, sets that bit, so the style is applied on the
 * first pass.
 */
package uikit.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.common.uikit.R;

import app.ui.util.TextStyleKt;

public class SeeAllHeaderBindingImpl extends SeeAllHeaderBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the arrow is found by id, in slot 2. Slots 0 and 1 hold the root and the title, which
    // are found by their binding tags.
    sViewsWithIds.put(R.id.arrowIv, 2);
  }

  // book-keeping variables
  public long mDirtyFlags = -1;

  public SeeAllHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SeeAllHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    // The arrow's tag is left as is, because the arrow was found by id rather than by a binding
    // tag.
    this.titleText.setTag(null);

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
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so an invalidation during the pass is kept
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x1L) != 0) {
      TextStyleKt.applyH6M(this.titleText, true);
    }
  }
}
