/*
 * Implements the motion template binding with a single wired behavior: a click on contentFrame is
 * forwarded to the current MotionTemplateFragment's onContentFrameClick. Construction locates
 * eight views, builds the click wrapper and calls invalidateAll, which sets dirty bit 2 and
 * requests a rebind. executeBindings then takes the flags and, when bit 2 is set, attaches the
 * listener. Synchronized blocks in the setter, invalidateAll, hasPendingBindings and
 * executeBindings guard mDirtyFlags.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creator.BR;
import com.pelneren.moss.business.creator.impl.R;
import creator.camera.motion.MotionTemplateFragment;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import ui.clicks.ClickWrapper;

public class BottomPanelMotionTemplateFragmentBindingImpl extends BottomPanelMotionTemplateFragmentBinding implements ClickWrapper.IndexedClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array that mapBindings returns. Slots 2–7 are found by
     * id; slots 0 and 1 are not listed here and are found through the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ClickListener mCallback1;
    /**
     * Bit 2 means a full rebind is pending and bit 1 means the view model changed; zero means
     * nothing is pending.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.stateViewContainer, 2);
        sparseIntArray.put(R.id.creator_bottom_panel_motion_template_fragment_stateView, 3);
        sparseIntArray.put(R.id.creator_bottom_panel_motion_template_fragment_stateView_2, 4);
        sparseIntArray.put(R.id.recyclerView, 5);
        sparseIntArray.put(R.id.creator_bottom_panel_motion_template_fragment_stateView_3, 6);
        sparseIntArray.put(R.id.creator_bottom_panel_motion_template_fragment_text_dele, 7);
    }

    /**
     * Accepts only the viewModel id; any other id returns false. An object of another type throws
     * ClassCastException at the cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((MotionTemplateFragment) variable);
        return true;
    }

    public BottomPanelMotionTemplateFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots cover indices 0 through 7 of the layout's views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public BottomPanelMotionTemplateFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Array positions map to constructor parameters by position; for example, objArr[3]
        // becomes stateView and objArr[2] becomes stateViewContainer.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[0], (FrameLayout) objArr[1], (NestedScrollView) objArr[3], (LinearLayout) objArr[4], (View) objArr[6], (ImageView) objArr[7], (RecyclerView) objArr[5], (FrameLayout) objArr[2]);
        // -1 sets every bit until invalidateAll, called later in this constructor, narrows the
        // flags to 2.
        this.mDirtyFlags = -1L;
        // Clears the binding tags on the two views that were located through them.
        this.rootLayout.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(view);
        // This listener is created with index 1. onIndexedClick does not check the index, because
        // there is only one click source.
        this.mCallback1 = new ClickWrapper(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone drives the one-time click listener setup in executeBindings().
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 1, which executeBindings never acts on.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // app.creator.databinding.BottomPanelMotionTemplateFragmentBinding
    public void setViewModel(@Nullable MotionTemplateFragment motionTemplateFragment) {
        this.viewModel = motionTemplateFragment;
        synchronized (this) {
            // Bit 1 is recorded, but executeBindings() only acts on bit 2, so a new view model does not re-wire
            // anything; the click handler reads the field at click time instead.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // _localFieldCount is 0, so no field is observed and no field change can require a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Copies and resets the flags under the lock, so a setter running at the same time marks
        // its bit for the next pass and the bit is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) == 0) {
            return;
        }
        ViewBindingAdapterKt.setOnSingleClick(this.contentFrame, this.mCallback1);
    }

    @Override // ui.clicks.ClickWrapper.IndexedClickCallback
    public final void onIndexedClick(int index, View view) {
        MotionTemplateFragment motionTemplateFragment = this.viewModel;
        // A click that arrives before a view model is set, or after it is set to null, does
        // nothing.
        if (motionTemplateFragment == null) {
            return;
        }
        motionTemplateFragment.onContentFrameClick();
    }
}
