/*
 * Declares the abstract data binding for the creator_subject_detect_fragment layout, with thirteen
 * views and a bindable mViewModel of type SubjectDetectFragment. Among the views is a
 * SubjectDetectLayout named content. Inflate overloads end in ViewDataBinding.inflateInternal and
 * bind overloads in ViewDataBinding.bind, both with this layout's id; overloads without a
 * component use the default one. The concrete subclass passes the views in constructor order and
 * implements setViewModel.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment;
import com.pelneren.moss.business.creator.impl.detect.view.SubjectDetectLayout;

public abstract class CreatorSubjectDetectFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final FrameLayout root3;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView root4;

  @NonNull
  public final ImageView change;

  @NonNull
  public final ImageView close;

  /**
   * Typed as plain View, so only the View API is available on divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SubjectDetectLayout content;

  /**
   * A field named root that holds one of the bound views. It is a separate member from getRoot(),
   * which returns the binding's top-level view, so do not confuse the two.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * getViewModel returns this field directly, so it is null until a model is assigned.
   */
  @androidx.databinding.Bindable
  public SubjectDetectFragment mViewModel;

  /**
   * Views arrive by position. actionImage, change and close are ImageViews; actionText,
   * messageText and titleText are TextViews; bottomLayout and contentLayout are ConstraintLayouts;
   * and divider accepts any View. Reordering the arguments therefore compiles but binds the wrong
   * views.
   */
  public CreatorSubjectDetectFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionText, ImageView actionImage, FrameLayout root3,
      TextView messageText, ConstraintLayout bottomLayout, CardView root4, ImageView change,
      ImageView close, View divider, SubjectDetectLayout content, LinearLayout root,
      TextView titleText, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.actionImage = actionImage;
    this.root3 = root3;
    this.messageText = messageText;
    this.bottomLayout = bottomLayout;
    this.root4 = root4;
    this.change = change;
    this.close = close;
    this.divider = divider;
    this.content = content;
    this.root = root;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@androidx.annotation.NonNull SubjectDetectFragment viewModel);

  @androidx.annotation.NonNull
  public SubjectDetectFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreatorSubjectDetectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from androidx.databinding.DataBindingUtil.getDefaultComponent(). The deprecated overloads let a caller supply
    // its own component instead.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorSubjectDetectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides, inside inflateInternal, whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatorSubjectDetectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot, @androidx.annotation.NonNull Object bindingComponent) {
    return (CreatorSubjectDetectFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.creator_subject_detect_fragment, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CreatorSubjectDetectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull Object bindingComponent) {
    // A null parent with false returns the root detached.
    return (CreatorSubjectDetectFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.creator_subject_detect_fragment, null, false, bindingComponent);
  }

  public static CreatorSubjectDetectFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorSubjectDetectFragmentBinding bind(@NonNull View view,
      @androidx.annotation.NonNull Object bindingComponent) {
    // The layout id lets the library match view against this layout before returning the binding.
    return (CreatorSubjectDetectFragmentBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.creator_subject_detect_fragment);
  }
}
