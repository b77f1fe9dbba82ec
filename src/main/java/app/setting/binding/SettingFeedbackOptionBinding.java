/*
 * Abstract binding for one feedback option row: it holds the check icon, option text and container
 * views plus the bindable presenter and view model, and leaves setting those variables to a
 * subclass that marks dirty bits and rebinds. The static inflate and bind methods create or attach
 * a binding for the setting_feedback_option layout; overloads without a component pass
 * DataBindingUtil's default component.
 */
package app.setting.binding;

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

import com.pelneren.moss.business.setting.impl.R;

public abstract class SettingFeedbackOptionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final LinearLayout optionContainer;

  /**
   * mPresenter and mViewModel are written by the subclass setters; the getters return the last
   * value set, or null before any set.
   */
  @Bindable
  public app.feature.OptionAdapter.OptionViewHolder mPresenter;

  @Bindable
  public app.feature.OptionAdapter.OptionItem mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views arrive
   * already cast from the subclass's bindings array.
   */
  public SettingFeedbackOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, LinearLayout optionContainer, TextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.optionContainer = optionContainer;
    this.optionText = optionText;
  }

  public abstract void setPresenter(@Nullable app.feature.OptionAdapter.OptionViewHolder presenter);

  @Nullable
  public app.feature.OptionAdapter.OptionViewHolder getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable app.feature.OptionAdapter.OptionItem viewModel);

  @Nullable
  public app.feature.OptionAdapter.OptionItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload so every path ends in inflateInternal with this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding mapped to it; the cast holds
    // only if that binding extends this class.
    return (SettingFeedbackOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_option, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SettingFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (SettingFeedbackOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_option, root, attachToRoot, bindingComponent);
  }

  public static SettingFeedbackOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingFeedbackOptionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Creates or returns the binding for a view already inflated from this layout.
    return (SettingFeedbackOptionBinding)bind(bindingComponent, view, R.layout.setting_feedback_option);
  }
}
