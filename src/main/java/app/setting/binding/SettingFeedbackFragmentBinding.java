/*
 * Binds a feedback form layout to a FeedbackViewModel and a FeedbackHandler. Seven LiveData values
 * of the view model fill the contact and content inputs, two counter texts, two lists and the
 * submit button's enabled state, while the handler supplies input filters and receives the
 * attachment and submit clicks. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and updates only the views whose mask matches. Text typed into the two inputs flows back
 * through titleTextAttrChanged and contentTextAttrChanged into the view model's contact and
 * description LiveData.
 */
package app.setting.binding;

import android.view.View;

import androidx.annotation.Nullable;

import app.setting.BR;

/**
 * Implements ClickAction so the ActionClickListener instances built in the constructor route each
 * tap back to invoke, tagged with the source id they were created with.
 */
public class SettingFeedbackFragmentBinding extends FeedbackFragmentBinding implements app.click.ActionClickListener.ClickAction {

    /**
     * No included sub-layouts, so mapBindings has no include slots to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array for views that carry no binding
     * expression and so have no layout tag to be found by.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The five id-mapped views fill slots 14 to 18 of the 19-slot bindings array; slots 0 to
        // 13 are the bound views, found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.setting.impl.R.id.titleBarLyt, 14);
        sViewsWithIds.put(com.pelneren.moss.business.setting.impl.R.id.contentLyt, 15);
        sViewsWithIds.put(com.pelneren.moss.business.setting.impl.R.id.setting_feedback_fragment_contentLyt_lyt, 16);
        sViewsWithIds.put(com.pelneren.moss.business.setting.impl.R.id.setting_feedback_fragment_contentLyt_fl, 17);
        sViewsWithIds.put(com.pelneren.moss.business.setting.impl.R.id.setting_feedback_fragment_contentLyt_fl_2, 18);
    }
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallback1;
    /**
     * mCallback1 and mCallback2 are final and built once in the constructor, then attached to
     * their views on the first full bind.
     */
    @Nullable
    public final app.ui.binding3.ClickListener mCallback2;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener titleTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher attached to contactInput on the initial bind, once for each
        // edit.
        @Override
        public void onChange() {
            // Writes the edited contact text back to viewModel.contact
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contactInput);

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contact
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
            // viewModel
            app.feature.FeedbackViewModel viewModel = SettingFeedbackFragmentBinding.this.viewModel;

            // With no view model bound, the edit is dropped and the text lives only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTitle = viewModel.getContact();

                // A null contact LiveData also drops the edit.
                if (viewModelTitle != null) {
                    // Setting the value wakes the observer registered at INDEX_VIEWMODEL_TITLE,
                    // which sets bit 0x20 and rebinds contactInput with the same string;
                    // TextViewBindingAdapter.setText skips unchanged text, so the round trip ends
                    // there.
                    viewModelTitle.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as titleTextAttrChanged, but for contentInput into the description LiveData,
     * whose observer sets bit 0x10.
     */
    public androidx.databinding.InverseBindingListener contentTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited content text back to viewModel.description
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput);

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
            // viewModel
            app.feature.FeedbackViewModel viewModel = SettingFeedbackFragmentBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // Reads description afresh on each edit, so it follows a view model swapped after
                // binding.
                viewModelDescription = viewModel.getDescription();

