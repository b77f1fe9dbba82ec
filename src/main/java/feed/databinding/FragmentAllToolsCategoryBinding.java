/*
 * Holds references to the views of the fragment_all_tools_category layout, a RecyclerView, a
 * SmartRefreshLayout and an empty-state container, plus a bindable fragment and view model. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and cast the result. A subclass implements the two
 * setters.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.feed.impl.home.tools.AllToolsCategoryFragment;
import com.pelneren.moss.business.feed.impl.home.tools.AllToolsCategoryViewModel;

public abstract class FragmentAllToolsCategoryBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Stored by the subclass setter and read back by getFragment(); it is null until set.
   */
  @androidx.databinding.Bindable
  public AllToolsCategoryFragment mFragment;

  @androidx.databinding.Bindable
  public AllToolsCategoryViewModel mViewModel;

  /**
   * Passes up to the base class the count of observable fields a subclass may watch; the views go
   * into final fields.
   */
  public FragmentAllToolsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoryRv, SmartRefreshLayout refreshLayout,
      FrameLayout emptyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRv = categoryRv;
    this.refreshLayout = refreshLayout;
    this.emptyContainer = emptyContainer;
  }

  /**
   * Abstract, so the subclass chooses whether setting the fragment triggers a rebind.
   */
  public abstract void setFragment(@androidx.annotation.Nullable AllToolsCategoryFragment fragment);

  @androidx.annotation.Nullable
  public AllToolsCategoryFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable AllToolsCategoryViewModel viewModel);

  @androidx.annotation.Nullable
  public AllToolsCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAllToolsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllToolsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllToolsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The other inflate overloads end here or in the rootless variant below.
    return (FragmentAllToolsCategoryBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.fragment_all_tools_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAllToolsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (FragmentAllToolsCategoryBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.fragment_all_tools_category, null, false, component);
  }

  public static FragmentAllToolsCategoryBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllToolsCategoryBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Wraps an already inflated view of this layout and casts the result to this type.
    return (FragmentAllToolsCategoryBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.fragment_all_tools_category);
  }
}
