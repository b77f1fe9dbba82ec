/*
 * Concrete binding for folder_list_fragment that keeps the RecyclerView's adapter in step with the
 * state variable. setState marks bit 0x1 and requests a rebind. executeBindings then reads the
 * adapter from the state, or uses null when there is no state, and installs it. invalidateAll
 * marks bit 0x4, which the same 0x5 mask accepts, so the first pass after construction also sets
 * the adapter. setViewModel only stores its value and schedules no work.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.feed.impl.R;

import app.buildinfo2.BR;
import app.folder.ui.FolderListFragment;
import app.list.ListState;

public class FolderListFragmentBindingImpl extends FolderListFragmentBinding {
  public static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final @Nullable SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only stateViewContainer is resolved by id, into slot 2; the refresh layout root fills slot 0
    // and the list slot 1.
    sViewsWithIds.put(R.id.stateViewContainer, 2);
  }

  public long mDirtyFlags = -1L;

  public FolderListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three view slots are mapped, matching the indices the next constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FolderListFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (SmartRefreshLayout) bindings[0]
        , (FrameLayout) bindings[2]
        );
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 marks a full refresh. It falls inside the 0x5 mask checked by executeBindings, so the
      // adapter is applied even before any state arrives.
      mDirtyFlags = 4;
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
    boolean variableSet = true;
    // The BR id decides which setter runs. An unrecognised id returns false, telling the caller
    // this layout has no such variable.
    if (BR.state == variableId) {
      setState((FolderListFragment.ListViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((FolderListFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable FolderListFragment.ListViewModel State) {
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable FolderListFragment ViewModel) {
    // Unlike setState, this neither sets dirty bits nor requests a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FolderListFragment.ListViewModel state = mState;
    boolean stateJavaLangObjectNull = false;
    ListState stateAdapter = null;

    // Mask 0x5 combines the state bit 0x1 and the full-refresh bit 0x4. After invalidateAll alone,
    // dirtyFlags is 4 and 4 & 5 = 4, so the branch runs. After a following setState it is 5, and 5
    // & 5 = 5, so the branch runs again.
    if ((dirtyFlags & 0x5L) != 0) {
        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {
          stateAdapter = state.getAdapter();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // A null state yields a null adapter, which removes whatever adapter the list had.
      this.recyclerView.setAdapter(stateAdapter);
    }
  }
}
