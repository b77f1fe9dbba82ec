/*
 * Concrete cropper binding. It maps fifteen view slots, installs five click callbacks, and
 * recomputes views in executeBindings according to the bits in mDirtyFlags. Bit 0x4 comes from
 * invalidateAll and applies text styles and listeners. Bit 0x2 comes from setViewModel and bit 0x1
 * from a change in the observed hintVisibility LiveData; any of the three re-reads that value to
 * enable and colour nextButton. Clicks reach onIndexedClick (ids 1 to 3) or onItemClick (ids 4 and
 * 5), which read mViewModel at click time and call it only when it is non-null.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import ui.clicks.ClickForwarder;
import ui.clicks.ClickWrapper;
import com.pelneren.moss.business.creator.impl.R;
import app.creator.BR;
import image.cropper.CropperViewModel;
import androidx.annotation.Nullable;
import app.ui.util.TextStyleKt;

public class CreatorCropperFragmentBindingImpl extends CreatorCropperFragmentBinding implements ClickForwarder.ClickCallback, ClickWrapper.IndexedClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 9 to 14. Lower slots are found through the tags on the layout's
    // bound views, with slot 0 as the root.
    sViewsWithIds.put(R.id.titleBar, 9);
    sViewsWithIds.put(R.id.back, 10);
    sViewsWithIds.put(R.id.creator_cropper_fragment_line_addimage_16_iv, 11);
    sViewsWithIds.put(R.id.img_edit_container, 12);
    sViewsWithIds.put(R.id.creator_cropper_fragment_create_info_iv, 13);
    sViewsWithIds.put(R.id.operation_bottom_layout, 14);
  }

  /**
   * Starts with every bit set; the invalidateAll call in the constructor replaces this with 0x4.
   */
  public long mDirtyFlags = -1L;

  /**
   * The wrapper callbacks for lineView, bottomLayout and addLayout carry ids 1, 2 and 3 and are
   * dispatched through onIndexedClick.
   */
  @Nullable
  public final ClickListener mCallback1;

  @Nullable
  public final ClickListener mCallback2;

  @Nullable
  public final ClickListener mCallback3;

  /**
   * Forwarder callbacks 4 and 5 are set as plain OnClickListeners on nextButton and prevButton and
   * are dispatched through onItemClick.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback4;

  @Nullable
  public final android.view.View.OnClickListener mCallback5;

  public CreatorCropperFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public CreatorCropperFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the hintVisibility LiveData. Each cast
    // reads a slot that must match sViewsWithIds and the layout tags.
    super(bindingComponent, root, 1
        , (ImageView) bindings[10]
        , (View) bindings[1]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[9]
        , (ImageView) bindings[13]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[11]
        , (FrameLayout) bindings[12]
        , (ConstraintLayout) bindings[14]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tags that mapBindings used to find these views.
    this.lineView.setTag(null);
    this.titleView.setTag(null);
    this.cropLayout.setTag(null);
    this.editLabel.setTag(null);
    this.addLayout.setTag(null);
    this.nextButton.setTag(null);
    this.prevButton.setTag(null);
    this.bottomLayout.setTag(null);
    this.hintView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickWrapper(this, 3);
    mCallback1 = new ClickWrapper(this, 1);
    mCallback4 = new ClickForwarder(this, 4);
    mCallback2 = new ClickWrapper(this, 2);
    mCallback5 = new ClickForwarder(this, 5);
    // Sets bit 0x4, so the first executeBindings applies styles, listeners and the state derived
    // from the hint.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException if a non-null value of another type is passed under
      // BR.viewModel.
      setViewModel((CropperViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CropperViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 alone passes the 0x7 mask, so a new model makes executeBindings re-read
      // hintVisibility and re-register the observer.
      mDirtyFlags |= 0x2L;
    }
    // Tells listeners on this binding that its viewModel property changed, then schedules a
    // rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the LiveData that updateLiveDataRegistration(0, ...) registers in
        // executeBindings.
        return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
      default:
        return false;
    }
  }

  public final boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
    // LiveData changes arrive as BR._all, and bit 0x1 then makes the next pass re-read the value.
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
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CropperViewModel viewModel = mViewModel;

    int viewModelHintVisibilityViewNextButtonAndroidColorTextCommon = 0;
    androidx.lifecycle.MutableLiveData<Boolean> viewModelHintVisibility = null;
    Boolean viewModelHintVisibilityGetValue = null;
    boolean viewModelHintVisibilityBoolean = false;

    // Any of bits 0x1, 0x2 or 0x4 triggers the read. For example, after setViewModel the flags are
    // 0x2, and 0x2 & 0x7 is 0x2, so the block runs.
    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.hintVisibility
        viewModelHintVisibility = viewModel.getHintVisibility();
      }
      // Registers slot 0 on the current LiveData and replaces the previous one; a null argument
      // drops the registration. Values are observed only once a lifecycle owner is set.
      updateLiveDataRegistration(0, viewModelHintVisibility);

      if (viewModelHintVisibility != null) {
        // read viewModel.hintVisibility.getValue()
        viewModelHintVisibilityGetValue = viewModelHintVisibility.getValue();
      }


      // read ViewDataBinding.safeUnbox(viewModel.hintVisibility.getValue())
      viewModelHintVisibilityBoolean = ViewDataBinding.safeUnbox(viewModelHintVisibilityGetValue);
      // safeUnbox turns a null model, a null LiveData or a null value into false, which gives the
      // text_01_50 colour. Bits 0x10 and 0x8 record which colour branch was taken, in the local
      // copy only.
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelHintVisibilityBoolean) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }


      // read ViewDataBinding.safeUnbox(viewModel.hintVisibility.getValue()) ? @color/text_00 : @color/text_01_50
      viewModelHintVisibilityViewNextButtonAndroidColorTextCommon = viewModelHintVisibilityBoolean ? getColorFromResource(nextButton, R.color.text_00) : getColorFromResource(nextButton, R.color.text_01_50);
    }
    // Runs only after invalidateAll. The styles and listeners do not depend on the model, so they
    // are not reapplied on model or LiveData changes.
    if ((dirtyFlags & 0x4L) != 0) {

      ViewBindingAdapterKt.setOnSingleClick(this.lineView, this.mCallback1);
      TextStyleKt.applyH5BodyMediumM(this.titleView, true);
      TextStyleKt.applyH6BodySmallR(this.editLabel, true);
      ViewBindingAdapterKt.setOnSingleClick(this.addLayout, this.mCallback3);
      this.nextButton.setOnClickListener(this.mCallback4);
      TextStyleKt.applyH5BodyMediumR(this.nextButton, true);
      this.prevButton.setOnClickListener(this.mCallback5);
      TextStyleKt.applyH5BodyLargeB(this.prevButton, true);
      ViewBindingAdapterKt.setOnSingleClick(this.bottomLayout, this.mCallback2);
      TextStyleKt.applyBodyLarge(this.hintView, true);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The enabled state and the text colour come from the same boolean: true gives text_00,
      // false gives text_01_50.
      ViewBindingAdapterKt.setEnabledState(this.nextButton, viewModelHintVisibilityBoolean);
      this.nextButton.setTextColor(viewModelHintVisibilityViewNextButtonAndroidColorTextCommon);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onIndexedClick(int _internalCallbackId, View callbackArg_0) {
    // Each case reads mViewModel at click time, so a click before a model is set, or after it is
    // set to null, does nothing.
    switch(_internalCallbackId){
      // Id 1 belongs to lineView and calls closeCropPage.
      case 1: {
        // viewModel.closeCropPage
        CropperViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


                        viewModel.closeCropPage();
        }
        break;
      }
      // Id 2 belongs to bottomLayout and calls onChangeImageClick.
      case 2: {
        // viewModel.onChangeImageClick
        CropperViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


                        viewModel.onChangeImageClick();
        }
        break;
      }
      // Id 3 belongs to addLayout and calls showUploadToast.
      case 3: {
        // viewModel.showUploadToast
        CropperViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


                        viewModel.showUploadToast();
        }
        break;
      }
    }
  }
  @Override
  public final void onItemClick(int _internalCallbackId, View callbackArg_0) {
    // Ids 4 and 5 come from the ClickForwarder listeners on nextButton and prevButton.
    switch(_internalCallbackId){
      // A nextButton click calls undoCrop.
      case 4: {
        // viewModel.undoCrop
        CropperViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


                        viewModel.undoCrop();
        }
        break;
      }
      // A prevButton click calls confirmCrop.
      case 5: {
        // viewModel.confirmCrop
        CropperViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


                        viewModel.confirmCrop();
        }
        break;
      }
    }
  }
}
