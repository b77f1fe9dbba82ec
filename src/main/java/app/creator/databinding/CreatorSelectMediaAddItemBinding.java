/*
 * Declares the typed view holder for the add tile of the media selection list: three view
 * references and the static inflate and bind factories for creator_select_media_add_item_layout.
 * It has no bindable variables, so callers only inflate or bind it and then read container, icon
 * and label.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;

public abstract class CreatorSelectMediaAddItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Parameter order matches the field order. The root frame is not among these fields; only the
   * concrete binding keeps it.
   */
  public CreatorSelectMediaAddItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static CreatorSelectMediaAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorSelectMediaAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatorSelectMediaAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses the layout id to pick the concrete binding.
    return ViewDataBinding.<CreatorSelectMediaAddItemBinding>inflateInternal(inflater, R.layout.creator_select_media_add_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreatorSelectMediaAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreatorSelectMediaAddItemBinding>inflateInternal(inflater, R.layout.creator_select_media_add_item_layout, null, false, component);
  }

  public static CreatorSelectMediaAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorSelectMediaAddItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from creator_select_media_add_item_layout.
    return (CreatorSelectMediaAddItemBinding)bind(component, view, R.layout.creator_select_media_add_item_layout);
  }
}