                if (viewModelDescription != null) {
                    // Emission reaches onChangeViewModelDescription through slot
                    // INDEX_VIEWMODEL_DESCRIPTION and schedules a rebind of contentInput.
                    viewModelDescription.setValue(callbackArg_0);
                }
            }
        }
    };
    // local LiveData field ids
    private static final int INDEX_VIEWMODEL_CANSUBMIT = 1;
    /**
     * Each INDEX value is the slot passed to updateLiveDataRegistration and comes back as
     * localFieldId in onFieldChange; the seven values 0 to 6 must stay distinct and below the
     * local field count of 7 given to the base constructor. INDEX_VIEWMODEL_TITLE holds the
     * contact LiveData.
     */
    private static final int INDEX_VIEWMODEL_OPTIONS = 6;
    private static final int INDEX_VIEWMODEL_SELECTEDIMAGES = 3;
    private static final int INDEX_VIEWMODEL_DESCRIPTIONCOUNTER = 0;
    private static final int INDEX_VIEWMODEL_CONTACTCOUNTER = 2;
    private static final int INDEX_VIEWMODEL_DESCRIPTION = 4;
    private static final int INDEX_VIEWMODEL_TITLE = 5;

    /**
     * Entry point for inflation: mapBindings walks the root once and collects the 19 views into an
     * array indexed by slot.
     */
    public SettingFeedbackFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public SettingFeedbackFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData slots; each cast must match the view type at that slot in
        // the layout or construction fails with ClassCastException.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            );
        // These fourteen views are slots 0 to 13, the ones located by layout tag; their tags are
        // cleared after lookup.
        this.contactInput.setTag(null);
        this.contentInput.setTag(null);
        this.errorText.setTag(null);
        this.counterText.setTag(null);
        this.screenshotList.setTag(null);
        this.logList.setTag(null);
        this.attachmentIcon.setTag(null);
        this.formLayout.setTag(null);
        this.labelText.setTag(null);
        this.emptyText.setTag(null);
        this.hintText.setTag(null);
        this.introText.setTag(null);
        this.submitText.setTag(null);
        this.submitButton.setTag(null);
        // Links the root view to this binding so the binding can later be fetched from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new app.click.ActionClickListener(this, 1);
        mCallback2 = new app.click.ActionClickListener(this, 2);
        // Called after the listeners exist because the first executeBindings attaches mCallback1
        // and mCallback2 to their views.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 rather than OR-ing. Every mask tested in executeBindings
     * includes 0x200, so the next pass re-reads all LiveData, refreshes every view and attaches
     * the watchers, styles and click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the all-ones value the field starts with, means a rebind is still
     * owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR ids route to the typed setters; the presenter variable lands in setHandler. Any other id
     * returns false and changes nothing, so a caller can tell the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.feature.FeedbackViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setHandler((app.feature.FeedbackHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is part of every view-model mask (0x281 to 0x2c0), so a new view model re-reads all
     * seven LiveData and replaces every registration. With null, the next pass unregisters them
     * all, sets the inputs, counters and lists to null and gives the submit button false.
     */
    @Override
    public void setViewModel(@Nullable app.feature.FeedbackViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged alerts observers of this binding's viewModel property;
        // requestRebind schedules executeBindings instead of running it inline.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * The field is written before its bit is set, so the rebind that follows reads the new
     * handler.
     */
    @Override
    public void setHandler(@Nullable app.feature.FeedbackHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x100 marks handler. Only the input filters depend on it at bind time. Clicks read
            // this.handler when they fire.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits; localFieldId is the INDEX slot it was registered
     * under, so each case casts to the type held at that slot. True asks for a rebind; unknown
     * slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case INDEX_VIEWMODEL_CANSUBMIT :
                return onChangeViewModelCanSubmit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case INDEX_VIEWMODEL_OPTIONS :
                return onChangeViewModelOptions((androidx.lifecycle.MutableLiveData<java.util.List<app.feature.OptionAdapter.OptionItem>>) object, fieldId);
            case INDEX_VIEWMODEL_SELECTEDIMAGES :
                return onChangeViewModelSelectedImages((androidx.lifecycle.MutableLiveData<java.util.List<app.feature.ImageUploadAdapter.ImageItem>>) object, fieldId);
            case INDEX_VIEWMODEL_DESCRIPTIONCOUNTER :
                return onChangeViewModelDescriptionCounter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case INDEX_VIEWMODEL_CONTACTCOUNTER :
                return onChangeViewModelContactCounter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case INDEX_VIEWMODEL_DESCRIPTION :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case INDEX_VIEWMODEL_TITLE :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets one bit from the flag table at the end of the class and only for
     * BR._all, the id LiveData emissions report. A canSubmit emission sets 0x2, and
     * executeBindings then takes only the 0x282 branch and touches just the submit button.
     */
    public final boolean onChangeViewModelCanSubmit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanSubmit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 leads to the 0x2c0 branch, which refreshes logList.
     */
    public final boolean onChangeViewModelOptions(androidx.lifecycle.MutableLiveData<java.util.List<app.feature.OptionAdapter.OptionItem>> ViewModelOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads to the 0x288 branch, which refreshes screenshotList.
     */
    public final boolean onChangeViewModelSelectedImages(androidx.lifecycle.MutableLiveData<java.util.List<app.feature.ImageUploadAdapter.ImageItem>> ViewModelSelectedImages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 leads to the 0x281 branch, which rewrites labelText.
     */
    public final boolean onChangeViewModelDescriptionCounter(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescriptionCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads to the 0x284 branch, which rewrites emptyText.
     */
    public final boolean onChangeViewModelContactCounter(androidx.lifecycle.LiveData<java.lang.String> ViewModelContactCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads to the 0x290 branch, which rewrites contentInput.
     */
    public final boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is the contact LiveData's bit and leads to the 0x2a0 branch for contactInput.
     */
    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a change arriving mid-pass sets fresh bits
     * and schedules another pass instead of being lost. All values are read into locals first,
     * then views are written, each step gated by the same mask.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.feature.FeedbackViewModel viewModel = this.viewModel;
        java.util.List<app.feature.OptionAdapter.OptionItem> viewModelOptionsGetValue = null;
        java.lang.String viewModelContactCounterGetValue = null;
        app.feature.FeedbackHandler handler = this.handler;
        java.util.List<app.feature.ImageUploadAdapter.ImageItem> viewModelSelectedImagesGetValue = null;
        android.text.InputFilter[] handlerContentFilters = null;
        android.text.InputFilter[] handlerContactFilters = null;
        java.lang.String viewModelDescriptionCounterGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        boolean viewModelCanSubmitGetValue = false;
        java.lang.String viewModelTitleGetValue = null;

        // 0x2ff is the union of the seven LiveData bits, the view-model bit and the initial bit; a
        // pass caused only by a handler change (0x100) skips all reads here.
        if ((dirtyFlags & 0x2ffL) != 0) {

            // Example: the description LiveData emits, so dirtyFlags is 0x10; 0x10 & 0x281 is 0
            // and this block is skipped, while 0x10 & 0x290 is nonzero and only the description
            // block runs.
            if (((dirtyFlags & 0x281L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionCounter = null;
                    if (viewModel != null) {
                        // read viewModel.descriptionCounter
                        viewModelDescriptionCounter = viewModel.getDescriptionCounter();
                    }
                // Observes the given LiveData in this slot and drops the one held there before;
                // null just unregisters.
                updateLiveDataRegistration(INDEX_VIEWMODEL_DESCRIPTIONCOUNTER, viewModelDescriptionCounter);

                if (viewModelDescriptionCounter != null) {
                    viewModelDescriptionCounterGetValue = viewModelDescriptionCounter.getValue();
                }
            }
            if (((dirtyFlags & 0x282L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanSubmit = null;
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(INDEX_VIEWMODEL_CANSUBMIT, viewModelCanSubmit);

                // safeUnbox turns a missing LiveData or a null value into false, so the submit
                // button gets false until canSubmit holds true.
                viewModelCanSubmitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            }
            if (((dirtyFlags & 0x284L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelContactCounter = null;
                    if (viewModel != null) {
                        // read viewModel.contactCounter
                        viewModelContactCounter = viewModel.getContactCounter();
                    }
                updateLiveDataRegistration(INDEX_VIEWMODEL_CONTACTCOUNTER, viewModelContactCounter);

                if (viewModelContactCounter != null) {
                    viewModelContactCounterGetValue = viewModelContactCounter.getValue();
                }
            }
            if (((dirtyFlags & 0x288L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.util.List<app.feature.ImageUploadAdapter.ImageItem>> viewModelSelectedImages = null;
                    if (viewModel != null) {
                        // read viewModel.selectedImages
                        viewModelSelectedImages = viewModel.getSelectedImages();
                    }
                updateLiveDataRegistration(INDEX_VIEWMODEL_SELECTEDIMAGES, viewModelSelectedImages);

                if (viewModelSelectedImages != null) {
                    viewModelSelectedImagesGetValue = viewModelSelectedImages.getValue();
                }
            }
            if (((dirtyFlags & 0x290L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                updateLiveDataRegistration(INDEX_VIEWMODEL_DESCRIPTION, viewModelDescription);

                if (viewModelDescription != null) {
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
            }
            // The contact LiveData uses the TITLE slot and bit 0x20.
            if (((dirtyFlags & 0x2a0L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.contact
                        viewModelTitle = viewModel.getContact();
                    }
                updateLiveDataRegistration(INDEX_VIEWMODEL_TITLE, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if (((dirtyFlags & 0x2c0L) != 0)) {
                androidx.lifecycle.MutableLiveData<java.util.List<app.feature.OptionAdapter.OptionItem>> viewModelOptions = null;
                    if (viewModel != null) {
                        // read viewModel.options
                        viewModelOptions = viewModel.getOptions();
                    }
                updateLiveDataRegistration(INDEX_VIEWMODEL_OPTIONS, viewModelOptions);

                if (viewModelOptions != null) {
                    viewModelOptionsGetValue = viewModelOptions.getValue();
                }
            }
        }
        // Filters are fetched only on a handler change or a full invalidation, and only from a
        // non-null handler.
        if (((dirtyFlags & 0x300L) != 0) && handler != null) {
            handlerContactFilters = handler.getContactFilters();
            handlerContentFilters = handler.getContentFilters();
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // On the initial pass this runs before contactInput's text watcher is attached below,
            // so the first text set does not echo back through titleTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactInput, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.contactInput.setFilters(handlerContactFilters);
            this.contentInput.setFilters(handlerContentFilters);
        }
        // Bit 0x200 is set only by invalidateAll, so watchers, text styles and click listeners are
        // attached once per full invalidation, not on every value change.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentTextAttrChanged);
            app.ui.util.TextStyleKt.applyH4BodyLargeM(this.errorText, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeM(this.counterText, true);
            // mCallback1 carries source id 1 and mCallback2 id 2, which invoke uses to tell
            // attachment from submit.
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.attachmentIcon, this.mCallback1);
            app.ui.util.TextStyleKt.applyH3HeadlineMedium(this.hintText, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeM(this.introText, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeM(this.submitText, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.submitButton, this.mCallback2);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // Receives null when there is no view model or no selected-images LiveData.
            app.ui.binding3.ViewBindingAdapterKt.setListData(this.screenshotList, viewModelSelectedImagesGetValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            app.ui.binding3.ViewBindingAdapterKt.setListData(this.logList, viewModelOptionsGetValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // labelText shows the description counter string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelDescriptionCounterGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // emptyText shows the contact counter string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelContactCounterGetValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            app.ui.binding3.ViewBindingAdapterKt.setEnabledState(this.submitButton, viewModelCanSubmitGetValue);
        }
    }
    // callback impls
    @Override
    public final void invoke(int sourceId , android.view.View callbackArg_0) {
        // this.handler is read at click time, so a handler set later takes effect without a rebind.
        // With no handler set, the click does nothing.
        switch(sourceId) {
            // Source id 1 is mCallback1, attached to attachmentIcon.
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                app.feature.FeedbackHandler handler = this.handler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onAttachmentClick();
                }
                break;
            }
            // Source id 2 is mCallback2, attached to submitButton; any other id matches no case
            // and does nothing.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                app.feature.FeedbackHandler handler = this.handler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.descriptionCounter
        flag 1 (0x2L): viewModel.canSubmit
        flag 2 (0x4L): viewModel.contactCounter
        flag 3 (0x8L): viewModel.selectedImages
        flag 4 (0x10L): viewModel.description
        flag 5 (0x20L): viewModel.contact
        flag 6 (0x40L): viewModel.options
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): handler
        flag 9 (0x200L): null
    flag mapping end*/
}
