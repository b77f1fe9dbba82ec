/*
 * Concrete binding for the confirm dialog: it maps the inflated views into the inherited fields,
 * wires click callbacks to the ConfirmDialog view model, and copies view-model values into the
 * views. All pending work is tracked in a dirty-flag bitmask: invalidateAll sets 0x4 for the
 * one-time wiring, setViewModel sets 0x2 for every text, visibility and style value, and a change
 * of the selected LiveData sets 0x1. requestRebind later runs executeBindings, which snapshots and
 * clears the mask and applies only the groups whose bits are set. Clicks return through numbered
 * callbacks into onItemClick or onButtonClick, and the icon's selection returns through an inverse
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common3.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import uikit.widget.SelectableImageBindingAdapters;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;
import click.ButtonClickListener;
import click.ItemClickListener;
import com.pelneren.moss.common.ui.dialog.ConfirmDialog;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.widget.ButtonStyles;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;
import com.pelneren.moss.common.uikit.widget.SelectableImageView;
import com.pelneren.moss.common.util.R;

/**
 * Implements both callback interfaces so that the numbered listener objects can route clicks back
 * into this binding.
 */
public class CommonConfirmDialogBinding extends CommonActiveDialogBinding implements ButtonClickListener.ButtonClickCallback, ItemClickListener.ItemClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have ids but no expressions; their layout ids map to slots 11 and 12, which the
   * constructor casts to the round image and the scroll container.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.commonConfirmTopImg, 11);
    sViewsWithIds.put(R.id.commonConfirmDescRv, 12);
  }

  // Writes the selection state of the selectable icon back into the view model
  public InverseBindingListener mInverseBindingListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Runs when the selectable icon reports a change; the view's current value is written
          // only when both the view model and its selected LiveData exist, otherwise the change is
          // dropped.
          boolean SelectedValue = SelectableImageBindingAdapters.getSelected(selectableIcon);
          ConfirmDialog viewModel = mViewModel;
          if (viewModel != null) {
              MutableLiveData<Boolean> viewModelSelected = viewModel.getSelectedLiveData();
              if (viewModelSelected != null) {
                  viewModelSelected.setValue(SelectedValue);
              }
          }
      }
  };

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4; the
   * bits are 0x1 for the selected LiveData, 0x2 for the view model and 0x4 for a full rebind.
   */
  public long mDirtyFlags = -1L;

  /**
   * Listener ids 1 to 5 choose the branch in onItemClick or onButtonClick; ButtonClickListener
   * instances are attached through setOnSingleClick and ItemClickListener instances through
   * setOnClickListener.
   */
  @Nullable
  public final ClickListener mCallback8;

  @Nullable
  public final ClickListener mCallback5;

  @Nullable
  public final View.OnClickListener mCallback10;

  @Nullable
  public final ClickListener mCallback6;

  @Nullable
  public final View.OnClickListener mCallback2;

  public CommonConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root into a 13-slot array: indices 0 to 10 hold the bound views, and
    // 11 and 12 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public CommonConfirmDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 1 is the number of observed fields: only the selected LiveData, registered as
    // local field 0.
    super(bindingComponent, root, 1, (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (SelectableImageView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (CommonButton) bindings[10]
        , (ScrollView) bindings[12]
        , (TextView) bindings[3]
        , (ImageView) bindings[8]
        , (CommonButton) bindings[9]
        , (TextView) bindings[2]
        , (RoundCornerImageView) bindings[11]
        );
    // Clears the tags mapBindings used to locate the bound views.
    this.bottomImage.setTag(null);
    this.buttonBar.setTag(null);
    this.cancelButton.setTag(null);
    this.closeIcon.setTag(null);
    this.confirmButton.setTag(null);
    this.descView.setTag(null);
    this.rootLayout.setTag(null);
    this.selectableIcon.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    this.topImage.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    mCallback8 = new ButtonClickListener(this, 4);
    mCallback5 = new ButtonClickListener(this, 2);
    mCallback10 = new ItemClickListener(this, 5);
    mCallback6 = new ButtonClickListener(this, 3);
    mCallback2 = new ItemClickListener(this, 1);
    // Queues the first pass, which both wires the listeners and applies the current view model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags takes this lock, so a bit set from another call cannot
    // be lost between the snapshot and the clear.
    synchronized(this) {
        // Plain assignment is enough: with only 0x4 set, executeBindings still enters both value
        // blocks, because 7 & 4 and 6 & 4 are nonzero.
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
    // Only the viewModel variable is known; any other id returns false and leaves the binding
    // unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((ConfirmDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ConfirmDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The 0x2 bit makes the next executeBindings re-read every getter and re-register the
      // selected LiveData.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Any specific property id other than BR._all is ignored; a whole-value change marks 0x1 and
   * returns true, so the base class requests a rebind.
   */
  public final boolean onChangeViewModelSelected(MutableLiveData<Boolean> ViewModelSelected, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    // sourceId 1, from the close icon, calls onCloseClick, and 5, from the confirm button, calls
    // onConfirmClick(false); other ids and a null view model do nothing.
    if (sourceId != 1) {
        if (sourceId == 5) {
            ConfirmDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onConfirmClick(false);
            }
        }
    }
    else {
        ConfirmDialog viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onCloseClick();
        }
    }
  }

  @Override
  public final void onButtonClick(int sourceId , View callbackArg_0) {
    // Ids 2 and 3, from the title and the top image, both call onDescClick; 4, from the cancel
    // button, calls onConfirmClick(true).
    switch(sourceId) {
        case 2: {
            ConfirmDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onDescClick();
            }
            break;
        }
        case 3: {
            ConfirmDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onDescClick();
            }
            break;
        }
        case 4: {
            ConfirmDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onConfirmClick(true);
            }
            break;
        }
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field: the selected LiveData registered in
    // executeBindings.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeViewModelSelected((MutableLiveData<Boolean>) object, fieldId);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags set after this snapshot stay in mDirtyFlags for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ConfirmDialog viewModel = mViewModel;
    // The mask 7 covers all three bits, so this is nonzero for any pending change. For example, a
    // LiveData-only change gives 7 & 1 = 1, but 1 & 6 = 0 below, so the getters stay unread and
    // the text and visibility block is skipped.
    long selectedDirtyFlags = 7L & dirtyFlags;
    Boolean missingSelectedValue = null;
    String viewModelTitle = null;
    ButtonStyles.ButtonTone viewModelButtonType;
    String viewModelSubtitle;
    String viewModelConfirmText;
    boolean viewModelCloseVisible;
    boolean viewModelIsSelectableVisible;
    boolean viewModelIsConfirmVisible;
    boolean hasBottomImage;
    boolean hasDescText;
    boolean hasTitle;
    CharSequence viewModelDescText;
    String viewModelCancelText;
    float viewModelButtonRadius;
    boolean hasSubtitle;
    String viewModelBottomImageUrl;
    int viewModelDescGravity;
    boolean viewModelSelectedValue;

    if (selectedDirtyFlags != 0L) {
        if ((dirtyFlags & 6L) != 0L) {
            if (viewModel != null) {
                viewModelButtonType = viewModel.getButtonType();
                viewModelBottomImageUrl = viewModel.getBottomImageUrl();
                viewModelSubtitle = viewModel.getSubtitle();
                viewModelConfirmText = viewModel.getConfirmText();
                viewModelDescText = viewModel.getDescText();
                viewModelDescGravity = viewModel.getDescGravity();
                viewModelCancelText = viewModel.getCancelText();
                viewModelTitle = viewModel.getTitle();
                viewModelCloseVisible = viewModel.isCloseVisible();
                viewModelIsSelectableVisible = viewModel.isSelectableVisible();
                viewModelButtonRadius = viewModel.getButtonRadius();
                viewModelIsConfirmVisible = viewModel.isConfirmVisible();
            } else {
                viewModelBottomImageUrl = null;
                viewModelSubtitle = null;
                viewModelConfirmText = null;
                viewModelDescText = null;
                viewModelCancelText = null;
                viewModelTitle = null;
                viewModelDescGravity = 0;
                viewModelCloseVisible = false;
                viewModelIsSelectableVisible = false;
                viewModelIsConfirmVisible = false;
                viewModelButtonRadius = 0.0F;
                viewModelButtonType = null;
            }
            // A null string counts as not empty. For example, a null title gives titleIsEmpty
            // false and so hasTitle true. The description uses length instead, so null text gives
            // length 0 and hasDescText false.
            boolean bottomImageUrlIsEmpty = viewModelBottomImageUrl != null ? viewModelBottomImageUrl.isEmpty() : false;
            boolean subtitleIsEmpty = viewModelSubtitle != null ? viewModelSubtitle.isEmpty() : false;
            int viewModelDescTextLength = viewModelDescText != null ? viewModelDescText.length() : 0;
            boolean titleIsEmpty = viewModelTitle != null ? viewModelTitle.isEmpty() : false;
            hasBottomImage = !bottomImageUrlIsEmpty;
            hasSubtitle = !subtitleIsEmpty;
            hasDescText = viewModelDescTextLength != 0;
            hasTitle = !titleIsEmpty;
        } else {
            viewModelBottomImageUrl = null;
            viewModelSubtitle = null;
            viewModelConfirmText = null;
            viewModelDescText = null;
            viewModelCancelText = null;
            viewModelTitle = null;
            viewModelDescGravity = 0;
            viewModelCloseVisible = false;
            viewModelIsSelectableVisible = false;
            viewModelIsConfirmVisible = false;
            hasBottomImage = false;
            hasSubtitle = false;
            hasDescText = false;
            hasTitle = false;
            viewModelButtonRadius = 0.0F;
            viewModelButtonType = null;
        }
        LiveData<Boolean> viewModelSelectedLiveData;
        if (viewModel != null) {
            viewModelSelectedLiveData = viewModel.getSelectedLiveData();
        } else {
            viewModelSelectedLiveData = null;
        }
        // Registering on every pass moves the observer to the current view model's LiveData and
        // drops the old one; a null source only unregisters.
        updateLiveDataRegistration(0, viewModelSelectedLiveData);
        // safeUnbox turns a missing LiveData or a null value into false.
        viewModelSelectedValue = ViewDataBinding.safeUnbox(viewModelSelectedLiveData != null ? viewModelSelectedLiveData.getValue() : missingSelectedValue);
    } else {
        viewModelDescText = null;
        viewModelSubtitle = null;
        viewModelConfirmText = null;
        viewModelBottomImageUrl = null;
        viewModelDescGravity = 0;
        viewModelCloseVisible = false;
        viewModelIsSelectableVisible = false;
        viewModelIsConfirmVisible = false;
        hasBottomImage = false;
        hasDescText = false;
        hasTitle = false;
        hasSubtitle = false;
        viewModelSelectedValue = false;
        viewModelButtonRadius = 0.0F;
        viewModelCancelText = null;
        viewModelButtonType = null;
    }
    // Runs only after invalidateAll: the listeners and fixed text styles take no view-model
    // values, so they are set once.
    if ((dirtyFlags & 0x4L) != 0) {
        this.closeIcon.setOnClickListener(mCallback2);
        ViewBindingAdapterKt.setOnSingleClick(this.titleView, mCallback5);
        TextStyleKt.setDialogTitleTextStyle(this.titleView, true);
        ViewBindingAdapterKt.setOnSingleClick(this.topImage, mCallback6);
        SelectableImageBindingAdapters.setSelectedInverseListener(this.selectableIcon, mInverseBindingListener);
        this.confirmButton.setOnClickListener(mCallback10);
        TextStyleKt.setDescTextStyle(this.descView, true);
        ViewBindingAdapterKt.setOnSingleClick(this.cancelButton, mCallback8);
        TextStyleKt.setSubtitleTextStyle(this.subtitleView, true);
    }
    // Runs for a new view model or a full rebind; with a null model, every text is null, every
    // flag false, and the radius and gravity are 0.
    if ((dirtyFlags & 0x6L) != 0) {
        this.closeIcon.setVisibility(VisibilityConverter.toVisibility(viewModelCloseVisible));
        TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        this.topImage.setVisibility(VisibilityConverter.toVisibility(hasTitle));
        this.selectableIcon.setVisibility(VisibilityConverter.toVisibility(viewModelIsSelectableVisible));
        this.buttonBar.setVisibility(VisibilityConverter.toVisibility(hasTitle));
        this.confirmButton.setVisibility(VisibilityConverter.toVisibility(viewModelIsConfirmVisible));
        CommonButtonBindingsKt.bindText(this.confirmButton, viewModelConfirmText);
        CommonButtonBindingsKt.bindRadius(this.confirmButton, viewModelButtonRadius);
        this.descView.setGravity(viewModelDescGravity);
        TextViewBindingAdapter.setText(this.descView, viewModelDescText);
        this.descView.setVisibility(VisibilityConverter.toVisibility(hasDescText));
        this.bottomImage.setVisibility(VisibilityConverter.toVisibility(hasBottomImage));
        ImageViewBindingAdapterKt.loadImage(this.bottomImage, viewModelBottomImageUrl, null, null, false,
                       false, false, false, null,
                       0, null, 0, 0.0F,
                       false, false, false, null, null,
                       null, true);
        CommonButtonBindingsKt.bindRadius(this.cancelButton, viewModelButtonRadius);
        CommonButtonBindingsKt.bindText(this.cancelButton, viewModelCancelText);
        CommonButtonBindingsKt.bindType(this.cancelButton, viewModelButtonType);
        TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        this.subtitleView.setVisibility(VisibilityConverter.toVisibility(hasSubtitle));
    }
    // The selection is applied last and is also passed to setEnabledState for the cancel button.
    if (selectedDirtyFlags != 0L) {
        SelectableImageBindingAdapters.setSelected(this.selectableIcon, viewModelSelectedValue);
        ViewBindingAdapterKt.setEnabledState(this.cancelButton, viewModelSelectedValue);
    }
  }

}
