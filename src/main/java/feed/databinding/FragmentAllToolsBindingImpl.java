/*
 * Binds the all-tools page, whose views are all located by id, and writes an optional page title
 * into two text views. The view model setter marks bit 1 and a full rebind marks bit 4.
 * executeBindings takes and clears the mask and copies the title when either bit is set. The
 * fragment is only stored and triggers no rebind.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo2.BR;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.home.tools.AllToolsFragment;
import com.pelneren.moss.business.feed.impl.home.tools.AllToolsViewModel;

/**
 * Binding of fragment_all_tools: every view is found by its id; the page title comes from the
 * view model.
 */
public class FragmentAllToolsBindingImpl extends FragmentAllToolsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 13 follow the order in which the constructor passes views to the superclass; slot
    // 0 is the root frame, which has no id entry here.
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.backIv, 2);
    sViewsWithIds.put(R.id.bannerIv, 3);
    sViewsWithIds.put(R.id.categoryRv, 4);
    sViewsWithIds.put(R.id.collapsingToolbar, 5);
    sViewsWithIds.put(R.id.headerTitle, 6);
    sViewsWithIds.put(R.id.tabContainer, 7);
    sViewsWithIds.put(R.id.headerLyt, 8);
    sViewsWithIds.put(R.id.headerTitleLayout, 9);
    sViewsWithIds.put(R.id.contentCl, 10);
    sViewsWithIds.put(R.id.titleTv, 11);
    sViewsWithIds.put(R.id.subtitleTv, 12);
    sViewsWithIds.put(R.id.viewPager, 13);
  }

  public long mDirtyFlags = -1L;

  public FragmentAllToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: the root plus the thirteen ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public FragmentAllToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (androidx.viewpager2.widget.ViewPager2) bindings[13]
        );
    this.emptyContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment drops any pending bit 1, which does no harm because bit 4 also triggers
      // the title block.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((AllToolsViewModel) variable);
      // Each match returns at once; an unknown id falls through to false.
      return true;
    }
    if (BR.fragment == variableId) {
      setFragment((AllToolsFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AllToolsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable AllToolsFragment fragment) {
    // No bit is set and no rebind is requested, since executeBindings never reads the fragment.
    this.mFragment = fragment;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Cleared under the same lock as the read, so a setViewModel during binding schedules
      // another pass.
      mDirtyFlags = 0L;
    }
    AllToolsViewModel viewModel = mViewModel;
    // A title in the args replaces the default heading; an empty one keeps it.
    if ((dirtyFlags & 5L) != 0 && viewModel != null && !viewModel.getTitle().isEmpty()) {
      // The body title and the header title both receive the same text.
      this.titleTv.setText(viewModel.getTitle());
      this.headerTitle.setText(viewModel.getTitle());
    }
  }
}
