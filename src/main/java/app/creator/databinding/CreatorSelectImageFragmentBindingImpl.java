/*
 * Drives the image selection sheet from two view models. PhotoPickerViewModel supplies two
 * observed LiveData, sourceEnabled and hintText. SelectImageFragment supplies the title text, the
 * altImageTv visibility and the three click handlers. Setters OR a bit into mDirtyFlags and
 * request a rebind, and the LiveData change callbacks OR a bit and return true. executeBindings
 * takes and clears the flags, recomputes only the values whose inputs are dirty and writes only
 * those views. invalidateAll's bit 16 also attaches the click listeners and text styles, and
 * clicks come back through onIndexedClick, routed by the index each ClickWrapper was created with.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creator.BR;
import react.scroll.PhotoPickerViewModel;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import soldalin.SelectImageFragment;
import ui.clicks.ClickWrapper;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CreatorSelectImageFragmentBindingImpl extends CreatorSelectImageFragmentBinding implements ClickWrapper.IndexedClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7–18 are found by id. Slots 0–6 are the views carrying binding tags, which the
     * constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The three listeners are created with indices 2, 3 and 1 respectively; the index, not the
     * field name, decides the action in onIndexedClick.
     */
    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback3;
    @Nullable
    public final ClickListener mCallback4;
    /**
     * Bits: 1 means sourceEnabled changed, 2 hintText changed, 4 photo picker set, 8 select image
     * set and 16 full rebind. executeBindings combines them into masks; for example, 21 = 16|4|1
     * covers everything that feeds sourceEnabled.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dragBar, 7);
        sparseIntArray.put(R.id.topActionContainer, 8);
        sparseIntArray.put(R.id.creator_select_image_fragment_creator_ic_album_20_iv, 9);
        sparseIntArray.put(R.id.creator_select_image_fragment_photo_source_album_tv, 10);
        sparseIntArray.put(R.id.creator_select_image_fragment_creator_ic_camera_24_iv, 11);
        sparseIntArray.put(R.id.creator_select_image_fragment_photo_source_camera_tv, 12);
        sparseIntArray.put(R.id.creator_select_image_fragment_rootView_cl, 13);
        sparseIntArray.put(R.id.stateViewContainer, 14);
        sparseIntArray.put(R.id.contentLayout, 15);
        sparseIntArray.put(R.id.recyclerView, 16);
        sparseIntArray.put(R.id.selectedImages, 17);
        sparseIntArray.put(R.id.nextBtn, 18);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // The photoPickerViewModel id goes to setPhotoPickerViewModel and the viewModel id to
        // setSelectImageViewModel; any other id returns false.
        if (BR.photoPickerViewModel == i) {
            setPhotoPickerViewModel((PhotoPickerViewModel) obj);
            return true;
        } else if (BR.viewModel != i) {
            return false;
        } else {
            setSelectImageViewModel((SelectImageFragment) obj);
            return true;
        }
    }

    public CreatorSelectImageFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 19 slots cover indices 0 through 18.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    public CreatorSelectImageFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // _localFieldCount 2 reserves LiveData slot 0 for sourceEnabled and slot 1 for hintText.
        // Array indices map by position; for example, objArr[0] is sheetContainer, the root, and
        // objArr[18] is the next button.
        super(dataBindingComponent, view, 2, (LinearLayout) objArr[1], (LinearLayout) objArr[2], (ConstraintLayout) objArr[15], (ImageView) objArr[9], (ImageView) objArr[11], (TextView) objArr[10], (TextView) objArr[12], (ConstraintLayout) objArr[13], (View) objArr[7], (TextView) objArr[4], (CommonButton) objArr[18], (RecyclerView) objArr[16], (MaxHeightLinearLayout) objArr[0], (TextView) objArr[3], (ConstraintLayout) objArr[5], (RecyclerView) objArr[17], (TextView) objArr[6], (FrameLayout) objArr[14], (LinearLayout) objArr[8]);
        this.mDirtyFlags = -1L;
        this.leftBar.setTag(null);
        this.rightBar.setTag(null);
        this.altImageTv.setTag(null);
        this.sheetContainer.setTag(null);
        this.titleText.setTag(null);
        this.recommendLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        // mCallback2 gets index 2 (camera), mCallback3 gets 3 (S2v tips) and mCallback4 gets 1
        // (upload). executeBindings attaches them to rightBar, altImageTv and leftBar.
        this.mCallback2 = new ClickWrapper(this, 2);
        this.mCallback3 = new ClickWrapper(this, 3);
        this.mCallback4 = new ClickWrapper(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone triggers the one-time listener and text style setup in executeBindings().
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // app.creator.databinding.CreatorSelectImageFragmentBinding
    public void setPhotoPickerViewModel(@Nullable PhotoPickerViewModel photoPickerViewModel) {
        this.mViewModel = photoPickerViewModel;
        synchronized (this) {
            // Bit 4 makes the next pass read both LiveData from the new view model and re-register
            // slots 0 and 1.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.photoPickerViewModel);
        super.requestRebind();
    }

    @Override // app.creator.databinding.CreatorSelectImageFragmentBinding
    public void setSelectImageViewModel(@Nullable SelectImageFragment selectImageFragment) {
        this.mSelectImageViewModel = selectImageFragment;
        synchronized (this) {
            // Bit 8 makes the next pass call isVideoSceneEnabled and getEmptyHint again.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the updateLiveDataRegistration slots used in executeBindings().
        if (localFieldId == 0) {
            return onChangeSourceEnabled((androidx.lifecycle.LiveData) object, fieldId);
        }
        // Any slot other than 0 or 1 is never registered, so it returns false.
        if (localFieldId != 1) {
            return false;
        }
        return onChangeHintText((androidx.lifecycle.LiveData) object, fieldId);
    }

    public final boolean onChangeSourceEnabled(androidx.lifecycle.LiveData<Boolean> sourceEnabled, int fieldId) {
        // Only fieldId BR._all counts; any other id returns false and sets no flag.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHintText(androidx.lifecycle.LiveData<String> hintText, int fieldId) {
        // Same rule as for sourceEnabled, but it marks bit 2.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        int recommendVisibility;
        int altImageVisibility = 0;
        String hintTextValue;
        String emptyHint = null;
        // Copies and then zeroes the flags under the lock; bits that a setter sets after this
        // point wait for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both view models are read once, so the whole pass uses the same instances.
        PhotoPickerViewModel photoPickerViewModel = this.mViewModel;
        SelectImageFragment selectImageFragment = this.mSelectImageViewModel;
        // 23 = 16|4|2|1: skips both LiveData when neither a full rebind, a new photo picker nor
        // either LiveData is dirty.
        if ((dirtyFlags & 23) != 0) {
            long sourceEnabledDirty = dirtyFlags & 21;
            if (sourceEnabledDirty != 0) {
                androidx.lifecycle.LiveData<Boolean> sourceEnabled = photoPickerViewModel != null ? photoPickerViewModel.getSourceEnabled() : null;
                // Points slot 0 at the current LiveData, or at null when the view model or its
                // LiveData is null.
                updateLiveDataRegistration(0, sourceEnabled);
                // safeUnbox turns null into false, so a missing view model or an unset value gives
                // GONE and a true value gives VISIBLE.
                boolean enabled = ViewDataBinding.safeUnbox(sourceEnabled != null ? sourceEnabled.getValue() : null);
                if (sourceEnabledDirty != 0) {
                    dirtyFlags |= enabled ? 256L : 128L;
                }
                recommendVisibility = enabled ? View.VISIBLE : View.GONE;
            } else {
                recommendVisibility = 0;
            }
            // 22 = 16|4|2: the hint text reloads on a full rebind, a new view model or a hintText
            // change.
            if ((dirtyFlags & 22) != 0) {
                androidx.lifecycle.LiveData<String> hintTextData = photoPickerViewModel != null ? photoPickerViewModel.getHintText() : null;
                updateLiveDataRegistration(1, hintTextData);
                // Null when either the view model or its LiveData is null, and that null is passed
                // as is to setText below.
                hintTextValue = hintTextData != null ? hintTextData.getValue() : null;
            } else {
                hintTextValue = null;
            }
        } else {
            hintTextValue = null;
            recommendVisibility = 0;
        }
        // 24 = 16|8: the title and altImageTv visibility depend only on SelectImageFragment.
        long selectImageDirty = dirtyFlags & 24;
        if (selectImageDirty != 0) {
            boolean videoSceneEnabled;
            if (selectImageFragment != null) {
                videoSceneEnabled = selectImageFragment.isVideoSceneEnabled();
                emptyHint = selectImageFragment.getEmptyHint();
            } else {
                // With no SelectImageFragment, the title gets null and altImageTv is hidden.
                emptyHint = null;
                videoSceneEnabled = false;
            }
            if (selectImageDirty != 0) {
                dirtyFlags |= videoSceneEnabled ? 64L : 32L;
            }
            altImageVisibility = videoSceneEnabled ? View.VISIBLE : View.GONE;
        }
        // Runs only on a full rebind, so listeners and text styles are attached once per
        // invalidateAll and not on every variable change.
        if ((dirtyFlags & 16) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.leftBar, this.mCallback4);
            ViewBindingAdapterKt.setOnSingleClick(this.rightBar, this.mCallback2);
            ViewBindingAdapterKt.setOnSingleClick(this.altImageTv, this.mCallback3);
            TextStyleKt.applyH7BodyXSmallR(this.altImageTv, true);
            TextStyleKt.applyH4BodyLargeR(this.titleText, true);
            TextStyleKt.applyH5BodyMediumR(this.hintText, true);
        }
        // Each view is written only when its own mask matches. For example, a hintText change
        // alone (flags 2) updates hintText and leaves the title, altImageTv and recommendLayout
        // untouched.
        if ((dirtyFlags & 24) != 0) {
            this.altImageTv.setVisibility(altImageVisibility);
            TextViewBindingAdapter.setText(this.titleText, emptyHint);
        }
        // Mask 21 is the same condition under which recommendVisibility was computed, so the
        // default 0 from the skipped branch is never applied.
        if ((dirtyFlags & 21) != 0) {
            this.recommendLayout.setVisibility(recommendVisibility);
        }
        if ((dirtyFlags & 22) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintTextValue);
        }
    }

    @Override // ui.clicks.ClickWrapper.IndexedClickCallback
    public final void onIndexedClick(int sourceId, View view) {
        // Index 1 comes from leftBar (upload), 2 from rightBar (camera) and 3 from altImageTv (S2v
        // tips). Each case does nothing while mSelectImageViewModel is null.
        if (sourceId == 1) {
            SelectImageFragment selectImageFragment = this.mSelectImageViewModel;
            if (selectImageFragment != null) {
                selectImageFragment.onUploadClick();
            }
        } else if (sourceId == 2) {
            SelectImageFragment selectImageFragment2 = this.mSelectImageViewModel;
            if (selectImageFragment2 != null) {
                selectImageFragment2.onCameraClick();
            }
        } else if (sourceId == 3) {
            SelectImageFragment selectImageFragment3 = this.mSelectImageViewModel;
            if (selectImageFragment3 != null) {
                selectImageFragment3.onClickS2vTips();
            }
        }
    }
}
