/*
 * Declares the view references and the bindable view model for the layout
 * R.layout.detail_item_not_support_fragment, along with static methods that inflate or bind that
 * layout. The subclass fills these fields and implements setViewModel. The inflate and bind
 * overloads that take no component use DataBindingUtil's default component and pass it to the
 * deprecated overloads, which name the layout.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.detail.DetailItemNotSupportFragment;
import com.pelneren.moss.business.detail.impl.R;

public abstract class NotSupportItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final ConstraintLayout notSupportRoot;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final TextView upgradeButtonText;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView statusText;

  /**
   * getViewModel reads this field. The subclass's setViewModel writes it and then requests a
   * rebind.
   */
  @Bindable
  public DetailItemNotSupportFragment mViewModel;

  /**
   * Each view is stored as given. The subclass passes them from the slots filled by mapBindings,
   * so the argument order must match its casts.
   */
  public NotSupportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView cardBackground, ConstraintLayout notSupportRoot,
      FrameLayout containerFrame, TextView upgradeButtonText, ImageView loadingImage,
      FrameLayout progressContainer, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.cardBackground = cardBackground;
    this.notSupportRoot = notSupportRoot;
    this.containerFrame = containerFrame;
    this.upgradeButtonText = upgradeButtonText;
    this.loadingImage = loadingImage;
    this.progressContainer = progressContainer;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable DetailItemNotSupportFragment viewModel);

  @Nullable
  public DetailItemNotSupportFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NotSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotSupportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the overload below with the same fixed layout id, so
    // all of them produce a binding for that one layout.
    return ViewDataBinding.<NotSupportItemBinding>inflateInternal(inflater, R.layout.detail_item_not_support_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotSupportItemBinding>inflateInternal(inflater, R.layout.detail_item_not_support_fragment, null, false, component);
  }

  public static NotSupportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotSupportItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.detail_item_not_support_fragment.
    return (NotSupportItemBinding)bind(component, view, R.layout.detail_item_not_support_fragment);
  }
}
