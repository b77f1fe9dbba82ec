/*
 * mapBindings finds the 13 views, and dirty bits record what changed. setViewModel or
 * invalidateAll sets a bit and requests a rebind. executeBindings then reads and clears the bits
 * under the lock and wires three click listeners to the page object held as mViewModel.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.detect.ui.SubjectDetectFragment;

import app.creator.BR;

/**
 * The subject-detect page's binding: close and change-character in the top and bottom bars, the
 * confirm action on the bottom layout, each handed to the page.
 */
public class CreatorSubjectDetectFragmentBindingImpl extends CreatorSubjectDetectFragmentBinding {

    /**
     * No included layouts, so mapBindings has no sub-bindings to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, and these fill
        // slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.root4, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.root3, 6);
        sViewsWithIds.put(R.id.messageText, 7);
        sViewsWithIds.put(R.id.bottomLayout, 8);
        sViewsWithIds.put(R.id.change, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.actionImage, 11);
        sViewsWithIds.put(R.id.actionText, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll replaces
     * the value with the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public CreatorSubjectDetectFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CreatorSubjectDetectFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the binding watches no observable fields, which matches onFieldChange
        // always returning false. The casts follow the slot numbers above, in the base class's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[10]
            , (com.pelneren.moss.business.creator.impl.detect.view.SubjectDetectLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tag that mapBindings read on the root layout, then records this binding on
        // the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2 is the full-rebind bit, and executeBindings treats it
            // like the 0x1 viewModel bit through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is taken, cast to SubjectDetectFragment. Any other id returns
        // false, telling the caller the variable was not used.
        if (BR.viewModel == variableId) {
            setViewModel((SubjectDetectFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SubjectDetectFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The lock pairs with executeBindings, which reads and clears the flags in one step; a
            // set during a pass leaves its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen together, so bits set after this point trigger another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The lambdas capture this local, so a later setViewModel changes the listeners only on
        // the next pass.
        final SubjectDetectFragment viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null viewModel clears all three listeners. With a page set, close calls
            // page.close(), change calls onChangeCharacterClicked() and bottomLayout calls
            // confirmCharacter().
            close.setOnClickListener(viewModel == null ? null : v -> viewModel.close());
            change.setOnClickListener(viewModel == null ? null : v -> viewModel.onChangeCharacterClicked());
            bottomLayout.setOnClickListener(viewModel == null ? null : v -> viewModel.confirmCharacter());
        }
    }
}
