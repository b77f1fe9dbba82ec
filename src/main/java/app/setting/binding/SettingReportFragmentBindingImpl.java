/*
 * Binds the report screen layout to a report item and a view model. The item's description, input
 * title, enabled flag and image URI keep the input field, info text, submit button and image area
 * current, and typed text flows back into the description. Five click handlers forward to the view
 * model. Setters and LiveData observers only set bits in mDirtyFlags, and executeBindings takes
 * and clears them under the lock. Bits 1, 2, 4 and 8 mark the four LiveData, 16 the item, 32 the
 * view model and 64 a full rebind.
 */
package app.setting.binding;

import android.net.Uri;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import app.click.ActionClickListener;
import video.report.ReportModel;
import app.common3.ScreenUtilKt;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import variables.BR;
import visibility.VisibilityConverter;

public class SettingReportFragmentBindingImpl extends SettingReportFragmentBinding implements ActionClickListener.ClickAction {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds the ten views that have IDs but no bindings, at indices 10 to 19, after the bound
     * views 0 to 9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Each of the five handlers carries the source ID that invoke maps to a view model method: 13
     * has 3 (add), 14 has 4 (remove), 15 has 5 (submit), 16 has 1 (title) and 17 has 2 (close).
     */
    @Nullable
    public final ClickListener mcallback13;

    @Nullable
    public final ClickListener mcallback14;

    @Nullable
    public final ClickListener mcallback15;

    @Nullable
    public final ClickListener mcallback16;

    @Nullable
    public final ClickListener mcallback17;
    /**
     * Two-way listener that copies the field's text into the item's description; it is installed
     * only on the full-rebind pass.
     */
    public InverseBindingListener reportInputEtAndroidTextAttrChanged;
    /**
     * Pending-rebind bits, read and written only under synchronized (this).
     */
    public long mDirtyFlags;

    public class DescriptionChangedListener implements InverseBindingListener {
        public DescriptionChangedListener() {
        }

