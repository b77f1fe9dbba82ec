/*
 * Shows a CommonDoubleButtonDialogFragment's texts, gravity, right-button color and checked state,
 * and sends three kinds of click back to it: toggle checked, dismiss with false, and dismiss with
 * true. setDialog, the checkedState LiveData and invalidateAll set bits in mDirtyFlags.
 * executeBindings takes and clears those bits under a lock and refreshes only the parts they
 * select. checkedState is observed in local slot 0 and drives the selected state of icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.common.ui.dialog.CommonDoubleButtonDialogFragment;
import com.pelneren.moss.common.util.R;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.Nullable;
import app.common3.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import click.ButtonClickListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import visibility.VisibilityConverter;

public class DoubleButtonDialogBindingImpl extends DoubleButtonDialogBinding implements ButtonClickListener.ButtonClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only scrollView is found by id, at slot 8; slots 0 to 7 come from the tagged views cleared
    // in the constructor.
    sViewsWithIds.put(R.id.commonConfirmDescRv, 8);
  }
  /**
   * The three callbacks are created once with source ids 1 to 3 and attached on the first full
   * rebind. onButtonClick switches on those ids.
   */
  @Nullable
  public final ClickListener mCallback5;
  @Nullable
  public final ClickListener mCallback6;
  @Nullable
  public final ClickListener mCallback7;

  // Bit 0: checkedState changed, bit 1: dialog changed, bit 2: full rebind
  public long mDirtyFlags = -1L;

  public DoubleButtonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, filled from view tags and sViewsWithIds, then cast by index below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public DoubleButtonDialogBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
    // One observed-field slot, for checkedState. Examples from the slot map: bindings[6] becomes
    // rightButton, bindings[1] becomes cancelText, and bindings[3] becomes divider.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ScrollView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the binding tags on all eight tagged views; setRootTag then stores this binding on
    // the root.
    this.icon.setTag(null);
    this.title.setTag(null);
    this.message.setTag(null);
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    this.cancelText.setTag(null);
    this.divider.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    mCallback5 = new ButtonClickListener(this, 1);
    mCallback6 = new ButtonClickListener(this, 2);
    mCallback7 = new ButtonClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone drives every branch in executeBindings, since each of its masks contains 0x4.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id other than BR.dialog returns false.
      if (BR.dialog == variableId) {
        setDialog((com.pelneren.moss.common.ui.dialog.CommonDoubleButtonDialogFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable CommonDoubleButtonDialogFragment Dialog) {
    // The field is stored first so the scheduled pass reads the new dialog. Null is allowed and
    // makes every read fall back to its default.
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.dialog);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is checkedState. Only a BR._all change sets bit 0 and returns true, so a rebind
        // follows.
        return onChangeDialogLiveData((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeDialogLiveData(MutableLiveData<Boolean> DialogLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and resets the bits under the lock; bits set later trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean boundField = false;
    com.pelneren.moss.common.ui.dialog.CommonDoubleButtonDialogFragment dialog = mDialog;
    int dialogRightColor = 0;
    boolean dialogHasCheckedText = false;
    int dialogSubTitleGravity = 0;
    java.lang.String dialogCheckedText = null;
    java.lang.String dialogTitle = null;
    java.lang.String dialogRightText = null;
    java.lang.String dialogSubTitle = null;
    java.lang.String dialogLeftText = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // Properties are read only on a dialog change or a full rebind, and only with a non-null
      // dialog. Otherwise the locals keep their defaults, such as color 0 and false for
      // hasCheckedText.
      if((dirtyFlags & 0x6L) != 0 && dialog != null) {
          dialogRightColor = dialog.getRightColor();
          dialogHasCheckedText = dialog.getHasCheckedText();
          dialogSubTitleGravity = dialog.getSubTitleGravity();
          dialogCheckedText = dialog.getCheckedText();
          dialogTitle = dialog.getTitle();
          dialogRightText = dialog.getRightText();
          dialogSubTitle = dialog.getSubTitle();
          dialogLeftText = dialog.getLeftText();
      }

        LiveData<Boolean> checkedState;
        if (dialog != null) {
          checkedState = dialog.getCheckedState();
        }
        else {
          checkedState = null;
        }
        // Moves observation in slot 0 to the current checkedState, or drops it when there is none;
        // safeUnbox maps a null value to false.
        updateLiveDataRegistration(0, checkedState);
        boundField = safeUnbox(checkedState != null ? checkedState.getValue() : null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The icon's selection follows checkedState on every pass, including passes caused only by
      // the LiveData.
      ViewBindingAdapterKt.setSelected(this.icon, boundField);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Mapping as written: title shows checkedText, message shows leftText, leftButton shows
      // subTitle with subTitleGravity, and cancelText shows title. icon, title and divider are
      // shown or hidden together according to hasCheckedText.
      this.icon.setVisibility(VisibilityConverter.toVisibility(dialogHasCheckedText));
      TextViewBindingAdapter.setText(this.title, dialogCheckedText);
      this.title.setVisibility(VisibilityConverter.toVisibility(dialogHasCheckedText));
      TextViewBindingAdapter.setText(this.message, dialogLeftText);
      this.leftButton.setGravity(dialogSubTitleGravity);
      TextViewBindingAdapter.setText(this.leftButton, dialogSubTitle);
      TextViewBindingAdapter.setText(this.rightButton, dialogRightText);
      TextViewBindingAdapter.setText(this.cancelText, dialogTitle);
      this.divider.setVisibility(VisibilityConverter.toVisibility(dialogHasCheckedText));
      // setBackgroundTintList exists only from API 21, so on older platforms the button keeps its
      // layout background. The int color is first wrapped in a ColorStateList.
      if(getBuildSdkInt() >= 21) {

        this.rightButton.setBackgroundTintList(Converters.convertColorToColorStateList(dialogRightColor));
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached once: a tap on message sends id 3 (dismiss with true), rightButton sends id 2
      // (dismiss with false), and divider sends id 1 (toggle).
      ViewBindingAdapterKt.setOnSingleClick(this.message, this.mCallback7);
      ViewBindingAdapterKt.setOnSingleClick(this.rightButton, this.mCallback6);
      ViewBindingAdapterKt.setOnSingleClick(this.divider, this.mCallback5);
    }
  }

  @Override
  public final void onButtonClick(int sourceId , android.view.View callbackArg_0) {
    // Each case reads mDialog at click time and does nothing when it is null. For example, a
    // rightButton tap arrives as id 2 and calls dismissWithResult(false).
    switch(sourceId) {
      case 1: {
        com.pelneren.moss.common.ui.dialog.CommonDoubleButtonDialogFragment Dialog = mDialog;
        if (Dialog != null) {

          Dialog.toggleChecked();

        }
        break;
      }
      case 2: {
        com.pelneren.moss.common.ui.dialog.CommonDoubleButtonDialogFragment Dialog = mDialog;
        if (Dialog != null) {

          Dialog.dismissWithResult(false);

        }
        break;
      }
      case 3: {
        com.pelneren.moss.common.ui.dialog.CommonDoubleButtonDialogFragment Dialog = mDialog;
        if (Dialog != null) {

          Dialog.dismissWithResult(true);

        }
        break;
      }
    }
  }
}
