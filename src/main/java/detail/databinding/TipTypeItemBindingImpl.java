/*
 * Concrete binding for the tip-type row. It maps the four views, then on a full rebind applies
 * fixed text styles to the title and description. With no variables and no observed fields, bit
 * 0x1 is the only dirty flag, and only invalidateAll sets it.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelneren.moss.business.detail.impl.R;
import app.ui.util.TextStyleKt;

public class TipTypeItemBindingImpl extends TipTypeItemBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon is looked up by id into slot 3, and its tag is not cleared in the constructor.
    sViewsWithIds.put(R.id.iconIv, 3);
  }

  // bit Flags
  public long mDirtyFlags = -1L;

  public TipTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public TipTypeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.descText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1;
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
    // No variables exist here, so any id is accepted and ignored and callers get true with no
    // effect.
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The styles run once per full rebind; nothing else sets this bit, so later passes skip them.
    if ((dirtyFlags & 0x1L) != 0) {
      TextStyleKt.applyH7BodyXSmallR(this.titleText, true);
      TextStyleKt.applyTextStyle(this.descText, true);
    }
  }
}
