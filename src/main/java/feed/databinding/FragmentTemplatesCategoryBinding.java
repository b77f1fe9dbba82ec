/*
 * Abstract data-binding base for the fragment_templates_category layout. It holds the layout's
 * recycler, content frame and smart refresh layout, plus a TemplatesCategoryViewModel and a
 * TemplatesCategoryFragment page as bindable variables. The setters are abstract, while the
 * getters return the fields directly. The static factories fill in the default binding component
 * when none is given. They end in ViewDataBinding.inflateInternal or bind with this layout's id.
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
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesCategoryFragment;
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesCategoryViewModel;

public abstract class FragmentTemplatesCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Public and writable; getViewModel returns whatever is stored here, whether set through
   * setViewModel or assigned directly.
   */
  @Bindable
  public TemplatesCategoryViewModel mViewModel;

  @Bindable
  public TemplatesCategoryFragment mPage;

  /**
   * Parameters come in the order recycler, refresh layout, content frame, which differs from the
   * field order. Callers passing views by position must follow this signature.
   */
  public FragmentTemplatesCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoryRecycler, SmartRefreshLayout refreshLayout,
      FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRecycler = categoryRecycler;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable TemplatesCategoryViewModel viewModel);

  @Nullable
  public TemplatesCategoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPage(@Nullable TemplatesCategoryFragment page);

  @Nullable
  public TemplatesCategoryFragment getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentTemplatesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplatesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplatesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object dataBindingComponent) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentTemplatesCategoryBinding>inflateInternal(inflater, R.layout.fragment_templates_category, root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentTemplatesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Same as above with no root, so the view is returned unattached.
    return ViewDataBinding.<FragmentTemplatesCategoryBinding>inflateInternal(inflater, R.layout.fragment_templates_category, null, false, dataBindingComponent);
  }

  public static FragmentTemplatesCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplatesCategoryBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // The cast holds only for a view inflated from fragment_templates_category.
    return (FragmentTemplatesCategoryBinding)bind(dataBindingComponent, view, R.layout.fragment_templates_category);
  }
}
