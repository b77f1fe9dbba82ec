/*
 * Declares the abstract binding for the create-status fragment layout. It exposes a FrameLayout
 * and four bindings of included layouts as final fields, plus two bindable variables: a status
 * view model and the fragment itself. Each variable is assigned through an abstract setter that a
 * subclass implements, while the getters return the stored fields. The static factories inflate or
 * bind the detail_item_create_status_fragment layout, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment;

public abstract class DetailItemCreateStatusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout statusContainer;

  /**
   * Typed as another layout's binding, so the views of that included layout are reached through
   * this object rather than as direct fields.
   */
  @NonNull
  public final DetailGeneratingErrorCardBinding statusIcon;

  @NonNull
  public final DetailGeneratingCardBinding statusText;

  @NonNull
  public final DetailImageGeneratingOverlayBinding actionView;

  @NonNull
  public final NotificationTipBinding progressView;

  @Bindable
  public DetailCreateStatusFragment.CreateStatusViewModel statusModel;

  /**
   * Assigned through setFragment. The getter returns whatever was last stored, or null before any
   * assignment.
   */
  @Bindable
  public DetailCreateStatusFragment fragment;

  /**
   * The included bindings arrive already created; this constructor only stores them.
   */
  public DetailItemCreateStatusFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout statusContainer, DetailGeneratingErrorCardBinding statusIcon,
      DetailGeneratingCardBinding statusText, DetailImageGeneratingOverlayBinding actionView,
      NotificationTipBinding progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusContainer = statusContainer;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.actionView = actionView;
    this.progressView = progressView;
  }

  public abstract void setStatusModel(@Nullable DetailCreateStatusFragment.CreateStatusViewModel statusModel);

  @Nullable
  public DetailCreateStatusFragment.CreateStatusViewModel getStatusModel() {
    return statusModel;
  }

  public abstract void setFragment(@Nullable DetailCreateStatusFragment fragment);

  @Nullable
  public DetailCreateStatusFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static DetailItemCreateStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailItemCreateStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailItemCreateStatusFragmentBinding>inflateInternal(inflater, ResourceIds.layout.detail_item_create_status_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DetailItemCreateStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so the caller adds getRoot() to the
   * hierarchy.
   */
  @NonNull
  @Deprecated
  public static DetailItemCreateStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailItemCreateStatusFragmentBinding>inflateInternal(inflater, ResourceIds.layout.detail_item_create_status_fragment, null, false, component);
  }

  public static DetailItemCreateStatusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from detail_item_create_status_fragment.
   */
  @Deprecated
  public static DetailItemCreateStatusFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DetailItemCreateStatusFragmentBinding)bind(component, view, ResourceIds.layout.detail_item_create_status_fragment);
  }
}
