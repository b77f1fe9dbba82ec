/*
 * Holds typed references to the three views of an image tab item layout: a ConstraintLayout root,
 * an icon and a label. It also offers static entry points that inflate or bind that layout through
 * the data binding runtime. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to a deprecated overload, which hands this item's layout resource
 * to ViewDataBinding.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

/**
 * The view fields are final and set once in the constructor, so a binding keeps pointing at the
 * views it was created with.
 */
public abstract class ImageTabItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /** The tab's title (tagged text) and its new-items badge (id tabBadge), as the sheet names them. */
  public TextView getTabText() {
    return label;
  }

  /**
   * Returns the same ImageView that the icon field holds, so both names reach one view.
   */
  public ImageView getTabBadge() {
    return icon;
  }

  /**
   * Called by the concrete binding with views it has already looked up. _localFieldCount is passed
   * straight to ViewDataBinding, which uses it as the number of observable fields to track.
   */
  public ImageTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static ImageTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below. Both pass the same layout
    // resource, so changing the layout id means editing both.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_tab_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImageTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_tab_item_layout, null, false, component);
  }

  public static ImageTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one. The view must come from this layout
    // resource, and the result is cast to this type.
    return (ImageTabItemBinding) ViewDataBinding.bind(component, view, R.layout.creator_image_tab_item_layout);
  }
}
