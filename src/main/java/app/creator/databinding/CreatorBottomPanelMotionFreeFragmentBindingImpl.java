/*
 * Concrete binding for the motion free fragment panel. It wires one click path: contentFrame
 * receives a ClickWrapper with index 1 through setOnSingleClick, and the wrapper calls back into
 * onIndexedClick, which forwards to the current freeViewModel. Bit 0x1 marks the view model as
 * changed and bit 0x2 marks a full invalidate. executeBindings acts only on 0x2, so the listener
 * and text style are set once, and the view model is read at click time rather than bound into
 * views.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.creator.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

import ui.clicks.ClickWrapper;

import com.pelneren.moss.business.creator.impl.R;

import creator.camera.motion.MotionFreeFragment;

// CHECKSTYLE:OFF
public class CreatorBottomPanelMotionFreeFragmentBindingImpl extends CreatorBottomPanelMotionFreeFragmentBinding implements ClickWrapper.IndexedClickCallback {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 3 through 8 are found by id. Slots 0 to 2 (rootLayout, contentFrame, deleteText) are
    // found by tag, and the constructor clears those three tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stateViewContainer, 3);
    sViewsWithIds.put(R.id.creator_bottom_panel_motion_free_fragment_stateViewCont, 4);
    sViewsWithIds.put(R.id.creator_bottom_panel_motion_free_fragment_stateViewCont_2, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.creator_bottom_panel_motion_free_fragment_stateViewCont_3, 7);
    sViewsWithIds.put(R.id.creator_bottom_panel_motion_free_fragment_text_delete_i, 8);
  }
  /**
   * Created once in the constructor and reused on every full rebind, so setOnSingleClick always
   * receives the same listener instance.
   */
  @Nullable
  public final ClickListener mClickhandlerOnContentClickAndroidViewViewOnClickListener;

  public CreatorBottomPanelMotionFreeFragmentBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the bindings array length, covering slots 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public CreatorBottomPanelMotionFreeFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // For example, stateViewContainer comes from slot 3, matching R.id.stateViewContainer in
    // sViewsWithIds, and deleteText comes from slot 1.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.view.View) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.rootLayout.setTag(null);
    this.contentFrame.setTag(null);
    this.deleteText.setTag(null);
    setRootTag(root);
    // listeners
    mClickhandlerOnContentClickAndroidViewViewOnClickListener = new ClickWrapper(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 also clears the initial -1L and any pending 0x1. This is harmless because
        // executeBindings ignores 0x1.
        mTrackingFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mTrackingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The layout exposes this variable under the id BR.handler, not under a name matching
    // freeViewModel, so callers must pass BR.handler to reach it.
    if (BR.handler == variableId) {
      setFreeViewModel((MotionFreeFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFreeViewModel(@Nullable MotionFreeFragment MotionFreeFragment) {
    // Stores the value before raising 0x1. Because executeBindings does not test 0x1, the
    // resulting pass changes no views; the new value takes effect at the next click.
    this.mFreeViewModel = MotionFreeFragment;
    synchronized(this) {
      mTrackingFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long trackingFlags = 0;

    synchronized(this) {
      trackingFlags = mTrackingFlags;
      mTrackingFlags = 0;
    }
    // The listener and text style do not depend on freeViewModel, so they are tied to the
    // invalidate bit only.
    if ((trackingFlags & 0x2L) != 0) {
        ViewBindingAdapterKt.setOnSingleClick(this.contentFrame, mClickhandlerOnContentClickAndroidViewViewOnClickListener);
        TextStyleKt.applyH6BodySmallR(this.deleteText, true);
    }
  }
  @Override
  public final void onIndexedClick(int Index, View callbackArg_0) {
    // localize variables for thread safety
    // freeViewModel
    MotionFreeFragment freeViewModel = mFreeViewModel;

    // freeViewModel != null
    boolean freeViewModelJavaLangObjectNull = false;



    // If no view model is set, the click is dropped silently instead of throwing.
    freeViewModelJavaLangObjectNull = (freeViewModel) != (null);
    if (freeViewModelJavaLangObjectNull) {


      freeViewModel.onContentClick();
    }
  }
  // dirty flag
  public long mTrackingFlags = -1L;
}
// CHECKSTYLE:ON
