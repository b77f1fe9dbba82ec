/*
 * Holds typed references to the views of the creator_album_browser_fragment layout, along with two
 * bindable variables: a view model and a presenter. Callers get an instance either from one of the
 * inflate overloads or from bind on a root that is already inflated. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the concrete
 * subclass passes the already cast views into the constructor, which stores them in the final
 * fields. Variables change through the abstract setters, which that concrete subclass supplies.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;

import album.browser.AlbumBrowserFragment;
import album.browser.AlbumBrowserViewModel;

public abstract class AlbumBrowserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final MaxHeightLinearLayout maxHeightLayout;

  /**
   * Binding of a nested layout, typed as SelectedPanelBinding; that layout's views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final SelectedPanelBinding placeholderBinding;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Public so the concrete subclass can write it. The getter returns it unchanged, and it stays
   * null until setViewModel runs.
   */
  @Bindable
  public AlbumBrowserViewModel mViewModel;

  /**
   * Presenter variable typed as the fragment class itself; null until setPresenter runs.
   */
  @Bindable
  public AlbumBrowserFragment mPresenter;

  public AlbumBrowserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView, LinearLayout toolbarContainer,
      ImageView backIcon, ConstraintLayout contentLayout, View emptyView, ImageView moreIcon,
      FrameLayout bottomContainer, MaxHeightLinearLayout maxHeightLayout,
      SelectedPanelBinding placeholderBinding, FrameLayout loadingContainer, TextView titleText) {
    // The base constructor records the binding component, the root and the count of observed local
    // fields before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.moreIcon = moreIcon;
    this.bottomContainer = bottomContainer;
    this.maxHeightLayout = maxHeightLayout;
    this.placeholderBinding = placeholderBinding;
    this.loadingContainer = loadingContainer;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable AlbumBrowserViewModel viewModel);

  @Nullable
  public AlbumBrowserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable AlbumBrowserFragment presenter);

  @Nullable
  public AlbumBrowserFragment getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static AlbumBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static AlbumBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. The layout id decides which binding the library creates,
    // and the result is returned as this abstract type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_album_browser_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlbumBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_album_browser_fragment, null, false, component);
  }

  /**
   * Meant for a view already inflated from creator_album_browser_fragment; the overload below
   * casts the library's result to this type.
   */
  public static AlbumBrowserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumBrowserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlbumBrowserFragmentBinding)ViewDataBinding.bind(component, view, R.layout.creator_album_browser_fragment);
  }
}
