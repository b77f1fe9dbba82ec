/*
 * Concrete binding for the subject detection screen. It enables the confirm text, shows the info
 * container and loads the subject image depending on whether detection info is present. The info
 * comes from a LiveData reached through the fragment's getViewModel and then getDetectInfo.
 * executeBindings registers it in local slot 0, so each new value arrives through onChangeInfo,
 * sets bit 0x1 and schedules another pass. Bit 0x2 marks a new fragment, and bit 0x4 marks a full
 * invalidation, which also attaches the three click handlers. Clicks call close,
 * onChangeCharacterClicked or confirmCharacter on the fragment held at click time.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.creator.BR;
import ui.clicks.ClickWrapper;

public class SubjectDetectBinding extends CreatorSubjectDetectFragmentBinding implements ClickWrapper.IndexedClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views without binding expressions are found by id and stored in slots 8 to 12. Slots 0
     * to 7 come from the root and the binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.toolbar, 8);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.close, 9);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.creator_subject_detect_fragment_swap_iv, 10);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.stateViewContainer, 11);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.creator_subject_detect_fragment_confirmSubject_cv, 12);
    }
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallbackRetry;
    @Nullable
    public final app.ui.binding3.ClickListener mCallbackConfirm;
    @Nullable
    public final app.ui.binding3.ClickListener mCallbackSwap;

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SubjectDetectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: one more than the highest index, 12, used in the id map and the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SubjectDetectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the observer slot for the detect info LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[1]
            , (com.pelneren.moss.business.creator.impl.detect.view.SubjectDetectLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.confirmText.setTag(null);
        this.infoContainer.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.subjectImage.setTag(null);
        this.closeArea.setTag(null);
        this.changeCharacterLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackRetry = new ClickWrapper(this, 2);
        mCallbackConfirm = new ClickWrapper(this, 3);
        mCallbackSwap = new ClickWrapper(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 data mask and also guards the listener and style block, so
                // a full invalidation refreshes both.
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
            setViewModel((com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside 0x7 but not 0x4. A new fragment therefore re-reads the info and
            // image while leaving the click listeners in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInfo(androidx.lifecycle.LiveData<com.pelneren.moss.common.bean.ugc.SubjectDetectInfo> Info, int fieldId) {
        // LiveData updates arrive with BR._all. Returning true lets ViewDataBinding schedule the
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment viewModel = mViewModel;
        java.lang.String infoCdnUrl = null;
        boolean haveInfo;
        int viewModelGoneVisible;

        // 0x7 is 0x1 | 0x2 | 0x4: a new info value, a new fragment, or a full invalidation. For
        // example, setViewModel leaves 0x2, and 0x2 & 0x7 is 0x2, so this block runs while the 0x4
        // block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                detect.SubjectDetectViewModel viewModelM = null;
                androidx.lifecycle.X_2 Info = null;
                com.pelneren.moss.common.bean.ugc.SubjectDetectInfo infoValue = null;

                // Each link of the chain is null-checked. A missing fragment or missing view model
                // leaves Info null.
                if (viewModel != null) {
                    viewModelM = viewModel.getViewModel();
                }

                if (viewModelM != null) {
                    Info = viewModelM.getDetectInfo();
                }
                // Registering null drops any observer left on a previous fragment's LiveData. A
                // non-null LiveData is observed once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, Info);

                if (Info != null) {
                    // The result of f() is cast to SubjectDetectInfo. A null Info leaves infoValue
                    // null.
                    infoValue = (com.pelneren.moss.common.bean.ugc.SubjectDetectInfo) Info.f();
                }

                haveInfo = infoValue != null;
            // Repeats the enclosing test, so it always holds here. It records presence in bit 0x10
            // or absence in bit 0x8 of the local copy only, and no later test in this method reads
            // those bits.
            if((dirtyFlags & 0x7L) != 0) {
                if(haveInfo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                if (infoValue != null) {
                    infoCdnUrl = infoValue.fetchCdnUrl();
                }
            // INVISIBLE rather than GONE keeps the container's space in the layout while no info
            // is present.
            viewModelGoneVisible = ((haveInfo) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        else {
            // Reached only when no bit of 0x7 is dirty, in which case the block that reads these
            // values is skipped. The assignments satisfy Java's definite-assignment rule.
            viewModelGoneVisible = 0;
            haveInfo = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Confirm is enabled exactly when an info value is present.
            app.ui.binding3.ViewBindingAdapterKt.setViewEnabled(this.confirmText, haveInfo);
            this.infoContainer.setVisibility(viewModelGoneVisible);
            // With no info, the URL stays null and is still passed to loadImage rather than
            // skipped.
            app.ui.binding3.ImageViewBindingAdapterKt.loadImage(this.subjectImage, infoCdnUrl, null, null, false, false, true, false, null, 0, null, 0, 0.0f, false, false, false,
                null, null, null, true);
        }
        // Bit 0x4 is set only by invalidateAll and by the all-ones initial value. These listeners
        // and styles are therefore applied on the first pass and after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.confirmText, this.mCallbackConfirm);
            app.ui.util.TextStyleKt.applyH4BodyLargeB(this.confirmText, true);
            app.ui.util.TextStyleKt.applyH3HeadlineMedium(this.titleText, true);
            // closeArea receives mCallbackSwap, index 1, whose case calls close().
            // changeCharacterLayout receives index 2.
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.closeArea, this.mCallbackSwap);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.changeCharacterLayout, this.mCallbackRetry);
            app.ui.util.TextStyleKt.applyH5BodyMediumM(this.subtitleText, true);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read into a local once. Each case ignores the click when no fragment is set.
                com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment viewModelClose = mViewModel;
                if (viewModelClose != null) {
                    viewModelClose.close();
                }
                break;
            }
            case 2: {
                com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onChangeCharacterClicked();
                }
                break;
            }
            case 3: {
                com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.confirmCharacter();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewModel.detectInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): detect info absent
        flag 4 (0x10L): detect info present
    flag mapping end*/
}
