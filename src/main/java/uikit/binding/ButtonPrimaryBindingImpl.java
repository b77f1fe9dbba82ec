/*
 * Concrete binding for the primary button layout. It maps four views out of the root views and
 * keeps a dirty-flag word guarded by the instance lock. On each binding pass it applies a text
 * style to the text view when bit 0x2 is set. invalidateAll sets that bit and requests a rebind,
 * so the style is applied on the first pass after construction.
 */
package uikit.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelneren.moss.common.uikit.widget.CommonButton;

import uikit.BR;
import app.ui.util.TextStyleKt;

public class ButtonPrimaryBindingImpl extends ButtonPrimaryBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // book-keeping variables
  public long mDirtyFlags = -1;

  public ButtonPrimaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // With no included layouts and no id map, the four slots are filled only from views tagged in
    // the layout.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }

  public ButtonPrimaryBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot order fixes the mapping: slot 3 is the progress bar, 1 the text, 0 the start icon and 2
    // the end icon.
    super(bindingComponent, roots[0], 0
        , (ProgressBar) bindings[3]
        , (TextView) bindings[1]
        , (ImageView) bindings[0]
        , (ImageView) bindings[2]
        );
    // initialize others
    this.progressBar.setTag(null);
    this.text.setTag(null);
    this.startIcon.setTag(null);
    this.endIcon.setTag(null);

    setRootTag(roots);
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
      this.mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int object2) {
    return false;
  }

  @Override
  public void setButton(@Nullable CommonButton Button) {
    this.button = Button;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object object) {
    boolean variableSet = true;
    if (BR._all == variableId) {
      setButton((CommonButton) object);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed under the lock, so a change made while the views update is
    // kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
      TextStyleKt.applyH4BodyLargeM(this.text, true);
    }
  }
}
