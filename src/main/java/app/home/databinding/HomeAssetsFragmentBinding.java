/*
 * Gives typed access to the views of the home_assets_fragment layout through the data binding
 * library; here that is only its root FrameLayout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads without a
 * component pass DataBindingUtil's default one. The library builds the concrete subclass, and the
 * result is cast back to this type.
 */
package app.home.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.home.impl.R;

import androidx.annotation.Nullable;

/**
 * Abstract so that the concrete subclass supplies the rebind logic while callers hold only this
 * type.
 */
public abstract class HomeAssetsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public HomeAssetsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }


  @NonNull
  public static HomeAssetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeAssetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAssetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // attachToRoot is passed through to the inflater, so with true the new view is added to root
    // before it is bound.
    return (HomeAssetsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_assets_fragment, root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomeAssetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes take effect only once it is added to a container.
    return (HomeAssetsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_assets_fragment, null, false, dataBindingComponent);
  }

  public static HomeAssetsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAssetsFragmentBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // Binds an already inflated view instead of inflating a new one; the layout id selects which
    // binding class is built for it.
    return (HomeAssetsFragmentBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.home_assets_fragment);
  }
}
