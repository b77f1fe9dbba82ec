/*
 * Declares the abstract data binding for the creator_subject_detect_error_layout layout, with
 * seven views and a bindable mViewModel of type SubjectDetectFragment. The inflate and bind
 * overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id,
 * filling in the default component where none is given. CreatorSubjectDetectErrorBindingImpl
 * extends it: it passes the mapped views to the constructor, implements setViewModel and reads
 * mViewModel when Container is clicked.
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

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment;

public abstract class CreatorSubjectDetectErrorBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout Container;

  @NonNull
  public final TextView TitleText;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView fillImage;

  @NonNull
  public final ImageView swapImage;

  @NonNull
  public final LinearLayout title;

  /**
   * Read by the subclass at click time; while it is null, a click on Container does nothing.
   */
  @androidx.databinding.Bindable
  public SubjectDetectFragment mViewModel;

  /**
   * The subclass passes views by position. Container and title are both LinearLayouts, TitleText
   * and content are both TextViews, and fillImage and swapImage are both ImageViews, so a swapped
   * pair would compile and bind the wrong views.
   */
  public CreatorSubjectDetectErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Container, TextView TitleText, TextView content,
      ConstraintLayout contentLayout, ImageView fillImage, ImageView swapImage,
      LinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Container = Container;
    this.TitleText = TitleText;
    this.content = content;
    this.contentLayout = contentLayout;
    this.fillImage = fillImage;
    this.swapImage = swapImage;
    this.title = title;
  }

  /**
   * The subclass stores the model, sets bit 0x1 and notifies BR.viewModel; no view is redrawn from
   * it.
   */
  public abstract void setViewModel(@androidx.annotation.NonNull SubjectDetectFragment viewModel);

  @androidx.annotation.NonNull
  public SubjectDetectFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreatorSubjectDetectErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component pass the default from androidx.databinding.DataBindingUtil.getDefaultComponent(), so all paths end in the
    // same inflate call through inflateInternal.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorSubjectDetectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatorSubjectDetectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot, @androidx.annotation.NonNull Object bindingComponent) {
    // With attachToRoot true, inflateInternal adds the inflated root to root.
    return (CreatorSubjectDetectErrorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.creator_subject_detect_error_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CreatorSubjectDetectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull Object bindingComponent) {
    // A null parent with false returns the root detached.
    return (CreatorSubjectDetectErrorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.creator_subject_detect_error_layout, null, false, bindingComponent);
  }

  public static CreatorSubjectDetectErrorBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorSubjectDetectErrorBinding bind(@NonNull View view,
      @androidx.annotation.NonNull Object bindingComponent) {
    // The deprecated overloads let a caller supply a component other than the default.
    return (CreatorSubjectDetectErrorBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.creator_subject_detect_error_layout);
  }
}
