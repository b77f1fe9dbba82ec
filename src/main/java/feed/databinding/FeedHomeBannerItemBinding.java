/*
 * Gives typed access to the views of the feed_home_banner_item layout and to the banner view model
 * bound to them. Each static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. The data binding runtime then returns a concrete subclass, which fills
 * the final view fields through the constructor. The subclass also supplies setViewModel, which
 * stores the model that getViewModel reads back.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;

import feed.home.binder.HomeFeedBannerViewBinder.BannerViewModel;

public abstract class FeedHomeBannerItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final RoundCornerImageView cardCover;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View contentOverlay;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View indicator;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ImageView labelLogo;

    @NonNull
    public final ConstraintLayout labelLayout;

    @NonNull
    public final TextView labelName;

    @NonNull
    public final ConstraintLayout playLayout;

    @NonNull
    public final TextView playText;

    @NonNull
    public final TextView promptText;

    @Bindable
    public BannerViewModel mViewModel;

    /**
     * Views arrive by position and are stored as given. The parameter order (cardCover before
     * bannerLayout) differs from the field order, so callers must follow the parameter list.
     * _localFieldCount tells the base class how many observable slots to reserve.
     */
    public FeedHomeBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerImage, RoundCornerImageView cardCover, ConstraintLayout bannerLayout, ConstraintLayout contentLayout, View contentOverlay, TextView descriptionText, View indicator, ConstraintLayout infoLayout, ImageView labelLogo, ConstraintLayout labelLayout, TextView labelName, ConstraintLayout playLayout, TextView playText, TextView promptText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.bannerImage = bannerImage;
      this.cardCover = cardCover;
      this.bannerLayout = bannerLayout;
      this.contentLayout = contentLayout;
      this.contentOverlay = contentOverlay;
      this.descriptionText = descriptionText;
      this.indicator = indicator;
      this.infoLayout = infoLayout;
      this.labelLogo = labelLogo;
      this.labelLayout = labelLayout;
      this.labelName = labelName;
      this.playLayout = playLayout;
      this.playText = playText;
      this.promptText = promptText;
    }

    /**
     * The implementation in this document stores the model, marks it dirty and requests a rebind
     * so the views pick it up.
     */
    public abstract void setViewModel(@Nullable BannerViewModel viewModel);

    @Nullable
    public BannerViewModel getViewModel() {
      return mViewModel;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params, and uses the default
     * binding component.
     */
    @NonNull
    public static FeedHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The two overloads that take a component do the inflating; the two without one forward to
     * them with the default component.
     */
    @NonNull
    @Deprecated
    public static FeedHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<FeedHomeBannerItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_home_banner_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FeedHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<FeedHomeBannerItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_home_banner_item, null, false, component);
    }

    /**
     * Binds an already inflated view tree instead of inflating a new one.
     */
    public static FeedHomeBannerItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedHomeBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
      // Passes the banner layout id to the runtime and casts what comes back to this type.
      return (FeedHomeBannerItemBinding)bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_home_banner_item);
    }
}
