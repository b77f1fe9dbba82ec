/*
 * Holds typed references to the twelve views of the version intro dialog layout, plus two binding
 * variables: the dialog object and its view model. The views include a video surface, a cover
 * image, a version list and an action button. The setters for both variables are abstract, and the
 * getters return the bindable fields as they stand. Static factories inflate or bind
 * setting_version_intro_dialog through the data binding library. When the caller gives no
 * component, the default one is filled in.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroBottomDialogLegacy;
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroViewModel;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class SettingVersionIntroDialogBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * This RecyclerView shows no items until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView versionList;

  /**
   * Drawing on a SurfaceView goes through its surface holder rather than normal view drawing.
   */
  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final TextView versionText;

  /**
   * Null until a setter assigns it; getLegacyDialog returns the field directly.
   */
  @Bindable
  public VersionIntroBottomDialogLegacy legacyDialog;

  /**
   * Likewise null until set; getIntro returns it directly.
   */
  @Bindable
  public VersionIntroViewModel intro;

  /**
   * Subclasses must pass the twelve views in exactly this parameter order, which differs from the
   * field order.
   */
  public SettingVersionIntroDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton actionButton, LinearLayout contentLayout,
      ImageView coverImage, CardView cardView, ImageView closeIcon, SurfaceView videoSurface,
      RecyclerView versionList, LinearLayout footerLayout, ConstraintLayout contentRoot,
      ConstraintLayout bottomRoot, TextView versionText, ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.cardView = cardView;
    this.closeIcon = closeIcon;
    this.videoSurface = videoSurface;
    this.versionList = versionList;
    this.footerLayout = footerLayout;
    this.contentRoot = contentRoot;
    this.bottomRoot = bottomRoot;
    this.versionText = versionText;
    this.logoImage = logoImage;
  }

  /**
   * Abstract, so setting the variable is left to the concrete binding; the getter only reads the
   * field.
   */
  public abstract void setLegacyDialog(@Nullable VersionIntroBottomDialogLegacy legacyDialog);

  @Nullable
  public VersionIntroBottomDialogLegacy getLegacyDialog() {
    return legacyDialog;
  }

  public abstract void setIntro(@Nullable VersionIntroViewModel intro);

  @Nullable
  public VersionIntroViewModel getIntro() {
    return intro;
  }

  @NonNull
  public static SettingVersionIntroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingVersionIntroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root gives layout parameters and receives the inflated dialog when attachToRoot is true.
    return ViewDataBinding.<SettingVersionIntroDialogBinding>inflateInternal(inflater, R.layout.setting_version_intro_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SettingVersionIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingVersionIntroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is returned unattached and without parent layout parameters.
    return ViewDataBinding.<SettingVersionIntroDialogBinding>inflateInternal(inflater, R.layout.setting_version_intro_dialog, null, false, component);
  }

  public static SettingVersionIntroDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingVersionIntroDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from setting_version_intro_dialog; any other layout fails
    // the cast.
    return (SettingVersionIntroDialogBinding)bind(component, view, R.layout.setting_version_intro_dialog);
  }
}
