/*
 * Base binding for a tip-type item row. It holds the root layout, title text, icon and description
 * views from detail_tip_type_item and has no bound variables. It only hands out typed view
 * references, while the subclass applies the text styling. The static inflate and bind factories
 * all resolve to that one layout, using the default binding component unless one is passed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.R;

public abstract class TipTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Found by its id rather than a binding tag, as the subclass's id table shows.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView descText;

  public TipTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, ImageView iconView, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconView = iconView;
    this.descText = descText;
  }

  @NonNull
  public static TipTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only lends its layout parameters.
   */
  @NonNull
  public static TipTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.detail_tip_type_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TipTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.detail_tip_type_item, null, false, component);
  }

  public static TipTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for a view inflated from detail_tip_type_item.
   */
  @Deprecated
  public static TipTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TipTypeItemBinding) bind(component, view, R.layout.detail_tip_type_item);
  }
}
