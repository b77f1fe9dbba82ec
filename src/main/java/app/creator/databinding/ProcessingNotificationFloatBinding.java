/*
 * Abstract binding for the creator_processing_notification_float layout. It exposes an icon, a
 * close icon and a message text view, and declares four bindable variables: title, showProgress,
 * progress and subtitle. Instances are made by the inflate and bind factories, which hand this
 * layout id to ViewDataBinding. The setters are abstract, so a concrete subclass decides how each
 * variable reaches the views.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

public abstract class ProcessingNotificationFloatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView messageText;

  /**
   * Each variable field holds its Java default until its setter runs: null for the strings, false
   * for showProgress and 0 for progress.
   */
  @Bindable
  public String mTitle;

  @Bindable
  public boolean mShowProgress;

  /**
   * A plain int with no range check here; any limits depend on the subclass and the layout.
   */
  @Bindable
  public int mProgress;

  @Bindable
  public String mSubtitle;

  /**
   * Views arrive already cast by the subclass; only these three views of the layout get fields.
   */
  public ProcessingNotificationFloatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, ImageView closeIcon, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.closeIcon = closeIcon;
    this.messageText = messageText;
  }

  /**
   * Change variables through these abstract setters rather than the public fields, since writing a
   * field directly skips whatever the subclass setter does.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setShowProgress(boolean showProgress);

  /**
   * Returns the raw field, which is false before setShowProgress is called.
   */
  public boolean getShowProgress() {
    return mShowProgress;
  }

  public abstract void setProgress(int progress);

  public int getProgress() {
    return mProgress;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  /**
   * With attachToRoot false, root only gives layout parameters.
   */
  @NonNull
  public static ProcessingNotificationFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProcessingNotificationFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProcessingNotificationFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_processing_notification_float, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProcessingNotificationFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_processing_notification_float, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static ProcessingNotificationFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProcessingNotificationFloatBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProcessingNotificationFloatBinding)ViewDataBinding.bind(component, view, R.layout.creator_processing_notification_float);
  }
}
