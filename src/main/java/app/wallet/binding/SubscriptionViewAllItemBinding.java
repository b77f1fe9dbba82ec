/*
 * Declares the four views of a subscription "view all" row (a root LinearLayout, a title, a
 * chevron and a benefit icon) with static inflate and bind helpers tied to that row's layout
 * resource. The row has no variables, so a subclass only applies fixed styling.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.ResourceIds;

/**
 * There is no view model field, so setVariable calls have nothing to update here.
 */
public abstract class SubscriptionViewAllItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView benefitIcon;

  public SubscriptionViewAllItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView titleText, ImageView chevronIcon,
      ImageView benefitIcon) {
    // The subclass passes a local field count of 0, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.chevronIcon = chevronIcon;
    this.benefitIcon = benefitIcon;
  }

  @NonNull
  public static SubscriptionViewAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload, and both use the same layout resource.
    return inflateInternal(inflater, ResourceIds.layout.wallet_subscription_view_all_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubscriptionViewAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, ResourceIds.layout.wallet_subscription_view_all_item, null, false, component);
  }

  public static SubscriptionViewAllItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionViewAllItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this row layout.
    return (SubscriptionViewAllItemBinding)bind(component, view, ResourceIds.layout.wallet_subscription_view_all_item);
  }
}
