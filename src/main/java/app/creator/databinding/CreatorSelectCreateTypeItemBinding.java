/*
 * Declares the typed view handles and two variables, viewData and clickHandler, for one row of the
 * create-type selection list. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads in ViewDataBinding.bind, all with creator_select_create_type_item, using the
 * default component when none is given. The abstract setters let the Impl flag which variable
 * changed so that only the dependent views are redrawn. The getters just return the stored fields.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import select.binder.SelectCreateTypeBinder;

// CHECKSTYLE:OFF
public abstract class CreatorSelectCreateTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView shortcutText;

  /**
   * Supplies the row's icon, texts, colour and visibility flags; its values are read during
   * executeBindings.
   */
  @Bindable
  public SelectCreateTypeBinder.CreateTypeItem mViewData;

  /**
   * Receives the row click. It is read when the click happens, not during binding.
   */
  @Bindable
  public SelectCreateTypeBinder.CreateTypeViewHolder mClickHandler;

  /**
   * The Impl passes 0 for _localFieldCount because neither variable is observed for field changes.
   */
  public CreatorSelectCreateTypeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIcon, FrameLayout containerFrame,
      ConstraintLayout rootLayout, ImageView iconView, TextView badgeText, TextView titleText,
      TextView subtitleText, TextView shortcutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.containerFrame = containerFrame;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.badgeText = badgeText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.shortcutText = shortcutText;
  }

  /**
   * The Impl's version sets dirty bit 0x1, so the views that depend on the data are rebound on the
   * next pass.
   */
  public abstract void setViewData(@Nullable SelectCreateTypeBinder.CreateTypeItem viewData);

  @Nullable
  public SelectCreateTypeBinder.CreateTypeItem getViewData() {
    return mViewData;
  }

  /**
   * The Impl's version sets bit 0x2, which executeBindings does not test, so changing the handler
   * changes no views.
   */
  public abstract void setClickHandler(@Nullable SelectCreateTypeBinder.CreateTypeViewHolder clickHandler);

  @Nullable
  public SelectCreateTypeBinder.CreateTypeViewHolder getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static CreatorSelectCreateTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which uses no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorSelectCreateTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. root adopts the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorSelectCreateTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding mapped to creator_select_create_type_item under the abstract
    // declared type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_create_type_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreatorSelectCreateTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params from the XML root are not applied until the view is
    // added.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_create_type_item, null, false, component);
  }

  public static CreatorSelectCreateTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorSelectCreateTypeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding's static bind for this layout id to this type.
    return (CreatorSelectCreateTypeItemBinding) ViewDataBinding.bind(component, view, R.layout.creator_select_create_type_item);
  }
}
// CHECKSTYLE:ON
