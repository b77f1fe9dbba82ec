/*
 * Holds references to the banner row views of the feed_banner_item layout, a card, a page
 * indicator and a ViewPager2, plus two bindable values: the item view model and a banner click
 * handler. The static inflate and bind overloads route through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and cast the result. A subclass implements the setters.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.common.uikit.widget.PageIndicator;
import feed.list.BannerItem;

public abstract class FeedBannerItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 bannerPager;

  /**
   * Set by the subclass setter and returned unchanged by getItemViewModel(); it is null until set.
   */
  @androidx.databinding.Bindable
  public BannerItem.ItemViewModel mItemViewModel;

  @androidx.databinding.Bindable
  public BannerItem.BannerClickHandler mBannerClickHandler;

  /**
   * The local field count sets how many live values the subclass can observe; the views are kept
   * in final fields.
   */
  public FeedBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootCl, CardView cardView, PageIndicator pageIndicator,
      ViewPager2 bannerPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootCl = rootCl;
    this.cardView = cardView;
    this.pageIndicator = pageIndicator;
    this.bannerPager = bannerPager;
  }

  /**
   * A subclass decides whether storing the view model schedules a rebind.
   */
  public abstract void setItemViewModel(@androidx.annotation.Nullable BannerItem.ItemViewModel itemViewModel);

  @androidx.annotation.Nullable
  public BannerItem.ItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  /**
   * Abstract, so the subclass may store the handler without rebinding.
   */
  public abstract void setBannerClickHandler(
      @androidx.annotation.Nullable BannerItem.BannerClickHandler bannerClickHandler);

  @androidx.annotation.Nullable
  public BannerItem.BannerClickHandler getBannerClickHandler() {
    return mBannerClickHandler;
  }

  @NonNull
  public static FeedBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default data binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The overloads above end here or in the rootless overload below.
    return (FeedBannerItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_banner_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (FeedBannerItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_banner_item, null, false, component);
  }

  public static FeedBannerItemBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBannerItemBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    return (FeedBannerItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_banner_item);
  }
}
