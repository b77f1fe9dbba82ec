/*
 * Binds a report dialog layout to a report item and a view model. It keeps the title, input field,
 * submit label and submit button's enabled state in step with the item's LiveData, writes typed
 * text back into the item, and forwards close and submit clicks to the view model. Setters and
 * LiveData observers only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose mask matches. Bit 1 marks
 * the enabled LiveData, 2 the submit text, 4 the input text, 8 the item, 16 the view model and 32
 * a full rebind.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import app.click.ActionClickListener;
import video.report.ReportViewModel;
import app.ui.util.TextStyleKt;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import variables.BR;

public class ReportContainerBindingImpl extends SettingReportDialogBinding implements ActionClickListener.ClickAction {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Filled in the static block and passed to mapBindings, so views that have an ID but no
     * binding expression still get a slot in the mapped array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Two-way listener, installed on the input field only during a full-rebind pass (bit 32).
     */
    public InverseBindingListener mboundView2androidTextAttrChanged;

    /**
     * Close-icon handler, created with source ID 1, which invoke routes to onCloseClick.
     */
    @Nullable
    public final ClickListener mcallback7;

    /**
     * Submit-button handler, created with source ID 2, which invoke routes to onSubmitClick.
     */
    @Nullable
    public final ClickListener mcallback8;
    /**
     * Pending-rebind bits. Every read and write happens inside synchronized (this), so a bit set
     * while executeBindings runs stays set for the next pass.
     */
    public long mDirtyFlags;

    public class InputTextChangedListener implements InverseBindingListener {
        public InputTextChangedListener() {
        }

        // Writes the edited text back into the report item's input text.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ReportContainerBindingImpl.this.inputEdit);
            ReportViewModel.ReportItem reportItem = ReportContainerBindingImpl.this.reportItem;
            // With no item, or no input text LiveData, there is nowhere to store the text, so the
            // edit is dropped.
            MutableLiveData<String> inputText = (reportItem != null ? reportItem.getInputText() : null);
            if (inputText != null) {
                // Setting the value fires the observer for slot 2, which sets bit 4 and rewrites
                // the field. TextViewBindingAdapter.setText leaves equal text alone, so the round
                // trip stops there.
                inputText.setValue(textString);
            }
        }
    }

    // Views without bindings, mapped to their index in the mapped views array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Indices 7 and 8 follow the bound views 0 to 6, which is why mapBindings is asked for 9
        // views.
        sparseIntArray.put(R.id.reportContainerSV, 7);
        sparseIntArray.put(R.id.reportContainer, 8);
    }

    public ReportContainerBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setReportItem(@Nullable ReportViewModel.ReportItem reportItem) {
        // Bit 8 is part of all four item masks (41, 42, 44, 40), so on the next pass every item
        // value is reread and each LiveData is re-registered.
        this.reportItem = reportItem;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.reportItem);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ReportViewModel reportViewModel) {
        // Bit 16 appears in none of executeBindings' masks. The view model is read only when a
        // click reaches invoke, so setting it updates no view.
        this.viewModel = reportViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0. Any change sets bit 1, and only 1 & 41 is nonzero (1 & 42, 1 & 44 and 1 & 40
     * are zero), so only the submit button's enabled state is refreshed. Returning true lets the
     * base class schedule the rebind.
     */
    public final boolean onChangeReportItemEnabled(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2. A changed input text sets bit 4, which matches only mask 44, so only the
     * input field's text is rewritten.
     */
    public final boolean onChangeReportItemInputText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1. A changed submit text sets bit 2, which matches only mask 42, so only the
     * submit label is rewritten.
     */
    public final boolean onChangeReportItemSubmitText(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the ID each ActionClickListener was built with. A click that arrives with no
     * view model set, or with any other ID, does nothing.
     */
    @Override
    public final void invoke(int sourceId, View view) {
        if (sourceId == 1) {
            ReportViewModel reportViewModel = this.viewModel;
            if (reportViewModel != null) {
                reportViewModel.onCloseClick();
                return;
            }
            return;
        }
        if (sourceId != 2) {
            return;
        }
        ReportViewModel reportViewModel2 = this.viewModel;
        if (reportViewModel2 != null) {
            reportViewModel2.onSubmitClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // Marks every binding dirty so the next pass rebinds all views.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Local field IDs match the slots used with updateLiveDataRegistration in executeBindings: 0
     * is enabled, 1 is submit text and 2 is input text. Any other ID reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeReportItemEnabled((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeReportItemSubmitText((LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeReportItemInputText((MutableLiveData) object, fieldId);
    }

    /**
     * Returns false for a variable ID this layout does not declare, so the caller can tell the
     * value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.reportItem == variableId) {
            setReportItem((ReportViewModel.ReportItem) variable);
            return true;
        }
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ReportViewModel) variable);
        return true;
    }

    public ReportContainerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The array indices tie each view to its slot from mapBindings: 0 to 6 are bound views,
        // and 7 and 8 are the two views from sViewsWithIds. The 3 is the number of observed
        // LiveData slots.
        super(dataBindingComponent, view, 3, (TextView) objArr[1], (EditText) objArr[4], (TextView) objArr[3], (LinearLayout) objArr[8], (ScrollView) objArr[7], (ConstraintLayout) objArr[0], (ImageView) objArr[2], (TextView) objArr[5], (CommonButton) objArr[6]);
        this.mboundView2androidTextAttrChanged = new InputTextChangedListener();
        // invalidateAll below replaces this with 32, so the first pass runs with only the
        // full-rebind bit, which every mask includes.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.inputEdit.setTag(null);
        this.countText.setTag(null);
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.submitText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(view);
        // Each listener keeps its source ID and calls back into invoke, so one method handles both
        // clicks.
        this.mcallback8 = new ActionClickListener(this, 2);
        this.mcallback7 = new ActionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String submitTextValue;
        boolean enabled;
        String titleValue;
        String inputTextValue;
        long dirtyFlags;
        LiveData<String> liveData;
        LiveData<Boolean> liveData2;
        MutableLiveData<String> mutableLiveData;
        // Takes a snapshot of the flags and clears them in one locked step.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReportViewModel.ReportItem reportItem = this.reportItem;
        // Nonzero when any of bits 1, 2, 4, 8 or 32 is set (47 = 32 + 8 + 4 + 2 + 1). After
        // setViewModel alone, dirtyFlags is 16, 16 & 47 is 0, and every item read is skipped.
        int reportItemDirty = ((47 & dirtyFlags) > 0L ? 1 : ((47 & dirtyFlags) == 0L ? 0 : -1));
        if (reportItemDirty != 0) {
            if ((dirtyFlags & 41) != 0) {
                if (reportItem != null) {
                    liveData2 = reportItem.getEnabled();
                } else {
                    liveData2 = null;
                }
                // Re-registering slot 0 moves the observer onto the current item's LiveData, or
                // removes it when there is no item or no LiveData.
                updateLiveDataRegistration(0, liveData2);
                // safeUnbox maps a null value to false.
                enabled = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            } else {
                enabled = false;
            }
            if ((dirtyFlags & 42) != 0) {
                if (reportItem != null) {
                    liveData = reportItem.getSubmitText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                submitTextValue = liveData != null ? liveData.getValue() : null;
            } else {
                submitTextValue = null;
            }
            if ((44 & dirtyFlags) != 0) {
                if (reportItem != null) {
                    mutableLiveData = reportItem.getInputText();
                } else {
                    mutableLiveData = null;
                }
                updateLiveDataRegistration(2, mutableLiveData);
                if (mutableLiveData != null) {
                    inputTextValue = mutableLiveData.getValue();
                } else {
                    inputTextValue = null;
                }
            } else {
                inputTextValue = null;
            }
            // The title is a plain value rather than LiveData, so it is read only when the item
            // itself changes or on a full rebind (40 = 32 + 8).
            if ((dirtyFlags & 40) == 0 || reportItem == null) {
                titleValue = null;
            } else {
                String title = reportItem.getTitle();
                titleValue = title;
            }
        } else {
            submitTextValue = null;
            enabled = false;
            titleValue = null;
            inputTextValue = null;
        }
        if ((40 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // Runs only on a full rebind: the text styles, the two-way listener and both click
        // handlers, none of which depend on the bound data.
        if ((dirtyFlags & 32) != 0) {
            TextStyleKt.setTitleTextStyle(this.titleText, true);
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, this.mboundView2androidTextAttrChanged);
            TextStyleKt.setBodyTextStyle(this.countText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.closeIcon, this.mcallback7);
            TextStyleKt.setSubtitleTextStyle(this.submitText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.submitButton, this.mcallback8);
        }
        if ((44 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, inputTextValue);
        }
        if ((42 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.submitText, submitTextValue);
        }
        if ((41 & dirtyFlags) != 0) {
            ViewBindingAdapterKt.setEnabledState(this.submitButton, enabled);
        }
    }
}
