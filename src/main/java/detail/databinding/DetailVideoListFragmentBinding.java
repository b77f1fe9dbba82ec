package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;

import androidx.annotation.Nullable;
import detail.list.DetailListViewModel;
import detail.list.VideoListHandler;

/**
 * Binding base for the detail video list: a refresh layout wrapping a pager, bound to a list view
 * model and a data handler.
 */
public abstract class DetailVideoListFragmentBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SafeViewPager2 viewPager;

  // variables
  @Bindable
  public DetailListViewModel mViewModel;

  @Bindable
  public VideoListHandler mDataHandler;

  /**
   * The local field count is the number of observable fields the concrete binding tracks.
   */
  public DetailVideoListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, SmartRefreshLayout refreshLayout, SafeViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  /**
   * Gets the {@link DetailListViewModel} if included in binding layout, May be null
   * @return - {@link DetailListViewModel} of binding view.
   */
  @Nullable
  public DetailListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Gets the {@link VideoListHandler} if included in binding layout, May be null
   * @return - {@link VideoListHandler} of binding view.
   */
  @Nullable
  public VideoListHandler getDataHandler() {
    return mDataHandler;
  }

  /**
   * Sets the {@link DetailListViewModel}  if included in binding layout, May be null
   * @param viewModel - {@link DetailListViewModel} of binding view.
   */
  public abstract void setViewModel(@Nullable DetailListViewModel viewModel);

  /**
   * Sets the {@link VideoListHandler}  if included in binding layout, May be null
   * @param dataHandler - {@link VideoListHandler} of binding view.
   */
  public abstract void setDataHandler(@Nullable VideoListHandler dataHandler);

  /**
   * Inflates with the default binding component; attachToRoot follows the LayoutInflater rule.
   */
  @NonNull
  public static DetailVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so layout params from the root tag are not applied.
   */
  @NonNull
  public static DetailVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here with the detail_video_list_fragment layout.
   */
  @Deprecated
  @NonNull
  public static DetailVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DetailVideoListFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_list_fragment, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DetailVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DetailVideoListFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_list_fragment, null, false, bindingComponent);
  }

  /**
   * Binds to a view that was already inflated from the detail_video_list_fragment layout.
   */
  public static DetailVideoListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVideoListFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DetailVideoListFragmentBinding)bind(bindingComponent, view, com.pelneren.moss.business.detail.impl.R.layout.detail_video_list_fragment);
  }
}
