/*
 * Base binding for a notification tip. It exposes the bell, close icon, root layout, tip text and
 * action button views of detail_notification_tip, plus two variables: a status view model and the
 * owning fragment. The view model drives whether the tip is shown, while the fragment receives the
 * button clicks. Both are set through abstract setters that the subclass implements, which flag
 * the change and schedule a rebind. The static inflate and bind factories all end at that one
 * layout.
 */
package detail.databinding;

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

import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class NotificationTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final CommonButton actionButton;

  /**
   * Source of the LiveData that decides the tip's visibility. The subclass observes that LiveData,
   * so replacing the model also changes what is being watched.
   */
  @Bindable
  public DetailCreateStatusFragment.CreateStatusViewModel mStatusData;

  /**
   * Target of both click callbacks, read only when a click happens.
   */
  @Bindable
  public DetailCreateStatusFragment mFragment;

  public NotificationTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bellIcon, ImageView closeIcon, ConstraintLayout rootLayout, TextView tipText,
      CommonButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bellIcon = bellIcon;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.tipText = tipText;
    this.actionButton = actionButton;
  }

  public abstract void setStatusData(@Nullable DetailCreateStatusFragment.CreateStatusViewModel statusData);

  @Nullable
  public DetailCreateStatusFragment.CreateStatusViewModel getStatusData() {
    return mStatusData;
  }

  public abstract void setFragment(@Nullable DetailCreateStatusFragment fragment);

  @Nullable
  public DetailCreateStatusFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static NotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters.
   */
  @NonNull
  public static NotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.detail_notification_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.detail_notification_tip, null, false, component);
  }

  public static NotificationTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from detail_notification_tip.
   */
  @Deprecated
  public static NotificationTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotificationTipBinding) bind(component, view, R.layout.detail_notification_tip);
  }
}
