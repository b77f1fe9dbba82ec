/*
 * Concrete binding for creator_subject_detect_error_layout that turns a click on Container into a
 * call to the view model. mapBindings fills seven slots, 0 to 3 from binding tags and 4 to 6 from
 * the ids in sViewsWithIds. The constructor passes them to the base class, clears the tags and
 * creates mCallback1. The first executeBindings, triggered by invalidateAll's bit 0x2, installs
 * mCallback1 as Container's single-click listener and applies text styles. onIndexedClick then
 * reads mViewModel at click time.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.creator.BR;

public class CreatorSubjectDetectErrorBindingImpl extends CreatorSubjectDetectErrorBinding implements ui.clicks.ClickWrapper.IndexedClickCallback {

    @androidx.annotation.NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.NonNull
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.textContainer, 4);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.creator_subject_detect_error_layout_information_fill_iv, 5);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.creator_subject_detect_error_layout_swap_iv, 6);
    }
    @androidx.annotation.NonNull
    public final app.ui.binding3.ClickListener mCallback1;

    public CreatorSubjectDetectErrorBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CreatorSubjectDetectErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.Container.setTag(null);
        this.TitleText.setTag(null);
        this.content.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Created with this binding and the index 1 before invalidateAll runs, so the field is set
        // before any binding pass installs it. onIndexedClick does not read the index.
        mCallback1 = new ui.clicks.ClickWrapper(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.NonNull Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false. A value that is not a
        // SubjectDetectFragment throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.NonNull com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new model updates no view. It still
            // takes effect because the click callback reads mViewModel when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener and styles are applied when bit 0x2 is set, which happens through
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.Container, mCallback1);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.TitleText, true);
            app.ui.util.TextStyleKt.applyTextStyle(this.content, true);
        }
    }

    // forwards clicks on the container to the view model
    @Override
    public final void onIndexedClick(int sourceId, View callbackView) {
        // Copied to a local so the null check and the call use the same reference, even if
        // setViewModel runs in between.
        com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onErrorLayoutClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
