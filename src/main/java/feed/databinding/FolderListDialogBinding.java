/*
 * Declares the data-binding holder for the folder_list_dialog layout: four view references plus a
 * bindable FolderListDialog stored in mViewModel. FolderListDialogBindingImpl supplies
 * setViewModel and the rebinding logic; this class exposes only the fields and the factory
 * methods. The inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated variants. Those variants let ViewDataBinding inflate or bind
 * the layout and return the matching binding.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

import feed.folder.FolderListDialog;

public abstract class FolderListDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dialogView;

  @NonNull
  public final FrameLayout folderListLayout;

  /**
   * Returned unchanged by getViewModel and null until a view model is assigned. The click handler
   * in the implementation reads it at click time.
   */
  @Bindable
  public FolderListDialog mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementation
   * passes zero.
   */
  public FolderListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, LinearLayout container, View dialogView, FrameLayout folderListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.container = container;
    this.dialogView = dialogView;
    this.folderListLayout = folderListLayout;
  }

  public abstract void setViewModel(@Nullable FolderListDialog viewModel);

  @Nullable
  public FolderListDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FolderListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FolderListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.folder_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FolderListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.folder_list_dialog, null, false, component);
  }

  public static FolderListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from folder_list_dialog, since
    // ViewDataBinding.bind chooses the implementation by that layout id.
    return (FolderListDialogBinding)ViewDataBinding.bind(component, view, R.layout.folder_list_dialog);
  }
}
