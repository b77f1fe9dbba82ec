/*
 * Declares the abstract data-binding holder for the detail info section layout. It keeps final
 * references to the thirteen views that a concrete subclass hands to its constructor. It also
 * holds two bindable variables: an info state and a click listener. Both setters are abstract, so
 * the subclass decides how an assignment schedules a rebind, while the getters just return the
 * stored fields. Every static inflate and bind factory resolves to the same layout resource
 * through ViewDataBinding, and the shorter overloads fill in DataBindingUtil's default component.
 */
package detail.databinding;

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

import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.ui.view.AutoFoldTextView;

public abstract class DetailInfoSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final RoundCornerImageView coverImage;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final AutoFoldTextView descriptionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FlexboxLayout tagFlexLayout;

  /**
   * The subclass reads this field directly when binding. Assign it through setInfoViewModel,
   * because writing the field alone flags nothing for rebinding.
   */
  @Bindable
  public info.DetailInfoState infoViewModel;

  @Bindable
  public app.ui.binding3.ClickListener tagModel;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks. The view arguments
   * are stored exactly as given, without checks.
   */
  public DetailInfoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, LinearLayout contentContainer, ImageView iconView, TextView valueView,
      LinearLayout extraContainer, TextView subtitleView, ImageView arrowIcon, TextView tagView,
      RoundCornerImageView coverImage, LinearLayout tagRow, AutoFoldTextView descriptionView,
      TextView titleView, FlexboxLayout tagFlexLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.contentContainer = contentContainer;
    this.iconView = iconView;
    this.valueView = valueView;
    this.extraContainer = extraContainer;
    this.subtitleView = subtitleView;
    this.arrowIcon = arrowIcon;
    this.tagView = tagView;
    this.coverImage = coverImage;
    this.tagRow = tagRow;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.tagFlexLayout = tagFlexLayout;
  }

  public abstract void setInfoViewModel(@Nullable info.DetailInfoState infoViewModel);

  @Nullable
  public info.DetailInfoState getInfoViewModel() {
    return infoViewModel;
  }

  public abstract void setTagModel(@Nullable app.ui.binding3.ClickListener tagModel);

  @Nullable
  public app.ui.binding3.ClickListener getTagModel() {
    return tagModel;
  }

  /**
   * Delegates to the four-argument overload with the default component, so both paths inflate the
   * same layout.
   */
  @NonNull
  public static DetailInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailInfoSectionBinding>inflateInternal(inflater, ResourceIds.layout.detail_info_section, root, attachToRoot, component);
  }

  @NonNull
  public static DetailInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the result of
   * getRoot() to a view hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static DetailInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailInfoSectionBinding>inflateInternal(inflater, ResourceIds.layout.detail_info_section, null, false, component);
  }

  public static DetailInfoSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view by layout id. The cast assumes the view came from
   * detail_info_section.
   */
  @Deprecated
  public static DetailInfoSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailInfoSectionBinding)bind(component, view, ResourceIds.layout.detail_info_section);
  }
}
