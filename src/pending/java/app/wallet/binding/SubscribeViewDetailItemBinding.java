/*
 * Holds typed references to seven views of the wallet_subscribe_view_detail_item layout and one
 * bindable String, with static bind and inflate methods that return the binding for that layout. A
 * subclass implements setText, while the constructor only stores the views it is given.
 */
package app.wallet.binding;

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

import com.pelneren.moss.business.wallet.impl.R;

public abstract class SubscribeViewDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Last value passed to setText. It is null until set and is returned unchanged by getText.
   */
  @Bindable
  public String mText;

  /**
   * The views arrive already resolved and are stored in parameter order without checks. The local
   * field count is passed to the base class unchanged.
   */
  public SubscribeViewDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, TextView titleText, ImageView checkIcon,
      ConstraintLayout rowLayout, TextView valueText, ConstraintLayout itemLayout,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.checkIcon = checkIcon;
    this.rowLayout = rowLayout;
    this.valueText = valueText;
    this.itemLayout = itemLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * A subclass implements this by storing the value in mText and requesting a rebind.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * Delegates to the base-class bind with this layout's id and casts the result. The view should
   * be the root of an inflated wallet_subscribe_view_detail_item layout.
   */
  @Deprecated
  public static SubscribeViewDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubscribeViewDetailItemBinding) bind(component, view, R.layout.wallet_subscribe_view_detail_item);
  }

  public static SubscribeViewDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscribeViewDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SubscribeViewDetailItemBinding)inflateInternal(inflater, R.layout.wallet_subscribe_view_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static SubscribeViewDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the root view to a hierarchy
   * itself.
   */
  @NonNull
  public static SubscribeViewDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscribeViewDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SubscribeViewDetailItemBinding)inflateInternal(inflater, R.layout.wallet_subscribe_view_detail_item, null, false, component);
  }
}
