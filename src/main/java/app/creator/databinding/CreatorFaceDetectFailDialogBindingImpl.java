/*
 * Implements the face-detection failure dialog binding: it locates the views, keeps dirty bits for
 * what changed, and pushes the view model's state into the views when bindings run. Setting a view
 * model, or a change in its changePicVisible LiveData, marks a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under the lock, re-registers the LiveData
 * observer and picks the button text. The two ClickWrapper callbacks route taps into
 * onIndexedClick, which forwards them to dismissDialog or confirm on the current view model.
 */
package app.creator.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.creator.impl.R;

import app.creator.BR;
import creator.face.detect.FaceDetectFailDialog;
import ui.clicks.ClickWrapper;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

/**
 * CreatorFaceDetectFailDialogBinding 的实现类，对应 creator_face_detect_fail_dialog。
 */
public class CreatorFaceDetectFailDialogBindingImpl extends CreatorFaceDetectFailDialogBinding implements ClickWrapper.IndexedClickCallback {

    /**
     * Views with ids fill slots 5 to 7 of the 8-slot bindings array built by mapBindings; slots 0
     * to 4 are the tagged views the constructor clears.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.creator_face_detect_fail_dialog_lyt, 6);
        sViewsWithIds.put(R.id.sampleImages, 7);
    }

    // 位 0：changePicVisible 变更；位 1：viewModel 变更；位 2：全部重新绑定
    public long mDirtyFlags = -1L;

    /**
     * Built once in the constructor with source ids 1 and 2, the same ids onIndexedClick switches
     * on.
     */
    @Nullable
    public final ClickListener callback1;
    @Nullable
    public final ClickListener callback2;

    public CreatorFaceDetectFailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public CreatorFaceDetectFailDialogBindingImpl(DataBindingComponent bindingComponent,
                                                  View root,
                                                  Object[] bindings) {
        // Passes 1 as the local field count, one slot for the changePicVisible LiveData registered
        // at local field 0.
        super(bindingComponent,
            root,
            1,
            (ImageView) bindings[5],
            (ConstraintLayout) bindings[0],
            (LinearLayout) bindings[6],
            (TextView) bindings[4],
            (View) bindings[2],
            (TextView) bindings[3],
            (LinearLayout) bindings[7],
            (TextView) bindings[1]);
        // These tags only let mapBindings find the views; clearing them leaves View.getTag free
        // for other code.
        this.dialogRoot.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.messageText.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        this.callback1 = new ClickWrapper(this, 1);
        this.callback2 = new ClickWrapper(this, 2);
        // Comes after the callbacks are created, since the first executeBindings attaches them to
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: bit 2 alone also re-applies the click listeners and text
            // styles, which the other bits skip.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FaceDetectFailDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FaceDetectFailDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes executeBindings recompute the button text and re-register the LiveData,
            // but without bit 2 the listeners and styles stay as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the changePicVisible LiveData registered in executeBindings; no other
        // id is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResult((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelResult(MutableLiveData<Boolean> target, int fieldId) {
        // A LiveData value change is reported with the all-fields id; returning true makes the
        // framework request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // Source id 1 dismisses and 2 confirms; with no view model set, either tap does nothing.
        switch (sourceId) {
            case 1: {
                FaceDetectFailDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismissDialog();
                }
                return;
            }
            case 2: {
                FaceDetectFailDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.confirm();
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a change arriving while bindings run sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FaceDetectFailDialog vm = this.viewModel;
        String confirmText = null;
        if ((dirtyFlags & 0x7L) != 0L) {
            LiveData<Boolean> liveData = null;
            if (vm != null) {
                liveData = vm.getChangePicVisible();
            }
            // Registering the current LiveData, or null, removes the observer from any previous
            // view model's LiveData, so its changes stop marking bit 0.
            updateLiveDataRegistration(0, liveData);
            Boolean visible = liveData != null ? liveData.getValue() : null;
            // A missing view model, LiveData or posted value all unbox to false.
            boolean isVisible = safeUnbox(visible);
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= isVisible ? 0x10L : 0x8L;
            }
            Resources resources = titleText.getResources();
            // For example, changePicVisible holding true yields app_h5_IG_SR_no_face_window_btn,
            // while false or null yields confirm_button.
            confirmText = isVisible
                ? resources.getString(R.string.app_h5_IG_SR_no_face_window_btn)
                : resources.getString(R.string.confirm_button);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, confirmText);
        }
        // Reached only with bit 2: flags of 0x4 after construction apply listeners and styles,
        // while 0x2 from setViewModel or 0x1 from the LiveData skip them.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewBindingAdapterKt.setOnSingleClick(this.titleText, this.callback2);
            TextStyleKt.applyH4BodyLargeB(this.titleText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.divider, this.callback1);
            TextStyleKt.applyH4BodyLargeR(this.messageText, true);
            TextStyleKt.applyH4BodyLargeB(this.confirmButton, true);
        }
    }
}
