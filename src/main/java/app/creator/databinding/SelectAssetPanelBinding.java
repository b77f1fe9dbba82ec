/*
 * Declares the views and two bindable variables for the select-asset panel layout. The views are
 * two images, a divider, several containers including a height-limited `MaxHeightLinearLayout`,
 * two text labels, a `ViewPager2`, and a nested `SelectedPanelBinding` for an included layout. The
 * variables are an `AssetPanel` and a `SelectAssetPanelFragment`. Subclasses implement the setters
 * for these variables and update the views. The static `inflate` and `bind` methods build the
 * binding for `creator_select_asset_panel_fragment`, using the default binding component unless
 * the deprecated overloads are given one.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;

import asset.AssetPanel;
import asset.SelectAssetPanelFragment;

public abstract class SelectAssetPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final MaxHeightLinearLayout maxHeightContainer;

  /**
   * This is a separate binding for an included layout; its views are reached through it rather
   * than through fields on this class.
   */
  @NonNull
  public final SelectedPanelBinding childBinding;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager2 assetsViewPager;

  /**
   * Writing this field directly does not schedule a rebind; `setUploadModel` is the setter that
   * subclasses implement for it.
   */
  @Bindable
  public AssetPanel panelState;

  /**
   * Read back through `getPanelData`; subclasses set it through `setSelectPanelModel`.
   */
  @Bindable
  public SelectAssetPanelFragment assetPanelData;

  public SelectAssetPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ConstraintLayout container, View divider,
      LinearLayout linearContainer, MaxHeightLinearLayout maxHeightContainer,
      SelectedPanelBinding childBinding, FrameLayout frameContainer, TextView titleText2,
      TextView subtitleText, ViewPager2 assetsViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.container = container;
    this.divider = divider;
    this.linearContainer = linearContainer;
    this.maxHeightContainer = maxHeightContainer;
    this.childBinding = childBinding;
    this.frameContainer = frameContainer;
    this.titleText2 = titleText2;
    this.subtitleText = subtitleText;
    this.assetsViewPager = assetsViewPager;
  }

  /**
   * Returns the last stored `AssetPanel`, or null if none was set.
   */
  @Nullable
  public AssetPanel getPanelState() {
    return panelState;
  }

  /**
   * The setter for `panelState`, despite its name; it is abstract, so each subclass decides how
   * the value reaches the views.
   */
  public abstract void setUploadModel(@Nullable AssetPanel panelState);

  /**
   * Returns the `assetPanelData` field, or null if it was never set.
   */
  @Nullable
  public SelectAssetPanelFragment getPanelData() {
    return assetPanelData;
  }

  /**
   * The setter for `assetPanelData`; a subclass is expected to store the value and schedule a
   * rebind.
   */
  public abstract void setSelectPanelModel(@Nullable SelectAssetPanelFragment panelData);

  @NonNull
  public static SelectAssetPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectAssetPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectAssetPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the panel layout and creates the binding, including the nested
    // `childBinding`, through the given component.
    return ViewDataBinding.<SelectAssetPanelBinding>inflateInternal(inflater, R.layout.creator_select_asset_panel_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectAssetPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectAssetPanelBinding>inflateInternal(inflater, R.layout.creator_select_asset_panel_fragment, null, false, component);
  }

  /**
   * The view must be the root of `creator_select_asset_panel_fragment` for the binding to be
   * built.
   */
  public static SelectAssetPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectAssetPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic binding returned for the layout id is cast back to this type.
    return (SelectAssetPanelBinding)bind(component, view, R.layout.creator_select_asset_panel_fragment);
  }
}
