/*
 * Binds the recharge history layout to a presenter and wires its back button. Only the full-rebind
 * bit 0x2 changes views: it attaches the back click listener and styles the title. Setting a
 * presenter only sets bit 0x1, because onClick reads mPresenter at tap time. No live data is
 * observed, so onFieldChange never marks anything dirty.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import bindingadapter.SingleClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickListener;
import app.ui.util.TextStyleKt;
import variables.BR;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.ui.tabs.TabLayout;
import history.RechargeHistoryPresenter;

public class RechargeTabsBinding extends RechargeHistoryFragmentBinding implements ClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Fixed slots 3 and 4 hold the tab layout and view pager, which the superclass receives but
    // this binding never updates.
    sViewsWithIds.put(R.id.tabLyt, 3);
    sViewsWithIds.put(R.id.vp, 4);
  }

  /**
   * Starts all ones; the constructor then narrows it to 0x2 through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @Nullable
  public final SingleClickListener mCallback1;

  public RechargeTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public RechargeTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, matching onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TabLayout) bindings[3]
        , (ViewPager2) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        );
    this.backButton.setTag(null);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 alone triggers the only block in executeBindings.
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
    // The presenter is set through the BR.viewModel id; any other id returns false.
    if (BR.viewModel == variableId) {
      setPresenter((RechargeHistoryPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable RechargeHistoryPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // Bit 0x1 is never tested in executeBindings, so a presenter change updates no view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a change during the pass is bound on the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapterKt.setOnSingleClick(this.backButton, this.mCallback1);
      TextStyleKt.applyH3HeadlineMedium(this.titleText, true);
    }
  }

  @Override
  public final void onClick(int id, View view) {
    // The id is ignored because mCallback1 is the only listener; a null presenter makes the tap do
    // nothing.
    RechargeHistoryPresenter Presenter = mPresenter;
    if (Presenter != null) {
      Presenter.onBackClick();
    }
  }
}
