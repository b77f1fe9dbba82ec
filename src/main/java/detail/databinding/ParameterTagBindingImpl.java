/*
 * Binds a row of owner details to an OwnerPageModel and a ClickListener. Setters and LiveData
 * callbacks set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * snapshots and clears those bits, re-reads the flagged values from the model and re-registers
 * observers on its five LiveData. It then writes text, visibility and an image resource to the
 * views. The model's isVisible() is a plain boolean call rather than an observed value, so
 * titleView's visibility is refreshed only when the model is set again or everything is rebound.
 */
package detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.buildinfo.BR;

/**
 * Binds the owner info row to an OwnerPageModel and a click handler. Bits of
 * mDirtyFlags: 0x1 to 0x10 are observed fields 0 to 4, 0x20 is the view model, 0x40 is the event
 * handler, and 0x80 is a full rebind.
 */
public class ParameterTagBindingImpl extends OwnerDetailInfoSectionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // parameterTagContainer is found by id and takes slot 6 of the bindings array; nothing in
        // executeBindings writes to it after construction.
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.parameterTagContainer, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    // The section's view model and click handler, as this binding reads them.
    @Nullable
    public com.pelneren.moss.business.detail.impl.ui.owner.OwnerPageModel ownerViewModel;

    /**
     * Attached to the root row on each pass whose flags hit 0xc0, and stored as given, null
     * included.
     */
    @Nullable
    public app.ui.binding3.ClickListener eventHandler;

    public ParameterTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: indices 0 to 5 hold the tagged views and index 6
        // holds the container mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ParameterTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, one per LiveData slot 0 to 4 handled in
        // onFieldChange. The root view at bindings[0] is not passed up and is kept in mboundView0
        // instead.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The tags that located these views are cleared once the views are held in fields, and
        // setRootTag then links the root to this binding.
        this.titleView.setTag(null);
        this.infoLayout.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x80 alone and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask in executeBindings, 0xc0 included, so this single bit
                // forces every value, the click handler and the one-time text styles.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit counts as pending, including 0x40 for a handler change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.viewModel maps to setOwnerViewModel here, and ids other than viewModel and
        // eventHandler return false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setOwnerViewModel((com.pelneren.moss.business.detail.impl.ui.owner.OwnerPageModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((app.ui.binding3.ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwnerViewModel(@Nullable com.pelneren.moss.business.detail.impl.ui.owner.OwnerPageModel OwnerViewModel) {
        // Example: a new model sets 0x20, which every model mask (0xa1, 0xa0, 0xa2, 0xa4, 0xa8,
        // 0xb0) contains, so all six values are re-read. 0xc0 lacks 0x20, so the click handler is
        // not reattached.
        this.ownerViewModel = OwnerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable app.ui.binding3.ClickListener EventHandler) {
        // Bit 0x40 lies only in 0xc0, so a new handler re-runs just setOnSingleClick on the root
        // and reads nothing from the model.
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are the indices passed to updateLiveDataRegistration: 0 label, 1 count, 2
        // expanded, 3 description and 4 hidden. Each case's cast must match that slot's LiveData
        // type.
        switch (localFieldId) {
            case 0 :
                return onChangeOwnerViewModelLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeOwnerViewModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeOwnerViewModelExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeOwnerViewModelDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeOwnerViewModelHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Ignores any field id except BR._all, and a true return makes the base class schedule a
     * rebind. Slot 0's label becomes subtitleView's text.
     */
    public final boolean onChangeOwnerViewModelLabel(androidx.lifecycle.LiveData<java.lang.String> OwnerViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1's Integer ends up as avatarView's image resource id.
     */
    public final boolean onChangeOwnerViewModelCount(androidx.lifecycle.LiveData<java.lang.Integer> OwnerViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 controls infoLayout's visibility.
     */
    public final boolean onChangeOwnerViewModelExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> OwnerViewModelExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3's CharSequence becomes countView's text.
     */
    public final boolean onChangeOwnerViewModelDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> OwnerViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 controls countView's visibility.
     */
    public final boolean onChangeOwnerViewModelHidden(androidx.lifecycle.LiveData<java.lang.Boolean> OwnerViewModelHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then clear under the lock, so bits set during this pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> ownerViewModelCount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ownerViewModelExpanded = null;
        int infoLayoutVPMGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ownerViewModelDescription = null;
        boolean ownerViewModelIsVisible = false;
        java.lang.Boolean ownerViewModelHiddenGet = null;
        boolean ownerViewModelHiddenVPMGetValueUnboxOwnerViewModelHidden = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ownerViewModelHidden = null;
        java.lang.Boolean ownerViewModelExpandedGet = null;
        boolean ownerViewModelExpandedVPMGetValueUnboxOwnerViewModelExpanded = false;
        java.lang.Integer ownerViewModelCountGet = null;
        // The model and the handler are read once into locals, so one pass works on a single pair
        // even if a setter runs meanwhile.
        com.pelneren.moss.business.detail.impl.ui.owner.OwnerPageModel ownerViewModel = this.ownerViewModel;
        java.lang.CharSequence ownerViewModelDescriptionGet = null;
        int titleViewVPMGetValueViewVISIBLEViewGONE = 0;
        java.lang.String ownerViewModelLabelGet = null;
        androidx.lifecycle.LiveData<java.lang.String> ownerViewModelLabel = null;
        int countViewVPMGetValueViewVISIBLEViewGONE = 0;
        app.ui.binding3.ClickListener eventHandler = this.eventHandler;

        // 0xbf excludes only 0x40, so a handler-only change skips every model read.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    if (ownerViewModel != null) {
                        // read ownerViewModel.label
                        ownerViewModelLabel = ownerViewModel.getLabel();
                    }
                    // Re-registered each time this block runs, so a new model's LiveData replaces
                    // the old observer and null removes it. A null model or null value sends null
                    // to setText.
                    updateLiveDataRegistration(0, ownerViewModelLabel);


                    if (ownerViewModelLabel != null) {
                        // read ownerViewModel.label.getValue()
                        ownerViewModelLabelGet = ownerViewModelLabel.getValue();
                    }
            }
            // isVisible() is called directly, so its changes are seen only through 0x20 or 0x80. A
            // null model leaves it false, which makes titleView GONE.
            if ((dirtyFlags & 0xa0L) != 0) {

                    if (ownerViewModel != null) {
                        // read ownerViewModel.isVisible
                        ownerViewModelIsVisible = ownerViewModel.isVisible();
                    }
                if((dirtyFlags & 0xa0L) != 0) {
                    if(ownerViewModelIsVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ownerViewModel.isVisible() ? View.VISIBLE : View.GONE
                    titleViewVPMGetValueViewVISIBLEViewGONE = ((ownerViewModelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (ownerViewModel != null) {
                        // read ownerViewModel.count
                        ownerViewModelCount = ownerViewModel.getCount();
                    }
                    // Slot 1 is re-registered each time, and a null model or null value passes a
                    // null Integer to setSrcCompatResId.
                    updateLiveDataRegistration(1, ownerViewModelCount);


                    if (ownerViewModelCount != null) {
                        // read ownerViewModel.count.getValue()
                        ownerViewModelCountGet = ownerViewModelCount.getValue();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (ownerViewModel != null) {
                        // read ownerViewModel.expanded
                        ownerViewModelExpanded = ownerViewModel.isExpanded();
                    }
                    updateLiveDataRegistration(2, ownerViewModelExpanded);


                    // A null value unboxes to false. Example: expanded true gives infoLayout
                    // VISIBLE, while false or null gives GONE.
                    if (ownerViewModelExpanded != null) {
                        // read ownerViewModel.expanded.getValue()
                        ownerViewModelExpandedGet = ownerViewModelExpanded.getValue();
                    }


                    // read OwnerViewModelExpanded.getValue()
                    ownerViewModelExpandedVPMGetValueUnboxOwnerViewModelExpanded = androidx.databinding.ViewDataBinding.safeUnbox(ownerViewModelExpandedGet);
                if((dirtyFlags & 0xa4L) != 0) {
                    if(ownerViewModelExpandedVPMGetValueUnboxOwnerViewModelExpanded) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read OwnerViewModelExpanded.getValue() ? View.VISIBLE : View.GONE
                    infoLayoutVPMGetValueViewVISIBLEViewGONE = ((ownerViewModelExpandedVPMGetValueUnboxOwnerViewModelExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (ownerViewModel != null) {
                        // read ownerViewModel.description
                        ownerViewModelDescription = ownerViewModel.getDescription();
                    }
                    updateLiveDataRegistration(3, ownerViewModelDescription);


                    if (ownerViewModelDescription != null) {
                        // read ownerViewModel.description.getValue()
                        ownerViewModelDescriptionGet = ownerViewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (ownerViewModel != null) {
                        // read ownerViewModel.hidden
                        ownerViewModelHidden = ownerViewModel.isHidden();
                    }
                    updateLiveDataRegistration(4, ownerViewModelHidden);


                    // By the ternary below, a true hidden value makes countView VISIBLE, and false
                    // or null makes it GONE.
                    if (ownerViewModelHidden != null) {
                        // read ownerViewModel.hidden.getValue()
                        ownerViewModelHiddenGet = ownerViewModelHidden.getValue();
                    }


                    // read OwnerViewModelHidden.getValue()
                    ownerViewModelHiddenVPMGetValueUnboxOwnerViewModelHidden = androidx.databinding.ViewDataBinding.safeUnbox(ownerViewModelHiddenGet);
                if((dirtyFlags & 0xb0L) != 0) {
                    if(ownerViewModelHiddenVPMGetValueUnboxOwnerViewModelHidden) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read OwnerViewModelHidden.getValue() ? View.VISIBLE : View.GONE
                    countViewVPMGetValueViewVISIBLEViewGONE = ((ownerViewModelHiddenVPMGetValueUnboxOwnerViewModelHidden) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0xa0L) != 0) {

            this.titleView.setVisibility(titleViewVPMGetValueViewVISIBLEViewGONE);
        }
        // These text styles depend on nothing in the model, so they are applied only on a full
        // rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            app.ui.util.TextStyleKt.applyH9Label10R(this.titleView, true);
            app.ui.util.TextStyleKt.applyH5M(this.subtitleView, true);
            app.ui.util.TextStyleKt.applyH6R(this.countView, true);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.infoLayout.setVisibility(infoLayoutVPMGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // Runs on bit 0x2, 0x20 or 0x80, and passes the raw Integer, so a null count reaches
            // the adapter as null.
            app.ui.binding3.ImageViewBindingAdapterKt.setSrcCompatResId(this.avatarView, ownerViewModelCountGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, ownerViewModelLabelGet);
        }


        // Runs on a handler change (0x40) or a full rebind (0x80), never on a model change.
        if ((dirtyFlags & 0xc0L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.mboundView0, eventHandler);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // countView takes its text from description here and its visibility from hidden below.
            // The two are written in separate blocks, so a change to one leaves the other
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, ownerViewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.countView.setVisibility(countViewVPMGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
