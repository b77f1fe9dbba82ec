/*
 * Provides typed fields for the home_inspiration_fragment layout: a title text view, the root
 * ConstraintLayout and a container frame. The inflate overloads without a component pass
 * DataBindingUtil's default one, and all of them end in ViewDataBinding.inflateInternal with this
 * layout id. bind does the same for an already inflated view through ViewDataBinding.bind. The
 * result is cast to this abstract type, and the library builds its concrete subclass.
 */
package app.home.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.home.impl.R;

import androidx.annotation.Nullable;

public abstract class HomeInspirationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final FrameLayout stateViewContainer;

  /**
   * Only assigns the views in the order given; the subclass decides which mapped slot feeds which
   * field.
   */
  public HomeInspirationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, ConstraintLayout rootConstraint,
      FrameLayout stateViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.rootConstraint = rootConstraint;
    this.stateViewContainer = stateViewContainer;
  }

  @NonNull
  public static HomeInspirationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeInspirationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeInspirationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // The cast relies on home_inspiration_fragment being a data binding layout, so that the
    // library returns a subclass of this type for it.
    return (HomeInspirationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_inspiration_fragment, root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomeInspirationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return (HomeInspirationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_inspiration_fragment, null, false, dataBindingComponent);
  }

  public static HomeInspirationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeInspirationFragmentBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // Binding an existing view avoids a second inflation; the view must come from this layout for
    // the cast to hold.
    return (HomeInspirationFragmentBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.home_inspiration_fragment);
  }
}
