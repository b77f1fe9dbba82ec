/*
 * Declares the view handles and the GuideParams variable for the guide popup layout, plus the
 * factories that inflate or bind it. The four arrow image views and the text, image and body views
 * are exposed so the concrete binding can size and show them by popup direction; the subclass
 * implements setViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * common_guide_popup, and each bind overload ends in ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is filled in when no component is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.util.R;

import app.guide.GuideParams;

public abstract class CommonGuidePopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView popupContainer;

  @NonNull
  public final ImageView contentAlphaView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView arrowStart;

  @NonNull
  public final ImageView arrowEnd;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final ImageView arrowBottom;

  @NonNull
  public final LinearLayout guideContainer;

  @NonNull
  public final TextView messageText;

  /**
   * Last GuideParams given to setViewModel; the subclass reads it both while binding and when a
   * click arrives, so it may be null at either point.
   */
  @Bindable
  public GuideParams mViewModel;

  /**
   * Parameter order is fixed and must match how the subclass passes its resolved slots; swapping
   * two same-typed arguments, such as two arrow views, would compile and silently mis-assign them.
   */
  public CommonGuidePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView popupContainer, ImageView contentAlphaView, FrameLayout contentFrame,
      LinearLayout headerLayout, LinearLayout bodyLayout, ImageView arrowStart, ImageView arrowEnd,
      ImageView arrowTop, ImageView arrowBottom, LinearLayout guideContainer, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupContainer = popupContainer;
    this.contentAlphaView = contentAlphaView;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.arrowStart = arrowStart;
    this.arrowEnd = arrowEnd;
    this.arrowTop = arrowTop;
    this.arrowBottom = arrowBottom;
    this.guideContainer = guideContainer;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable GuideParams viewModel);

  @Nullable
  public GuideParams getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommonGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is false, the parent only supplies layout
    // params for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonGuidePopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_guide_popup, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CommonGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent, so the caller must add the root to a container.
    return (CommonGuidePopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_guide_popup, null, false, bindingComponent);
  }

  public static CommonGuidePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonGuidePopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the binding for a view already inflated from common_guide_popup, cast to this type.
    return (CommonGuidePopupBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.common_guide_popup);
  }
}
