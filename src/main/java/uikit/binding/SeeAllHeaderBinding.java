/*
 * Abstract data binding for the uikit_see_all_header layout, exposing its arrow icon, its root
 * ConstraintLayout and its title text. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the ones that do. Those have ViewDataBinding inflate
 * the layout and return its registered binding. The bind overloads wrap views that are already
 * inflated.
 */
package uikit.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.uikit.R;

public abstract class SeeAllHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  /**
   * This view is also the binding's root view, held here in a field of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  public SeeAllHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, ConstraintLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static SeeAllHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeeAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeeAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the new view tree is returned unattached, and root only supplies
    // layout parameters.
    return ViewDataBinding.<SeeAllHeaderBinding>inflateInternal(inflater, R.layout.uikit_see_all_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SeeAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeeAllHeaderBinding>inflateInternal(inflater, R.layout.uikit_see_all_header, null, false, component);
  }

  public static SeeAllHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeeAllHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind selects the binding class by the layout id, so the cast holds only for
    // views of uikit_see_all_header.
    return (SeeAllHeaderBinding)ViewDataBinding.bind(component, view, R.layout.uikit_see_all_header);
  }
}
