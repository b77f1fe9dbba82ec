/*
 * Declares the abstract data binding for the creator_image_history_empty layout, which holds seven
 * views: a NestedScrollView, two containers, an image, title and message texts, and a
 * CommonButton. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind
 * overload in ViewDataBinding.bind, both given this layout's id. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). The result is cast to this type, and the concrete
 * subclass passes the views in through the constructor.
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
import androidx.core.widget.NestedScrollView;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class CreatorImageHistoryEmptyBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CommonButton commonEmptyBtn;

  @NonNull
  public final ImageView commonEmptyIv;

  @NonNull
  public final TextView commonEmptyMessage;

  @NonNull
  public final TextView commonEmptyTitle;

  @NonNull
  public final LinearLayout commonStateContent;

  @NonNull
  public final FrameLayout commonStateContentContainer;

  @NonNull
  public final NestedScrollView commonStateScrollContent;

  /**
   * The subclass must pass the views in this exact order. commonEmptyMessage and commonEmptyTitle
   * are both TextViews, so swapping them would still compile and bind the wrong view.
   * _localFieldCount goes to the base class as the number of observed fields.
   */
  public CreatorImageHistoryEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton commonEmptyBtn, ImageView commonEmptyIv,
      TextView commonEmptyMessage, TextView commonEmptyTitle, LinearLayout commonStateContent,
      FrameLayout commonStateContentContainer, NestedScrollView commonStateScrollContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonEmptyBtn = commonEmptyBtn;
    this.commonEmptyIv = commonEmptyIv;
    this.commonEmptyMessage = commonEmptyMessage;
    this.commonEmptyTitle = commonEmptyTitle;
    this.commonStateContent = commonStateContent;
    this.commonStateContentContainer = commonStateContentContainer;
    this.commonStateScrollContent = commonStateScrollContent;
  }

  @NonNull
  public static CreatorImageHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that takes a component, passing the default from androidx.databinding.DataBindingUtil.getDefaultComponent(). The
    // view is not attached to any parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorImageHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot) {
    // Whether the view is added to root is decided by attachToRoot inside inflateInternal; this
    // overload only supplies the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatorImageHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot, @androidx.annotation.NonNull Object bindingComponent) {
    return (CreatorImageHistoryEmptyBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_history_empty, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CreatorImageHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull Object bindingComponent) {
    // A null parent with false returns a detached root, and LayoutInflater applies no parent
    // layout parameters to it.
    return (CreatorImageHistoryEmptyBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_history_empty, null, false, bindingComponent);
  }

  /**
   * The view passed in must be the root of creator_image_history_empty. The layout id is passed to
   * androidx.databinding.ViewDataBinding.bind for matching.
   */
  public static CreatorImageHistoryEmptyBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorImageHistoryEmptyBinding bind(@NonNull View view,
      @androidx.annotation.NonNull Object bindingComponent) {
    // Lets a caller pass its own component. The layout id tells the library which layout the view
    // must come from.
    return (CreatorImageHistoryEmptyBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.creator_image_history_empty);
  }
}
