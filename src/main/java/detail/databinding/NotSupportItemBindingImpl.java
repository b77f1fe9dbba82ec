/*
 * Concrete binding for the not-supported item layout. It locates eight views, attaches one click
 * listener to the card, and on a card click calls openAppInStore on whatever view model is
 * current. No LiveData or observable field is registered, so only setViewModel and invalidateAll
 * set dirty bits. executeBindings does work only for the invalidateAll bit 0x2.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo.BR;
import callback.ClickCallback;
import app.detail.DetailItemNotSupportFragment;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import com.pelneren.moss.business.detail.impl.R;

public class NotSupportItemBindingImpl extends NotSupportItemBinding implements ClickCallback.ClickHandler {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by these ids fill slots 2 to 7 of the eight-slot array. Slots 0 and 1 hold the
    // root frame and the card, whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detail_item_not_support_fragment_cl, 2);
    sViewsWithIds.put(R.id.card_background, 3);
    sViewsWithIds.put(R.id.progress_container, 4);
    sViewsWithIds.put(R.id.prepareLoading, 5);
    sViewsWithIds.put(R.id.statusText, 6);
    sViewsWithIds.put(R.id.detail_item_not_support_fragment_upgrade_button_tv, 7);
  }

  @Nullable
  public final ClickListener mCallback1;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = -1;
  public NotSupportItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public NotSupportItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing is ever registered for observation, which is why
    // onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[7]
        , (ImageView) bindings[5]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[6]
        );
    this.cardRoot.setTag(null);
    this.containerFrame.setTag(null);
    setRootTag(root);
    // Built from this binding and the id 1, and assigned before invalidateAll, so it is non-null
    // when the first executeBindings attaches it.
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set, and it is the one bit executeBindings tests.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((DetailItemNotSupportFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DetailItemNotSupportFragment ViewModel) {
    // Bit 0x1 is set, but executeBindings does not test it. onClick reads mViewModel at click
    // time, so a new model takes effect without reattaching the listener.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The listener is attached only on full invalidation because it does not depend on the view
    // model.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapterKt.setOnSingleClick(this.cardRoot, mCallback1);
    }
  }

  @Override
  public final void onClick(int callbackArg_0, View callbackArg_1) {
    // localize variables for thread safety
    DetailItemNotSupportFragment viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    // With a null view model the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.openAppInStore();
    }
  }
}
