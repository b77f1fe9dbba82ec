/*
 * Declares the typed view handles and the single TabModel variable for the home_tab_item layout,
 * along with the static entry points that create a binding for it. inflate builds the view tree
 * from that layout, and bind wraps a view that is already inflated. Both go through the
 * data-binding runtime, which picks the concrete subclass and casts the result back to this type.
 * The subclass receives the views in its constructor and implements setViewData.
 */
package app.home.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.home.impl.R;

import home.tabs.TabModel;

import androidx.annotation.Nullable;

public abstract class HomeTabItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeTabIndicatorIv;

  @NonNull
  public final TextView homeTabItemEnteryTitleTv;

  @NonNull
  public final TextView homeTabItemHomeTabSubtitleTv;

  @NonNull
  public final TextView homeTabItemHomeTabTitleTv;

  @NonNull
  public final ImageView homeTabItemIvLeftIcon;

  @NonNull
  public final ImageView homeTabItemIvRightIcon;

  @NonNull
  public final ConstraintLayout homeTabRightContainer;

  @NonNull
  public final TextView homeTabRightTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the model last passed to setViewData. getViewData returns it unchanged, and it stays
   * null until a model is set.
   */
  @Bindable
  public TabModel mViewData;

  /**
   * Each view argument is stored exactly as given, so each must be the matching view from the
   * inflated layout. The first three arguments go straight to the ViewDataBinding base.
   */
  public HomeTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView homeTabIndicatorIv, TextView homeTabItemEnteryTitleTv,
      TextView homeTabItemHomeTabSubtitleTv, TextView homeTabItemHomeTabTitleTv,
      ImageView homeTabItemIvLeftIcon, ImageView homeTabItemIvRightIcon,
      ConstraintLayout homeTabRightContainer, TextView homeTabRightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.homeTabIndicatorIv = homeTabIndicatorIv;
    this.homeTabItemEnteryTitleTv = homeTabItemEnteryTitleTv;
    this.homeTabItemHomeTabSubtitleTv = homeTabItemHomeTabSubtitleTv;
    this.homeTabItemHomeTabTitleTv = homeTabItemHomeTabTitleTv;
    this.homeTabItemIvLeftIcon = homeTabItemIvLeftIcon;
    this.homeTabItemIvRightIcon = homeTabItemIvRightIcon;
    this.homeTabRightContainer = homeTabRightContainer;
    this.homeTabRightTv = homeTabRightTv;
  }

  public abstract void setViewData(@Nullable TabModel viewData);

  @Nullable
  public TabModel getViewData() {
    return mViewData;
  }

  @NonNull
  public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container. The default component comes from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HomeTabItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_tab_item, null, false, component);
  }

  @NonNull
  public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. Otherwise parent only
    // supplies the root's layout parameters.
    return (HomeTabItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_tab_item, parent, attachToParent, component);
  }

  public static HomeTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTabItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from home_tab_item, because the runtime chooses the
    // binding class by that layout id.
    return (HomeTabItemBinding)bind(component, view, R.layout.home_tab_item);
  }
}
