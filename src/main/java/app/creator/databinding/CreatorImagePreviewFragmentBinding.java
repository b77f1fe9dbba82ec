/*
 * Declares the abstract data binding for the creator_image_preview_fragment layout. It holds ten
 * views, including a ViewPager2, a SexyIndicatorView and two ConstraintLayouts, plus a bindable
 * mViewModel of type CreatorImagePreviewFragment. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal; the bind
 * overloads end in ViewDataBinding.bind with the layout id. The concrete subclass supplies
 * setViewModel and passes the views to the constructor.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewFragment;
import com.pelneren.moss.common.ui.view.SexyIndicatorView;

public abstract class CreatorImagePreviewFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView root5;

  /**
   * Typed as plain View, so callers get only the View API on panger2, whatever class the layout
   * uses.
   */
  @NonNull
  public final View panger2;

  @NonNull
  public final SexyIndicatorView panger;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout root4;

  @NonNull
  public final TextView root6;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ViewPager2 pager;

  /**
   * getViewModel returns this field as it stands, so it reads null until a view model is assigned.
   */
  @androidx.databinding.Bindable
  public CreatorImagePreviewFragment mViewModel;

  /**
   * Parameter order must match what the subclass passes. imageView and root5 are both ImageViews,
   * action and root6 are both TextViews, and bottomLayout and content are both ConstraintLayouts.
   * panger2 accepts any View. A swap would therefore compile and bind the wrong view.
   */
  public CreatorImagePreviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, TextView action, ImageView root5,
      View panger2, SexyIndicatorView panger, ConstraintLayout bottomLayout,
      LinearLayout root4, TextView root6, ConstraintLayout content, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.action = action;
    this.root5 = root5;
    this.panger2 = panger2;
    this.panger = panger;
    this.bottomLayout = bottomLayout;
    this.root4 = root4;
    this.root6 = root6;
    this.content = content;
    this.pager = pager;
  }

  /**
   * Abstract: callers set the model through the concrete subclass, and getViewModel reads
   * mViewModel.
   */
  public abstract void setViewModel(@androidx.annotation.NonNull CreatorImagePreviewFragment viewModel);

  @androidx.annotation.NonNull
  public CreatorImagePreviewFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreatorImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatorImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot, @androidx.annotation.NonNull Object bindingComponent) {
    // All the inflate overloads end here, in androidx.databinding.ViewDataBinding.inflateInternal with the layout
    // creator_image_preview_fragment.
    return (CreatorImagePreviewFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_preview_fragment, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CreatorImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull Object bindingComponent) {
    // Passes a null parent and false, so the root comes back detached.
    return (CreatorImagePreviewFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_preview_fragment, null, false, bindingComponent);
  }

  public static CreatorImagePreviewFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorImagePreviewFragmentBinding bind(@NonNull View view,
      @androidx.annotation.NonNull Object bindingComponent) {
    // The layout id lets the library check that view is the root of this layout.
    return (CreatorImagePreviewFragmentBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.creator_image_preview_fragment);
  }
}
