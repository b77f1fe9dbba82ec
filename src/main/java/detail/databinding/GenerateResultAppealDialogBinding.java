/*
 * Binds an appeal dialog layout to a ContentAppealViewModel and a GenerateResultAppealDialog,
 * keeps 23 mapped views in step with the view model's LiveData, and routes five clicks back to the
 * dialog. Each input owns one bit of mDirtyFlags: the six LiveData fields, the two variables and a
 * full refresh. Setters and LiveData observers set bits and request a rebind, and executeBindings
 * later consumes the bits and updates only the views whose masks match. The description field is
 * two-way: typed text flows through textListener into the view model, and LiveData changes come
 * back through executeBindings.
 */
package detail.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.report.GenerateResultAppealDialog;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import java.util.List;

import feedback.upload.UploadImageAdapter;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import app.buildinfo.BR;
import app.ui.util.TextStyleKt;
import feedback.upload.UploadImageAdapter;
import visibility.VisibilityConverter;

public class GenerateResultAppealDialogBinding extends GenerateFailedReportDialogBinding implements ClickCallback.ClickHandler {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding tag are found through this map. Its three entries place
     * them at slots 20, 21 and 22 of the 23-slot bindings array, and the constructor then casts
     * them by those indexes.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.Id.headerContainer, 20);
        sViewsWithIds.put(ResourceIds.Id.detailsContainer, 21);
        sViewsWithIds.put(ResourceIds.Id.descriptionContainer, 22);
    }

    /**
     * This is the write side of the description binding. Each time inputField's text changes, the
     * current text is pushed into viewModel.getDescription(). If the view model or its LiveData is
     * null, the typed text goes nowhere and stays only in the view. setValue then triggers
     * onChangeInput, which marks bit 0x8.
     */
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.descriptionText.getValue()
            String viewModelDescriptionTextGetValue = TextViewBindingAdapter.getTextString(inputField);
            // viewModel
            GenerateResultAppealDialog.ContentAppealViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.descriptionText
            MutableLiveData<String> viewModelDescriptionText = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDescriptionText = viewModel.getDescription();

                if (viewModelDescriptionText != null) {
                    viewModelDescriptionText.setValue(viewModelDescriptionTextGetValue);
                }
            }
        }
    };

    /**
     * Scans root once for all 23 views, meaning the tagged ones plus the three listed in
     * sViewsWithIds, and hands the resulting array to the main constructor.
     */
    public GenerateResultAppealDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of LiveData slots, which matches local field ids 0 to 5 used
     * by updateLiveDataRegistration and onFieldChange. Each of the 23 array slots is cast exactly
     * once. The order must match the parent constructor's parameters, and swapping two casts of
     * the same type would compile but bind the wrong views.
     */
    public GenerateResultAppealDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[22]
            , (TextView) bindings[18]
            , (EditText) bindings[17]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[21]
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[20]
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[3]
            , (CommonButton) bindings[19]
            , (TextView) bindings[1]
            );
        this.statusIcon.setTag(null);
        this.retryIcon.setTag(null);
        this.copyIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.messageText.setTag(null);
        this.inputField.setTag(null);
        this.hintText.setTag(null);
        this.contentLayout.setTag(null);
        this.reportList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.counterText.setTag(null);
        this.detailText.setTag(null);
        this.bottomLayout.setTag(null);
        this.tipLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.cancelText.setTag(null);
        this.submitButton.setTag(null);
        this.errorText.setTag(null);
        // Stores this binding on the root view so that later lookups by view can return it.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallback(this, 5);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
            setViewModel((GenerateResultAppealDialog.ContentAppealViewModel) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((GenerateResultAppealDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GenerateResultAppealDialog.ContentAppealViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable GenerateResultAppealDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSelection((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeMessage((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeInput((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeHint((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeItems((LiveData<List<UploadImageAdapter.UploadImage>>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler follows this pattern. Only a whole-value notification (BR._all, which
     * a LiveData observer reports) sets the handler's bit, here 0x1 for submitEnabled. Returning
     * true tells ViewDataBinding to schedule a rebind.
     */
    public final boolean onChangeLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is consumed by the 0x142 block, which redraws the three checkbox icons.
     */
    public final boolean onChangeSelection(LiveData<Integer> ViewModelSelection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives messageText from the description counter.
     */
    public final boolean onChangeMessage(LiveData<String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives inputField's text from the description LiveData, including the echo of edits
     * made through textListener.
     */
    public final boolean onChangeInput(MutableLiveData<String> ViewModelInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives detailText from the image counter.
     */
    public final boolean onChangeHint(LiveData<String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 pushes the image list into reportList again.
     */
    public final boolean onChangeItems(LiveData<List<UploadImageAdapter.UploadImage>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and zeroed under the lock. A change that arrives during this pass
            // sets new bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass uses the same objects even if a setter
        // runs meanwhile.
        GenerateResultAppealDialog.ContentAppealViewModel viewModel = mViewModel;
        GenerateResultAppealDialog dialog = mDialog;
        String viewModelOption1 = null;
        String viewModelOption2 = null;
        String viewModelOption3 = null;
        boolean viewModelOption1NotNull = false;
        boolean viewModelOption2NotNull = false;
        boolean viewModelOption3NotNull = false;
        boolean viewModelSubmitEnabledGetValue = false;
        Drawable statusIconDrawable = null;
        Drawable retryIconDrawable = null;
        Drawable copyIconDrawable = null;
        String viewModelDescriptionCounterGetValue = null;
        String viewModelDescriptionTextGetValue = null;
        String viewModelImageCounterGetValue = null;
        List<UploadImageAdapter.UploadImage> viewModelItemsGetValue = null;
        com.drakeet.multitype.MultiTypeAdapter adapter = null;

        // 0x17f covers every bit except the dialog's 0x80, that is, any reason to read from the
        // view model.
        if ((dirtyFlags & 0x17fL) != 0) {

            // The option texts come from plain getters, not LiveData, so they refresh only on a
            // new view model or a full pass.
            if ((dirtyFlags & 0x140L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.option2
                        viewModelOption2 = viewModel.getOption2();
                        // read viewModel.option1
                        viewModelOption1 = viewModel.getOption1();
                        // read viewModel.option3
                        viewModelOption3 = viewModel.getOption3();
                    }

                    // Only nullness matters here. These three flags become the visibility of the
                    // three option rows further down.
                    viewModelOption2NotNull = (viewModelOption2) != (null);
                    viewModelOption1NotNull = (viewModelOption1) != (null);
                    viewModelOption3NotNull = (viewModelOption3) != (null);
            }
            if ((dirtyFlags & 0x141L) != 0) {
                    LiveData<Boolean> viewModelSubmitEnabled = null;

                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    // Registers the observer for local field 0 on this LiveData and drops any
                    // observer on a previously bound one. A null LiveData only removes the old
                    // registration.
                    updateLiveDataRegistration(0, viewModelSubmitEnabled);

                    // read safeUnbox(viewModel.submitEnabled.getValue())
                    viewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            }
            // A new view model, a selection change or a full pass recomputes all three checkbox
            // drawables together.
            long selectionFlags = dirtyFlags & 0x142L;
            if (selectionFlags != 0) {
                    LiveData<Integer> viewModelSelection = null;

                    if (viewModel != null) {
                        // read viewModel.selection
                        viewModelSelection = viewModel.getSelectedOptionIndex();
                    }
                    updateLiveDataRegistration(1, viewModelSelection);

                    // read safeUnbox(viewModel.selection.getValue())
                    int viewModelSelectionGetValue = ViewDataBinding.safeUnbox(viewModelSelection != null ? viewModelSelection.getValue() : null);

                    boolean firstOptionSelected = viewModelSelectionGetValue == 0;
                    boolean secondOptionSelected = viewModelSelectionGetValue == 1;
                    boolean thirdOptionSelected = viewModelSelectionGetValue == 2;
                if (selectionFlags != 0) {
                    if (firstOptionSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    if (secondOptionSelected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    if (thirdOptionSelected) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // checkbox drawable of each option, selected or clear
                    statusIconDrawable = AppCompatResources.getDrawable(statusIcon.getContext(),
                            firstOptionSelected ? ResourceIds.drawable.checkbox_selected : ResourceIds.drawable.checkbox_clear);
                    // Each drawable is loaded through its own view's context, so it resolves
                    // against that view's theme.
                    retryIconDrawable = secondOptionSelected
                            ? AppCompatResources.getDrawable(retryIcon.getContext(), ResourceIds.drawable.checkbox_selected)
                            : AppCompatResources.getDrawable(retryIcon.getContext(), ResourceIds.drawable.checkbox_clear);
                    copyIconDrawable = thirdOptionSelected
                            ? AppCompatResources.getDrawable(copyIcon.getContext(), ResourceIds.drawable.checkbox_selected)
                            : AppCompatResources.getDrawable(copyIcon.getContext(), ResourceIds.drawable.checkbox_clear);
            }
            // Fields 2 to 5 read the value only when the LiveData exists. Otherwise the local
            // stays null, and setText or setListData receives null.
            if ((dirtyFlags & 0x144L) != 0) {
                    LiveData<String> viewModelDescriptionCounter = null;

                    if (viewModel != null) {
                        // read viewModel.descriptionCounter
                        viewModelDescriptionCounter = viewModel.getDescriptionCounter();
                    }
                    updateLiveDataRegistration(2, viewModelDescriptionCounter);

                    if (viewModelDescriptionCounter != null) {
                        // read viewModel.descriptionCounter.getValue()
                        viewModelDescriptionCounterGetValue = viewModelDescriptionCounter.getValue();
                    }
            }
            // This is the read side of the two-way description binding; textListener is the write
            // side.
            if ((dirtyFlags & 0x148L) != 0) {
                    MutableLiveData<String> viewModelDescriptionText = null;

                    if (viewModel != null) {
                        // read viewModel.descriptionText
                        viewModelDescriptionText = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(3, viewModelDescriptionText);

                    if (viewModelDescriptionText != null) {
                        // read viewModel.descriptionText.getValue()
                        viewModelDescriptionTextGetValue = viewModelDescriptionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                    LiveData<String> viewModelImageCounter = null;

                    if (viewModel != null) {
                        // read viewModel.imageCounter
                        viewModelImageCounter = viewModel.getImageCounter();
                    }
                    updateLiveDataRegistration(4, viewModelImageCounter);

                    if (viewModelImageCounter != null) {
                        // read viewModel.imageCounter.getValue()
                        viewModelImageCounterGetValue = viewModelImageCounter.getValue();
                    }
            }
            // The item list reaches reportList separately from the adapter, which comes from the
            // dialog.
            if ((dirtyFlags & 0x160L) != 0) {
                    LiveData<List<UploadImageAdapter.UploadImage>> viewModelItems = null;

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getImageItems();
                    }
                    updateLiveDataRegistration(5, viewModelItems);

                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        // batch finished
        long dialogFlags = dirtyFlags & 0x180L;
        // 0x180 means a new dialog or a full pass. A null dialog leaves adapter null, and setting
        // that on reportList clears its adapter.
        if (dialogFlags != 0) {

                if (dialog != null) {
                    // read dialog.adapter
                    adapter = dialog.getAdapter();
                }
        }
        // Each write block tests the same mask as its read block, so a view is never written from
        // a local that this pass did not read.
        if ((dirtyFlags & 0x142L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.retryIcon, retryIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.copyIcon, copyIconDrawable);
        }
        // Bit 0x100 is present only after invalidateAll. Click wiring, text styles and the text
        // watcher are therefore set once per full refresh, not on every data change.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.shareIcon, mCallback1);
            TextStyleKt.applyH7BodyXSmallR(this.messageText, true);
            // Only the after-change InverseBindingListener is attached; the before, on and after
            // text hooks are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
            TextStyleKt.applyH6BodySmallR(this.hintText, true);
            TextStyleKt.applyH6BodySmallR(this.titleText, true);
            TextStyleKt.applyH6BodySmallR(this.subtitleText, true);
            TextStyleKt.applyH6BodySmallR(this.footerText, true);
            TextStyleKt.applyH6BodySmallR(this.counterText, true);
            TextStyleKt.applyH6BodySmallR(this.detailText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.bottomLayout, mCallback2);
            ViewBindingAdapterKt.setOnSingleClick(this.tipLayout, mCallback3);
            ViewBindingAdapterKt.setOnSingleClick(this.footerLayout, mCallback4);
            TextStyleKt.applyH6BodySmallR(this.cancelText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.submitButton, mCallback5);
            TextStyleKt.applyH4BodyLargeB(this.errorText, true);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelDescriptionCounterGetValue);
        }
        // This also echoes textListener's own writes. TextViewBindingAdapter.setText returns early
        // when the text is unchanged, so this does not loop or reset the cursor while the user
        // types.
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, viewModelDescriptionTextGetValue);
        }
        // Runs before setListData below, so on a full pass the dialog's adapter is in place before
        // the list is pushed.
        if (dialogFlags != 0) {
            this.reportList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            ViewBindingAdapterKt.setListData(this.reportList, viewModelItemsGetValue);
        }
        // For example, option1 A, option2 null and option3 C give titleText A, subtitleText empty
        // and footerText C. The three rows get toVisibility(true), toVisibility(false) and
        // toVisibility(true).
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelOption1);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelOption2);
            TextViewBindingAdapter.setText(this.footerText, viewModelOption3);
            this.bottomLayout.setVisibility(VisibilityConverter.toVisibility(viewModelOption1NotNull));
            this.tipLayout.setVisibility(VisibilityConverter.toVisibility(viewModelOption2NotNull));
            this.footerLayout.setVisibility(VisibilityConverter.toVisibility(viewModelOption3NotNull));
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelImageCounterGetValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            ViewBindingAdapterKt.setEnabledState(this.submitButton, viewModelSubmitEnabledGetValue);
        }
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x100
     * before any pass can run.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

// Listener Stub Implementations
    // callback impls
    @Nullable
    public final ClickListener mCallback5;
    /**
     * These fields are final and assigned in the constructor. Each one wraps this binding with the
     * id that selects a branch of onClick.
     */
    @Nullable
    public final ClickListener mCallback1;
    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback3;
    @Nullable
    public final ClickListener mCallback4;
    // listener impls
    @Override
    public final void onClick(int sourceId , View viewParam){

        // mDialog is copied to a local before the null check. A click that comes before setDialog,
        // or after the dialog is set to null, does nothing.
        switch(sourceId) {
            // Id 1, wired to shareIcon, asks the dialog to dismiss itself.
            case 1: {
                // localize variables for thread safety
                // dialog
                GenerateResultAppealDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    dialog.dismissDialog();
                }
                break;
            }
            // Ids 2, 3 and 4 come from bottomLayout, tipLayout and footerLayout. They select
            // options 0, 1 and 2, the same numbering the selection LiveData uses to choose which
            // checkbox is drawn selected.
            case 2: {
                // localize variables for thread safety
                // dialog
                GenerateResultAppealDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    dialog.selectOption(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // dialog
                GenerateResultAppealDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    dialog.selectOption(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // dialog
                GenerateResultAppealDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    dialog.selectOption(2);
                }
                break;
            }
            // Id 5, wired to submitButton, hands the submit to the dialog.
            case 5: {
                // localize variables for thread safety
                // dialog
                GenerateResultAppealDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    dialog.onSubmitClick();
                }
                break;
            }
        }
    }
}
