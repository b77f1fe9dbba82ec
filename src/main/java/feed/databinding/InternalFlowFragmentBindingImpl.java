/*
 * Binds the internal flow feed layout: the title shows the presenter's argument id, and a tap on
 * the icon asks the fragment to go back. Setters and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings then applies only the parts those bits cover. The layout
 * observes no LiveData, so the title changes only when a new presenter is set or everything is
 * invalidated.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.buildinfo2.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import click.ButtonClickListener;
import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedFragment;
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedViewModel;

public class InternalFlowFragmentBindingImpl extends InternalFlowFragmentBinding implements ButtonClickListener.ButtonClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two ids give slots 5 and 6 in the bindings array to views found by id, not by
        // binding tag.
        sViewsWithIds.put(R.id.titleBarContainer, 5);
        sViewsWithIds.put(R.id.feed_internal_flow_fragment_titleBarContainer_cl, 6);
    }

    /**
     * Bits: 0x1 presenter, 0x2 fragment, 0x4 full invalidate. It starts at -1 but is reset to 0x4
     * by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final ClickListener mCallback1;
    /**
     * Null when the bindings array has no view in slot 4.
     */
    @Nullable
    public final FeedFlowFeedContentBinding titleBarBinding;

    public InternalFlowFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public InternalFlowFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        this.flowIcon.setTag(null);
        this.contentFrame.setTag(null);
        this.titleBarLayout.setTag(null);
        // The view in slot 4 gets its own binding, and its tag is not cleared here.
        this.titleBarBinding = (bindings[4] != null) ? FeedFlowFeedContentBinding.bind((android.view.View) bindings[4]) : null;
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ButtonClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks in executeBindings, so a full invalidate sets the click
            // handler, the title style and the title text.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setPresenter((InternalFlowFeedViewModel) variable);
        }
        else if (BR.target == variableId) {
            setFragment((InternalFlowFeedFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable InternalFlowFeedViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x1 is in the 0x5 mask only, so a new presenter updates just the title text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable InternalFlowFeedFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x2 is in no mask, so setting the fragment updates no view; onButtonClick reads the
            // field when a tap arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onButtonClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is ignored because only one callback exists. The fragment is read when the tap
        // arrives, and a null fragment makes the tap a no-op.
        InternalFlowFeedFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.onBackClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that changes arriving during the bind are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InternalFlowFeedViewModel presenter = this.presenter;
        String presenterGetArgId = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if (presenter != null) {
                // A null presenter leaves the text null, and that null is then set on titleText.
                presenterGetArgId = presenter.getArgId();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // flowIcon is the only clickable view, and it uses the single callback with id 1.
            ViewBindingAdapterKt.setOnSingleClick(this.flowIcon, this.mCallback1);
            TextStyleKt.applyH3SeMi(this.titleText, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, presenterGetArgId);
        }
    }
}
