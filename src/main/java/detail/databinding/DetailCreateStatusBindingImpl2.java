/*
 * Keeps a status card's views in step with a create-status view model and sends the card's clicks
 * to a fragment. Setters and LiveData change callbacks only OR bits into mDirtyFlags under the
 * instance lock and request a rebind. executeBindings later takes a snapshot of those bits and
 * clears them. It then re-reads only the view-model values whose bits are set, re-registers
 * observers on them and writes the results into the views. The fragment feeds no view state; it is
 * read only when one of the three click listeners fires and onClick dispatches on that listener's
 * id.
 */
package detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.buildinfo.BR;

/**
 * Bits of mDirtyFlags: 0x1 to 0x80 mark observed LiveData slots 0 to 7, in the order of
 * onFieldChange's cases. 0x100 marks the view model, 0x200 the fragment and 0x400 a full rebind.
 * Each value mask in executeBindings is one slot bit plus 0x500, so a new view model or a full
 * rebind refreshes every slot.
 */
public class DetailCreateStatusBindingImpl2 extends DetailGeneratingErrorCardBinding implements callback.ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This view is found by id rather than by a binding tag, and it takes index 6 of the
        // bindings array, the slot after the tagged views 0 to 5.
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.button_container, 6);
    }
    /**
     * These listeners are built once in the constructor and never replaced. executeBindings
     * attaches them only on a full rebind (0x400): mCallback3 goes to primaryButton, mCallback2 to
     * secondaryButton and mCallback1 to titleView2.
     */
    @Nullable
    public final app.ui.binding3.ClickListener mCallback2;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback3;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback1;

    public DetailCreateStatusBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: indices 0 to 5 hold the tagged views and index 6
        // holds the button container from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DetailCreateStatusBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed fields and matches the LiveData slots 0 to 7 that
        // executeBindings registers and onFieldChange handles. Each cast must match the type of
        // the view at that index, or construction fails with a ClassCastException.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings located these views by their tags, and the tags are cleared now that the
        // views are held in fields. setRootTag then links the root view to this binding.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondaryContainer.setTag(null);
        this.titleView2.setTag(null);
        this.secondaryIconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new callback.ClickCallback(this, 2);
        mCallback3 = new callback.ClickCallback(this, 3);
        mCallback1 = new callback.ClickCallback(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the single full-rebind bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are dropped. 0x400 alone is
                // enough because every mask in executeBindings includes it, so all values and the
                // one-time listener and text-style setup are redone.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x200 fragment bit, which on its own
        // updates no view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than viewModel and fragment. A value of the
        // wrong type for a known id makes the cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment.CreateStatusViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment.CreateStatusViewModel ViewModel) {
        // The field is written before the bit is set, so a rebind that sees 0x100 reads the new
        // model. With a null model every getter is skipped, so each slot is registered with null
        // and the views get null text, false visibility input, alpha 0.4 and a disabled
        // primaryButton.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment Fragment) {
        // Bit 0x200 lies outside the 0x5ff mask, so a new fragment triggers a rebind pass that
        // changes no view. The fragment only matters when onClick reads it.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration, so each case must cast to the LiveData type registered in
        // that slot. A true result makes the base class schedule a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSequence((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeFlagged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks slot 0, and any other field id is ignored and
     * returns false. Bit 0x1 drives primaryButton's alpha and its enabled state.
     */
    public final boolean onChangeVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which refreshes only titleView's text.
     */
    private boolean onChangeSequence(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which drives primaryButton's text.
     */
    public final boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelPrimaryButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which drives primaryButton's visibility; the alpha comes from slot 0
     * instead.
     */
    public final boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowPreview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which drives secondaryIconView's drawable.
     */
    public final boolean onChangeIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelIconDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which drives titleView2's visibility.
     */
    public final boolean onChangeFlagged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowAppealButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40, which drives secondaryButton's text.
     */
    public final boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelReeditLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which drives secondaryButton's visibility.
     */
    public final boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsStatusVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter or change callback that runs
        // during this pass sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelShowBackgroundVMAlphaComViewModelShowBackgroundIfTrue1F4f = 0.0f;
        java.lang.CharSequence viewModelTitleTextGet = null;
        java.lang.String viewModelPrimaryButtonTextGet = null;
        int viewModelShowPreviewVMGetValueConvertBooleanToVisibilityVM = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelTitleText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryButtonText = null;
        java.lang.Boolean viewModelShowBackgroundVMGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPreview = null;
        java.lang.Boolean viewModelShowPreviewVMGet = null;
        boolean viewModelShowPreviewVPMGetValueUnboxViewModelShowPreview = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowBackground = null;
        int viewModelIsStatusVisibleVPMGetValueConvertBooleanToVisibilityViewModelIsStatusVisibleVIPMGetValueUnboxViewModelIsStatusVisible = 0;
        android.graphics.drawable.Drawable viewModelIconDrawableVMGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsStatusVisible = null;
        java.lang.Boolean viewModelIsStatusVisibleVMGet = null;
        boolean viewModelIsStatusVisibleVPMGetValueUnboxViewModelIsStatusVisible = false;
        boolean viewModelShowAppealButtonVPMGetValueUnboxViewModelShowAppealButton = false;
        java.lang.Boolean viewModelShowAppealButtonVMGet = null;
        int viewModelShowAppealButtonVMGetValueConvertBooleanToVisibilityVM = 0;
        java.lang.String viewModelReeditLabelGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowAppealButton = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelIconDrawable = null;
        boolean viewModelShowBackgroundVPMGetValueUnboxViewModelShowBackground = false;
        // The model is read once into a local, so one pass works with a single model even if
        // setViewModel runs meanwhile.
        com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment.CreateStatusViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelReeditLabel = null;

        // 0x5ff covers every slot bit, the model bit and the full-rebind bit, but not the fragment
        // bit 0x200. A fragment-only change therefore skips all reads.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // Example: a change to showBackground sets 0x1, and 0x1 & 0x501 is non-zero, so this
            // block re-reads it. A change to titleText sets only 0x2 and skips this block.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showBackground
                        viewModelShowBackground = viewModel.getShowBackground();
                    }
                    // Registration is redone each time the block runs, so a new model's LiveData
                    // replaces the old observer in slot 0, and passing null removes any earlier
                    // observer for that slot.
                    updateLiveDataRegistration(0, viewModelShowBackground);


                    // A null LiveData and a null value both become false after safeUnbox, which
                    // gives alpha 0.4 and a disabled primaryButton; true gives alpha 1.0.
                    if (viewModelShowBackground != null) {
                        // read viewModel.showBackground.getValue()
                        viewModelShowBackgroundVMGet = viewModelShowBackground.getValue();
                    }


                    // read ViewModelShowBackground.getValue()
                    viewModelShowBackgroundVPMGetValueUnboxViewModelShowBackground = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBackgroundVMGet);
                if((dirtyFlags & 0x501L) != 0) {
                    if(viewModelShowBackgroundVPMGetValueUnboxViewModelShowBackground) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewModelShowBackground.getValue() ? 1.0f : 0.4f
                    viewModelShowBackgroundVMAlphaComViewModelShowBackgroundIfTrue1F4f = ((viewModelShowBackgroundVPMGetValueUnboxViewModelShowBackground) ? (1.0f) : (0.4f));
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Slot 1 is re-registered each time, and its CharSequence is passed to setText
                    // as it is, null included.
                    updateLiveDataRegistration(1, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGet = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryButtonText
                        viewModelPrimaryButtonText = viewModel.getPrimaryButtonText();
                    }
                    updateLiveDataRegistration(2, viewModelPrimaryButtonText);


                    if (viewModelPrimaryButtonText != null) {
                        // read viewModel.primaryButtonText.getValue()
                        viewModelPrimaryButtonTextGet = viewModelPrimaryButtonText.getValue();
                    }
            }
            // A null showPreview value unboxes to false before VisibilityConverter turns it into
            // the visibility that the batch below writes to primaryButton.
            if ((dirtyFlags & 0x508L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPreview
                        viewModelShowPreview = viewModel.getShowPreview();
                    }
                    updateLiveDataRegistration(3, viewModelShowPreview);


                    if (viewModelShowPreview != null) {
                        // read viewModel.showPreview.getValue()
                        viewModelShowPreviewVMGet = viewModelShowPreview.getValue();
                    }


                    // read ViewModelShowPreview.getValue()
                    viewModelShowPreviewVPMGetValueUnboxViewModelShowPreview = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPreviewVMGet);


                    // read ViewModelShowPreview.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowPreviewVMGetValueConvertBooleanToVisibilityVM = visibility.VisibilityConverter.toVisibility(viewModelShowPreviewVPMGetValueUnboxViewModelShowPreview);
            }
            // Slot 4's drawable is passed to setImageDrawable unchanged, so a null value reaches
            // the adapter as null.
            if ((dirtyFlags & 0x510L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconDrawable
                        viewModelIconDrawable = viewModel.getIconDrawable();
                    }
                    updateLiveDataRegistration(4, viewModelIconDrawable);


                    if (viewModelIconDrawable != null) {
                        // read viewModel.iconDrawable.getValue()
                        viewModelIconDrawableVMGet = viewModelIconDrawable.getValue();
                    }
            }
            // Slot 5 follows the same unbox-then-convert path as slot 3, but its result goes to
            // titleView2.
            if ((dirtyFlags & 0x520L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAppealButton
                        viewModelShowAppealButton = viewModel.getShowAppealButton();
                    }
                    updateLiveDataRegistration(5, viewModelShowAppealButton);


                    if (viewModelShowAppealButton != null) {
                        // read viewModel.showAppealButton.getValue()
                        viewModelShowAppealButtonVMGet = viewModelShowAppealButton.getValue();
                    }


                    // read ViewModelShowAppealButton.getValue()
                    viewModelShowAppealButtonVPMGetValueUnboxViewModelShowAppealButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAppealButtonVMGet);


                    // read ViewModelShowAppealButton.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowAppealButtonVMGetValueConvertBooleanToVisibilityVM = visibility.VisibilityConverter.toVisibility(viewModelShowAppealButtonVPMGetValueUnboxViewModelShowAppealButton);
            }
            // Slot 6's label becomes secondaryButton's text, and slot 7 below sets the same
            // button's visibility; the two are refreshed independently.
            if ((dirtyFlags & 0x540L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reeditLabel
                        viewModelReeditLabel = viewModel.getReeditLabel();
                    }
                    updateLiveDataRegistration(6, viewModelReeditLabel);


                    if (viewModelReeditLabel != null) {
                        // read viewModel.reeditLabel.getValue()
                        viewModelReeditLabelGet = viewModelReeditLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isStatusVisible
                        viewModelIsStatusVisible = viewModel.isStatusVisible();
                    }
                    updateLiveDataRegistration(7, viewModelIsStatusVisible);


                    if (viewModelIsStatusVisible != null) {
                        // read viewModel.isStatusVisible.getValue()
                        viewModelIsStatusVisibleVMGet = viewModelIsStatusVisible.getValue();
                    }


                    // read ViewModelIsStatusVisible.getValue()
                    viewModelIsStatusVisibleVPMGetValueUnboxViewModelIsStatusVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStatusVisibleVMGet);


                    // read ViewModelIsStatusVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsStatusVisibleVPMGetValueConvertBooleanToVisibilityViewModelIsStatusVisibleVIPMGetValueUnboxViewModelIsStatusVisible = visibility.VisibilityConverter.toVisibility(viewModelIsStatusVisibleVPMGetValueUnboxViewModelIsStatusVisible);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x501L) != 0) {

            // View.setAlpha exists only from API 11, so older platforms skip the fade but still
            // get setEnabledState.
            if (getBuildSdkInt() >= 11) {

                this.primaryButton.setAlpha(viewModelShowBackgroundVMAlphaComViewModelShowBackgroundIfTrue1F4f);
            }
            app.ui.binding3.ViewBindingAdapterKt.setEnabledState(this.primaryButton, viewModelShowBackgroundVPMGetValueUnboxViewModelShowBackground);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelPrimaryButtonTextGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            this.primaryButton.setVisibility(viewModelShowPreviewVMGetValueConvertBooleanToVisibilityVM);
        }


        // Runs only on a full rebind, because the listeners are final and the text styles depend
        // on nothing in the model. Example: setViewModel alone sets 0x100, which skips this block.
        if ((dirtyFlags & 0x400L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.primaryButton, this.mCallback3);
            app.ui.util.TextStyleKt.applyH6BodySmallR(this.primaryButton, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.secondaryButton, this.mCallback2);
            app.ui.util.TextStyleKt.applyH6BodySmallR(this.secondaryButton, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.titleView2, this.mCallback1);
            app.ui.util.TextStyleKt.applyH7BodyXSmallR(this.titleView, true);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewModelReeditLabelGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            this.secondaryButton.setVisibility(viewModelIsStatusVisibleVPMGetValueConvertBooleanToVisibilityViewModelIsStatusVisibleVIPMGetValueUnboxViewModelIsStatusVisible);
        }
        // titleView2 also carries mCallback1, so its visibility decides whether the id-1 click can
        // be reached.
        if ((dirtyFlags & 0x520L) != 0) {

            this.titleView2.setVisibility(viewModelShowAppealButtonVMGetValueConvertBooleanToVisibilityVM);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondaryIconView, viewModelIconDrawableVMGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleTextGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // callbackId is the id the listener was built with: 1 comes from titleView2, 2 from
        // secondaryButton and 3 from primaryButton. Any other id does nothing.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment fragment = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // With no fragment set, the click is dropped without any call.
                if (fragmentJavaLangObjectNull) {



                    fragment.onDeleteClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment fragment = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Reached from secondaryButton's listener (id 2).
                    fragment.onEditClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment fragment = this.mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Reached from primaryButton's listener (id 3).
                    fragment.onErrorActionClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
