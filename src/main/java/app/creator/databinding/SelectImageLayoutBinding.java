/*
 * Abstract binding for the creator_preview_select_image_layout layout, holding its title text,
 * root ConstraintLayout, divider and select icon. It declares no bindable variables. getExit and
 * getBtnSelect return the same select icon and title objects under other names, so code using
 * either pair of names works on the same views. The factories pass this layout id to
 * ViewDataBinding.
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

public abstract class SelectImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  /**
   * Also returned by getExit; in the subclass it is the view mapped from the exit id.
   */
  @NonNull
  public final ImageView selectIcon;

  /** The close icon (id exit) and the select button (the tagged text), as the pickers name them. */
  public ImageView getExit() {
    return selectIcon;
  }

  /**
   * Returns the title field itself, so styling applied to title also shows through this name.
   */
  public TextView getBtnSelect() {
    return title;
  }

  /**
   * The parameters correspond to the subclass's mapped slots: title at 1, root at 0, divider at 3,
   * icon at 2.
   */
  public SelectImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ConstraintLayout rootLayout, View divider, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.selectIcon = selectIcon;
  }

  @NonNull
  public static SelectImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only gives layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_preview_select_image_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_preview_select_image_layout, null, false, component);
  }

  /**
   * For an already inflated root of this layout, using the default component.
   */
  public static SelectImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectImageLayoutBinding)ViewDataBinding.bind(component, view, R.layout.creator_preview_select_image_layout);
  }
}
