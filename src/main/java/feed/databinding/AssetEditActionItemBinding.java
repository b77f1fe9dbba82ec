/*
 * Declares the views of one asset edit action item (icon, container, label) and two bindable
 * values, mIcon and mLabel, that the concrete subclass displays; the getters only return the
 * stored fields. The static inflate and bind overloads all end in the library with layout
 * asset_edit_action_item. The default binding component is supplied when the caller passes none.
 */
package feed.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

public abstract class AssetEditActionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelText;

  /**
   * Set through the abstract setIcon and setLabel, which let the subclass mark itself dirty; the
   * action fragment binding calls both on each included item.
   */
  @Bindable
  public Drawable mIcon;

  @Bindable
  public String mLabel;

  public AssetEditActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImageView, LinearLayout container, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.container = container;
    this.labelText = labelText;
  }

  /**
   * The implementation is expected to flag a rebind, so a new icon reaches iconImageView on the
   * next executeBindings.
   */
  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  @NonNull
  public static AssetEditActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssetEditActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssetEditActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AssetEditActionItemBinding>inflateInternal(inflater, R.layout.asset_edit_action_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AssetEditActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds getRoot() to a view group.
    return ViewDataBinding.<AssetEditActionItemBinding>inflateInternal(inflater, R.layout.asset_edit_action_item, null, false, component);
  }

  public static AssetEditActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssetEditActionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from asset_edit_action_item, since the
    // library picks the binding type from that layout.
    return (AssetEditActionItemBinding)bind(component, view, R.layout.asset_edit_action_item);
  }
}
