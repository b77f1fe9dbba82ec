/*
 * Abstract data-binding class for the folder action dialog layout. It holds final references to
 * the dialog's icons, texts, container and two action rows, plus a bindable presenter. The static
 * inflate and bind methods resolve the folder_action_dialog layout through ViewDataBinding. They
 * cast the result to this type, and the concrete class the data-binding library creates for that
 * layout implements setPresenter.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import feed.folder.FolderActionSheet;

public abstract class FolderActionDialogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView assetDeleteIcon;

  @NonNull
  public final ImageView assetEditIcon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView renameText;

  @NonNull
  public final View dialogView;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout renameLayout;

  /**
   * Set through setPresenter; the implementing class reads it when a row is clicked.
   */
  @androidx.databinding.Bindable
  public FolderActionSheet mPresenter;

  public FolderActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView assetDeleteIcon, ImageView assetEditIcon, ConstraintLayout root,
      TextView deleteText, TextView renameText, View dialogView, LinearLayout deleteLayout,
      LinearLayout renameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetDeleteIcon = assetDeleteIcon;
    this.assetEditIcon = assetEditIcon;
    this.root = root;
    this.deleteText = deleteText;
    this.renameText = renameText;
    this.dialogView = dialogView;
    this.deleteLayout = deleteLayout;
    this.renameLayout = renameLayout;
  }

  public abstract void setPresenter(@androidx.annotation.Nullable FolderActionSheet presenter);

  @androidx.annotation.Nullable
  public FolderActionSheet getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FolderActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component that DataBindingUtil holds.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FolderActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FolderActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // attachToRoot is handed straight to the library, so with true the dialog's root is added to
    // the given parent.
    return (FolderActionDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.folder_action_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FolderActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates detached: a null root and no attach.
    return (FolderActionDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.folder_action_dialog, null, false, component);
  }

  public static FolderActionDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderActionDialogBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Binds a view that is already inflated from this layout; the cast fails if the library maps
    // that layout to another binding type.
    return (FolderActionDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.folder_action_dialog);
  }
}
