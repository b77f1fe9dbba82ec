/*
 * Declares the data-binding holder for the folder_list_fragment layout, exposing a RecyclerView, a
 * SmartRefreshLayout and a FrameLayout for state views. It holds two bindable variables: mState, a
 * FolderListFragment.ListViewModel, and mViewModel, the fragment itself.
 * FolderListFragmentBindingImpl implements both setters. The short inflate and bind overloads
 * forward DataBindingUtil's default component to the deprecated overloads, which let
 * ViewDataBinding inflate or bind the layout.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.feed.impl.R;

import app.folder.ui.FolderListFragment;

public abstract class FolderListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout stateContainer;

  /**
   * The implementation takes the adapter for recyclerView from this value. When it is null, a null
   * adapter is set instead.
   */
  @Bindable
  public FolderListFragment.ListViewModel mState;

  /**
   * The implementation stores this without marking bindings dirty or notifying observers, so
   * assigning it never triggers a rebind.
   */
  @Bindable
  public FolderListFragment mViewModel;

  public FolderListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, FrameLayout stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateContainer = stateContainer;
  }

  public abstract void setState(@Nullable FolderListFragment.ListViewModel state);

  @Nullable
  public FolderListFragment.ListViewModel getState() {
    return mState;
  }

  public abstract void setViewModel(@Nullable FolderListFragment viewModel);

  @Nullable
  public FolderListFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FolderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FolderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate semantics, so attachToRoot true requires
    // a non-null root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.folder_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FolderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.folder_list_fragment, null, false, component);
  }

  public static FolderListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from folder_list_fragment; ViewDataBinding.bind picks the
    // implementation by that layout id.
    return (FolderListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.folder_list_fragment);
  }
}
