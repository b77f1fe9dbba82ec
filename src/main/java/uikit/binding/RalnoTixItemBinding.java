/*
 * Abstract data binding for the uikit_pill_tab_item layout, and it declares no binding variables.
 * It exposes a pill container, a tab icon and tab text, plus a badge made of a count container,
 * count text, an icon and a label. The inflate overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those ask ViewDataBinding
 * to inflate the layout and return the binding class registered for it, and bind does the same for
 * views that already exist.
 */
package uikit.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.common.uikit.R;

public abstract class RalnoTixItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout badgeCountContainer;

  @NonNull
  public final TextView badgeCountText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeLabel;

  @NonNull
  public final LinearLayout pillContainer;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabText;

  /**
   * The seven view arguments are stored as given; RalnoTixItemBindingImpl passes them in from the
   * mapped bindings array.
   */
  public RalnoTixItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout badgeCountContainer, TextView badgeCountText, ImageView badgeIcon,
      TextView badgeLabel, LinearLayout pillContainer, ImageView tabIcon, TextView tabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCountContainer = badgeCountContainer;
    this.badgeCountText = badgeCountText;
    this.badgeIcon = badgeIcon;
    this.badgeLabel = badgeLabel;
    this.pillContainer = pillContainer;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @NonNull
  public static RalnoTixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RalnoTixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RalnoTixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RalnoTixItemBinding>inflateInternal(inflater, R.layout.uikit_pill_tab_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RalnoTixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view tree comes back unattached, and its root
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<RalnoTixItemBinding>inflateInternal(inflater, R.layout.uikit_pill_tab_item, null, false, component);
  }

  public static RalnoTixItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RalnoTixItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from uikit_pill_tab_item, because ViewDataBinding picks the
    // binding class by that layout id.
    return (RalnoTixItemBinding)ViewDataBinding.bind(component, view, R.layout.uikit_pill_tab_item);
  }
}
