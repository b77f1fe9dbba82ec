/*
 * Declares typed view references and two bindable variables for the asset card layout, plus static
 * factories that create a binding from a LayoutInflater or from an existing view. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the feed_asset_card layout
 * id and casts the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The getters return the fields that a subclass's setters
 * must write, so subclass and base share the item and handler through those two fields.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.ui.view.CircleProgressBar;
import feed.asset.binder.AssetCardBinder;

/**
 * Base binding for the asset card layout, holding twenty typed views plus the item and handler
 * variables; subclasses implement the setters and update the views.
 */
public abstract class FeedAssetCardBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so callers can read it directly
   * without null checks after the binding is built.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FrameLayout thumbnailFrame;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Changing it through setCardItem lets the implementation mark the views for rebinding; writing
   * the field directly skips that.
   */
  @androidx.databinding.Bindable
  public AssetCardBinder.CardItem mCardItem;

  /**
   * Like mCardItem, it should be changed through setCardHandler, because a direct write bypasses
   * whatever the implementation does on change.
   */
  @androidx.databinding.Bindable
  public AssetCardBinder.CardHandler mCardHandler;

  /**
   * The caller must supply the views already located in the inflated layout, in this exact
   * parameter order; a swapped pair of the same type would compile but bind to the wrong views.
   */
  public FeedAssetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView coverImage, TextView durationText,
      ConstraintLayout contentLayout, LinearLayout tagLayout, ImageView avatarImage,
      FrameLayout progressFrame, TextView statusText, ConstraintLayout cardLayout,
      ImageView playIcon, FrameLayout thumbnailFrame, ImageView thumbnailImage,
      TextView subtitleText, LinearLayout footerLayout, TextView countText, View divider,
      ImageView badgeImage, CircleProgressBar progressBar, TextView sizeText,
      ImageView moreIcon) {
    // _localFieldCount tells the base class how many observable fields the implementation will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.contentLayout = contentLayout;
    this.tagLayout = tagLayout;
    this.avatarImage = avatarImage;
    this.progressFrame = progressFrame;
    this.statusText = statusText;
    this.cardLayout = cardLayout;
    this.playIcon = playIcon;
    this.thumbnailFrame = thumbnailFrame;
    this.thumbnailImage = thumbnailImage;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.countText = countText;
    this.divider = divider;
    this.badgeImage = badgeImage;
    this.progressBar = progressBar;
    this.sizeText = sizeText;
    this.moreIcon = moreIcon;
  }

  /**
   * An implementation must store the value in mCardItem, or getCardItem will keep returning the
   * old item.
   */
  public abstract void setCardItem(@androidx.annotation.Nullable AssetCardBinder.CardItem cardItem);

  @androidx.annotation.Nullable
  public AssetCardBinder.CardItem getCardItem() {
    // Returns null until a card item has been set.
    return mCardItem;
  }

  /**
   * An implementation must store the value in mCardHandler for getCardHandler to see it.
   */
  public abstract void setCardHandler(@androidx.annotation.Nullable AssetCardBinder.CardHandler cardHandler);

  @androidx.annotation.Nullable
  public AssetCardBinder.CardHandler getCardHandler() {
    return mCardHandler;
  }

  @NonNull
  public static FeedAssetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component, so inflation goes through the shared factory.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated card is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static FeedAssetCardBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedAssetCardBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The cast holds only while the asset card layout maps to this binding type.
    return (FeedAssetCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_asset_card, root, attachToRoot, component);
  }

  /**
   * Passing a null root and false means the returned card is not attached to any parent and has no
   * parent-derived layout parameters.
   */
  @Deprecated
  @NonNull
  public static FeedAssetCardBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (FeedAssetCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_asset_card, null, false, component);
  }

  /**
   * Use this for a view that already exists, such as one inflated by a RecyclerView adapter,
   * rather than inflating a new one.
   */
  public static FeedAssetCardBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedAssetCardBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Throws if the view was not inflated from the asset card layout, because the cast would not
    // match.
    return (FeedAssetCardBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_asset_card);
  }
}
