/*
 * Binds the web fragment layout to a WebFragmentActions view model and gives two image views click
 * handling. Construction maps the inflated view tree into a ten-slot array and hands the views to
 * the superclass. It then creates two ButtonClickListener objects tagged with ids 1 and 2 and
 * marks everything dirty, so the first executeBindings attaches those listeners through
 * setOnSingleClick. A click comes back through onButtonClick, which picks a handler by id; each
 * handler reads the current view model when the click arrives, so swapping or clearing the view
 * model never needs the listeners re-attached. mDirtyFlags is the state shared by the setters,
 * invalidateAll, hasPendingBindings and executeBindings, and those methods touch it under the
 * instance lock.
 */
package app.webbinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.web.impl.R;
import com.pelneren.moss.business.web.impl.ui.WebFragmentActions;

import click.ButtonClickListener;

import app.binding.BR;

/**
 * 为 Web 页面绑定 View，并为返回、更多操作按钮设置点击事件
 * <p>
 * * - **包含语法**：不含 `<include>` 语法。
 */
public class WebFragmentBindingImpl extends WebFragmentBinding implements ButtonClickListener.ButtonClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located by resource id fill binding slots 3 to 9. Slots 0 to 2 are the views found
        // through layout tags, which is why mapBindings is given 10 slots.
        sViewsWithIds.put(R.id.web_fragment_cl, 3);
        sViewsWithIds.put(R.id.webToolbar, 4);
        sViewsWithIds.put(R.id.topLeftActionContainer, 5);
        sViewsWithIds.put(R.id.web_fragment_webToolbar_cl, 6);
        sViewsWithIds.put(R.id.titleTv, 7);
        sViewsWithIds.put(R.id.moreActionsContainer, 8);
        sViewsWithIds.put(R.id.webView, 9);
    }

    
    /**
     * Carries source id 1, which onButtonClick routes to onMoreActionsClick; executeBindings
     * attaches it to navIcon.
     */
    @Nullable
    public final ClickListener mCallback3;
    /**
     * Carries source id 2, which onButtonClick routes to onBackClick; executeBindings attaches it
     * to closeIcon.
     */
    @Nullable
    public final ClickListener mCallback2;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false to tell the caller the
        // variable is not part of this layout. A value that is not a WebFragmentActions fails the
        // cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((WebFragmentActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WebFragmentActions ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings only acts on 0x2. The rebind this
            // requests therefore attaches nothing, and the new view model takes effect because the
            // click handlers read the field themselves.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        WebFragmentActions viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, for example before setViewModel has been called, the click is
        // dropped without error.
        if (viewModelJavaLangObjectNull) {




            viewModel.onMoreActionsClick();
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        WebFragmentActions viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBackClick();
        }
    }

    public WebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public WebFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.webkit.WebView) bindings[9]
            );
        // These are the three tagged views from slots 0 to 2. Clearing the tags that mapBindings
        // used to find them frees the tags, and setRootTag then records this binding on the root
        // view.
        this.navIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ButtonClickListener(this, 1);
        mCallback2 = new ButtonClickListener(this, 2);
        // Must come after the listeners are created, because the pass it schedules hands
        // mCallback3 and mCallback2 to the views. It also replaces the all-ones field initializer
        // with exactly 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is discarded; no binding reads
                // that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given a local field count of 0, so there is no observable field to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setViewModel arriving mid-pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so listeners are attached on the first pass and after
        // explicit invalidation, not on view model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.navIcon, mCallback3);
            ViewBindingAdapterKt.setOnSingleClick(this.closeIcon, mCallback2);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public final void onButtonClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids other than 1 and 2 match no case and are ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick1(sourceId , callbackArg_0);
                break;
            }
        }
    }
}
