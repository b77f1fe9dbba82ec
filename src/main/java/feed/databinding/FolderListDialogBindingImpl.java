/*
 * Concrete binding for folder_list_dialog that wires a click on textView to the view model.
 * Construction maps the four views, clears their binding tags, creates a ButtonClickListener with
 * source id 1, and marks everything dirty. The first executeBindings therefore installs that
 * listener. In mDirtyFlags, bit 0x1 means a view model change and 0x2 means full invalidation;
 * only 0x2 causes any work. When textView is tapped, onButtonClick takes whichever mViewModel is
 * current and asks it to show the create-folder dialog.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.buildinfo2.BR;
import click.ButtonClickListener;
import feed.folder.FolderListDialog;

public class FolderListDialogBindingImpl extends FolderListDialogBinding implements ButtonClickListener.ButtonClickCallback {
  public static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final @Nullable SparseIntArray sViewsWithIds;

  static {
    // Views without binding expressions are found by id: folder_list_dialog_view lands in slot 2
    // and folderListLyt in slot 3 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.folder_list_dialog_view, 2);
    sViewsWithIds.put(R.id.folderListLyt, 3);
  }

  public final @Nullable ClickListener callback;

  public long mDirtyFlags = -1L;

  public FolderListDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills four slots: the root container at 0, textView at 1, and the two id-mapped
    // views at 2 and 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FolderListDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[0]
        , (View) bindings[2]
        , (FrameLayout) bindings[3]
        );
    this.textView.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    this.callback = new ButtonClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning exactly 0x2 replaces any pending bits. executeBindings treats 0x2 as the signal
      // to attach the click listener.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((FolderListDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FolderListDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Only bit 0x1 is set here, and executeBindings does not test it, so the rebind pass changes
      // no view. The click callback picks up the new model by reading mViewModel lazily.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means any change made during this pass marks fresh
      // work rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapterKt.setOnSingleClick(this.textView, callback);
    }
  }

  @Override
  public final void onButtonClick(int sourceId, View callbackArg_0) {
    FolderListDialog viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    // A click arriving while no view model is set is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.showCreateFolderDialog();
    }
  }
}