        // Writes the edited text back into the item's description.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(SettingReportFragmentBindingImpl.this.reportInputEt);
            ReportModel.ItemModel itemModel = SettingReportFragmentBindingImpl.this.mReportItem;
            MutableLiveData<String> description = (itemModel != null ? itemModel.getDescription() : null);
            // With no item, or no description LiveData, the typed text is dropped.
            if (description != null) {
                // Setting the value notifies the observer for slot 0, which sets bit 1 and
                // rewrites the field. TextViewBindingAdapter.setText leaves equal text alone, so
                // the round trip ends there.
                description.setValue(textString);
            }
        }
    }

    // Views without bindings, mapped to their index in the mapped views array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.setting_report_fragment_sv, 10);
        sparseIntArray.put(R.id.setting_report_fragment_lyt, 11);
        sparseIntArray.put(R.id.reportInputTitleTv, 12);
        sparseIntArray.put(R.id.setting_report_fragment_fl, 13);
        sparseIntArray.put(R.id.setting_report_fragment_cl, 14);
        sparseIntArray.put(R.id.uploadPicTitleTv, 15);
        sparseIntArray.put(R.id.setting_report_fragment_report_attach_screenshots_video, 16);
        sparseIntArray.put(R.id.setting_report_fragment_setting_report_add_iv, 17);
        sparseIntArray.put(R.id.setting_report_fragment_report_upload_file_desc1_tv, 18);
        // Indices 10 to 19 follow the ten bound views, which gives the 20 slots that mapBindings
        // is asked for.
        sparseIntArray.put(R.id.reportPhoneNumber, 19);
    }

    public SettingReportFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 1. A new input title sets bit 2, and only 2 & 82 is nonzero (2 & 81, 84, 88 and
     * 96 are all zero), so only the info text is rewritten.
     */
    private boolean onChangeReportItemInputTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setReportItem(@Nullable ReportModel.ItemModel itemModel) {
        // Bit 16 is in every item mask (81, 82, 84, 88), so all four LiveData are reread and
        // re-registered, and the image area refreshes as well.
        this.mReportItem = itemModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.reportItem);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ReportModel reportModel) {
        // Bit 32 appears only in mask 96, so a new view model reapplies just the input filters.
        // Clicks read mViewModel at the moment they arrive.
        this.mViewModel = reportModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 2. Sets bit 4, which refreshes only the submit button's enabled state (mask 84).
     */
    public final boolean onChangeReportItemEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 3. Sets bit 8, which matches mask 88 and reruns the image load and the three
     * visibility updates.
     */
    public final boolean onChangeReportItemImageUri(MutableLiveData<Uri> mutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 0. Sets bit 1, which rewrites only the input field (mask 81).
     */
    public final boolean onChangeReportItemInputText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Routes on the ID each ActionClickListener was created with. With no view model set, or an
     * unknown ID, the click is ignored.
     */
    @Override
    public final void invoke(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                ReportModel reportModel = this.mViewModel;
                if (reportModel != null) {
                    reportModel.onTitleClick();
                    return;
                }
                return;
            case 2:
                ReportModel reportModel2 = this.mViewModel;
                if (reportModel2 != null) {
                    reportModel2.onCloseClick();
                    return;
                }
                return;
            case 3:
                ReportModel reportModel3 = this.mViewModel;
                if (reportModel3 != null) {
                    reportModel3.onAddClick();
                    return;
                }
                return;
            case 4:
                ReportModel reportModel4 = this.mViewModel;
                if (reportModel4 != null) {
                    reportModel4.onRemoveClick();
                    return;
                }
                return;
            case 5:
                ReportModel reportModel5 = this.mViewModel;
                if (reportModel5 != null) {
                    reportModel5.onSubmitClick();
                    return;
                }
                return;
            default:
                return;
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
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Local field IDs follow the slots registered in executeBindings: 0 is the description, 1 the
     * input title, 2 the enabled flag and 3 the image URI. Any other ID reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeReportItemInputText((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeReportItemInputTitle((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeReportItemEnabled((LiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeReportItemImageUri((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.reportItem == variableId) {
            setReportItem((ReportModel.ItemModel) variable);
            return true;
        }
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ReportModel) variable);
        return true;
    }

    public SettingReportFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Array slots 0 to 9 are the bound views, and 10 to 19 are the IDs from sViewsWithIds. The
        // 4 is the number of observed LiveData slots.
        super(dataBindingComponent, view, 4, (ImageView) objArr[1], (ImageView) objArr[8], (EditText) objArr[3], (TextView) objArr[12], (TextView) objArr[19], (TextView) objArr[2], (ConstraintLayout) objArr[0], (ConstraintLayout) objArr[14], (FrameLayout) objArr[13], (LinearLayout) objArr[11], (TextView) objArr[16], (TextView) objArr[18], (ImageView) objArr[17], (CommonButton) objArr[9], (NestedScrollView) objArr[10], (TextView) objArr[4], (ImageView) objArr[7], (LinearLayout) objArr[5], (FrameLayout) objArr[6], (TextView) objArr[15]);
        this.reportInputEtAndroidTextAttrChanged = new DescriptionChangedListener();
        // invalidateAll below overwrites this with 64, so the first pass runs as a full rebind,
        // which every mask includes.
        this.mDirtyFlags = -1L;
        this.settingReportFragmentCloseIv.setTag(null);
        this.settingReportFragmentDeleteIv.setTag(null);
        this.reportInputEt.setTag(null);
        this.settingReportFragmentTitleTv.setTag(null);
        this.settingReportFragmentLayout.setTag(null);
        this.reportSubmitBtn.setTag(null);
        this.reportInputInfoTv.setTag(null);
        this.settingReportFragmentReportScreenshotIv.setTag(null);
        this.settingReportFragmentReportUploadScreenshotsLayout.setTag(null);
        this.settingReportFragmentReportUploadVisualLayout.setTag(null);
        setRootTag(view);
        this.mcallback14 = new ActionClickListener(this, 4);
        this.mcallback15 = new ActionClickListener(this, 5);
        this.mcallback16 = new ActionClickListener(this, 1);
        this.mcallback17 = new ActionClickListener(this, 2);
        this.mcallback13 = new ActionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String description;
        String inputTitle;
        Uri uri;
        boolean enabled;
        boolean noImage;
        boolean hasImage;
        long dirtyFlags;
        MutableLiveData<String> mutableLiveData;
        LiveData<String> liveData;
        LiveData<Boolean> liveData2;
        MutableLiveData<Uri> mutableLiveData2;
        // Takes a snapshot of the flags and clears them in one locked step, so bits set during
        // this pass stay pending for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReportModel.ItemModel itemModel = this.mReportItem;
        ReportModel reportModel = this.mViewModel;
        // 95 = 64 + 16 + 8 + 4 + 2 + 1, which covers every item-related bit and the full rebind. A
        // change to the view model alone gives dirtyFlags 32, and 32 & 95 is 0, so every item read
        // is skipped.
        if ((95 & dirtyFlags) != 0) {
            if ((dirtyFlags & 81) != 0) {
                if (itemModel != null) {
                    mutableLiveData = itemModel.getDescription();
                } else {
                    mutableLiveData = null;
                }
                // Registering slot 0 moves the observer onto the current item's description
                // LiveData, or drops it when there is none.
                updateLiveDataRegistration(0, mutableLiveData);
                if (mutableLiveData != null) {
                    description = mutableLiveData.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 82) != 0) {
                if (itemModel != null) {
                    liveData = itemModel.getInputTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    inputTitle = liveData.getValue();
                } else {
                    inputTitle = null;
                }
            } else {
                inputTitle = null;
            }
            if ((dirtyFlags & 84) != 0) {
                if (itemModel != null) {
                    liveData2 = itemModel.getEnabled();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(2, liveData2);
                // safeUnbox maps a null value to false.
                enabled = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            } else {
                enabled = false;
            }
            // For example, picking an image sets bit 8. 8 & 88 is nonzero, so the URI is read and
            // hasImage becomes true.
            if ((dirtyFlags & 88) != 0) {
                if (itemModel != null) {
                    mutableLiveData2 = itemModel.getImageUri();
                } else {
                    mutableLiveData2 = null;
                }
                updateLiveDataRegistration(3, mutableLiveData2);
                if (mutableLiveData2 != null) {
                    uri = mutableLiveData2.getValue();
                } else {
                    uri = null;
                }
                // noImage and hasImage are exact opposites: with no image the add area shows, with one the
                // preview and delete icon show.
                noImage = uri == null;
                hasImage = uri != null;
            } else {
                // Both flags are false here, but the views that use them are touched only under
                // mask 88, which is this same test, so these values are never applied.
                uri = null;
                hasImage = false;
                noImage = false;
            }
        } else {
            description = null;
            inputTitle = null;
            uri = null;
            enabled = false;
            hasImage = false;
            noImage = false;
        }
        // The filters come from the view model, so they are read only after a view model change or
        // on a full rebind (96 = 64 + 32).
        long inputFilterFlags = dirtyFlags & 96;
        InputFilter[] inputFilters = inputFilterFlags != 0 && reportModel != null ? reportModel.getInputFilters() : null;
        // Setup for the full-rebind pass only: the five click handlers, the two-way text listener
        // and the title's font weight of 500.
        if ((dirtyFlags & 64) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.settingReportFragmentCloseIv, this.mcallback17);
            ViewBindingAdapterKt.setOnSingleClick(this.settingReportFragmentDeleteIv, this.mcallback14);
            TextViewBindingAdapter.setTextWatcher(this.reportInputEt, null, null, null, this.reportInputEtAndroidTextAttrChanged);
            TextViewBindingAdapterKt.setFontWeight(this.settingReportFragmentTitleTv, 500);
            ViewBindingAdapterKt.setOnSingleClick(this.settingReportFragmentLayout, this.mcallback16);
            ViewBindingAdapterKt.setOnSingleClick(this.reportSubmitBtn, this.mcallback15);
            ViewBindingAdapterKt.setOnSingleClick(this.settingReportFragmentReportUploadScreenshotsLayout, this.mcallback13);
        }
        // The picked image shows the preview and delete icon; without one the add area shows.
        if ((88 & dirtyFlags) != 0) {
            this.settingReportFragmentDeleteIv.setVisibility(VisibilityConverter.toVisibility(hasImage));
            // Passes the URI as the image source as it is, even when null, together with 12 dp
            // converted to pixels by dpToPx.
            ImageViewBindingAdapterKt.loadImage(this.settingReportFragmentReportScreenshotIv, null, uri, null, false, false, true, false, null, 0, null, 0, ScreenUtilKt.dpToPx(12.0F), false, false, false, null, null, null, false);
            this.settingReportFragmentReportUploadScreenshotsLayout.setVisibility(VisibilityConverter.toVisibility(noImage));
            this.settingReportFragmentReportUploadVisualLayout.setVisibility(VisibilityConverter.toVisibility(hasImage));
        }
        if ((dirtyFlags & 81) != 0) {
            TextViewBindingAdapter.setText(this.reportInputEt, description);
        }
        if (inputFilterFlags != 0) {
            this.reportInputEt.setFilters(inputFilters);
        }
        if ((84 & dirtyFlags) != 0) {
            ViewBindingAdapterKt.setEnabledState(this.reportSubmitBtn, enabled);
        }
        if ((dirtyFlags & 82) != 0) {
            TextViewBindingAdapter.setText(this.reportInputInfoTv, inputTitle);
        }
    }
}
