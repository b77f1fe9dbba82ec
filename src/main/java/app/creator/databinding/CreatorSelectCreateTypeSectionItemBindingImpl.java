/*
 * Concrete binding for the section header row. Its main job is to keep the included header binding
 * in step with its own state. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to seeAllHeader. A change reported by the header through local
 * field 0 raises bit 0x1 here, so a pass on this binding also runs the header's pending bindings
 * through executeBindingsOn. This binding has no variables or data of its own.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.creator.BR;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.uikit.ResourceIds;

// CHECKSTYLE:OFF
public class CreatorSelectCreateTypeSectionItemBindingImpl extends CreatorSelectCreateTypeSectionItemBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The argument 3 equals the length of the bindings array passed to mapBindings.
    sIncludes = new IncludedLayouts(3);
    // Registers that the view in slot 0 contains uikit_see_all_header and that the included
    // binding goes in slot 1.
    sIncludes.setIncludes(0
            , new String[] {"uikit_see_all_header"}, new int[] {1}, new int[] {ResourceIds.layout.uikit_see_all_header});
    sViewsWithIds = new SparseIntArray();
    // The section title TextView is found by id into slot 2.
    sViewsWithIds.put(R.id.sectionTitleTv, 2);
  }
  /**
   * The root ConstraintLayout is kept here rather than in the base class, because the base
   * constructor takes only the header and the title.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public CreatorSelectCreateTypeSectionItemBindingImpl(
      @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public CreatorSelectCreateTypeSectionItemBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 matches the single observed local field, the header binding at id 0.
    super(bindingComponent, root, 1
        , (uikit.binding.SeeAllHeaderBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Read from slot 0 after super, and its tag is then cleared like the other slots found by tag.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The nested header binding is attached here, before invalidateAll invalidates both bindings.
    setContainedBinding(this.seeAllHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidate. The header is invalidated separately on the next line.
        mTrackingFlags = 0x2L;
    }
    // Without this call, a full refresh of the row would leave the nested header showing stale
    // bindings.
    this.seeAllHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mTrackingFlags != 0) {
        return true;
      }
    }
    // The row counts as pending while the header has work, even if this binding's own flags are
    // clear.
    if (this.seeAllHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      // Accepts every variable id, returning true, without storing anything; the layout exposes no
      // variables.
      return true;
  }



  @Override
  public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that LiveData bindings inside the header follow the same lifecycle as the row.
    this.seeAllHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the header binding registered by setContainedBinding in the constructor.
      case 0 :
        return onChangeSeeAllHeader((uikit.binding.SeeAllHeaderBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeSeeAllHeader(uikit.binding.SeeAllHeaderBinding SeeAllHeader, int fieldId) {
    // Only BR._all, which means the whole nested binding changed, marks this binding dirty.
    // Returning true lets the base class schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mTrackingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Both bits are cleared without being tested, because the only work is running the header's
      // bindings.
      mTrackingFlags = 0;
    }
    // Runs the header's pending bindings, if it has any, as part of this pass.
    executeBindingsOn(seeAllHeader);
  }
  // dirty flag
  public long mTrackingFlags = -1L;
}
// CHECKSTYLE:ON
