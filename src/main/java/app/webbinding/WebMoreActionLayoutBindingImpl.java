/*
 * Implements the web more-actions binding by mapping the inflated layout into sixteen slots,
 * storing them through the superclass constructor and wiring four clickable views to a
 * WebMoreActionsHandler. Each of those views gets a ButtonClickListener carrying a numeric id.
 * Clicks return through onButtonClick, which picks one of four private handlers by that id, and
 * each handler reads the current view model at click time and does nothing when it is null.
 * executeBindings attaches the listeners and expands the touch area of copyLinkIcon only when
 * invalidateAll's 0x2 bit is set, so this happens after construction and not on later view model
 * changes. mDirtyFlags links the setters, invalidateAll, hasPendingBindings and executeBindings,
 * which access it under the instance lock.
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
import com.pelneren.moss.business.web.impl.ui.WebMoreActionsHandler;

import click.ButtonClickListener;

import app.binding.BR;

/**
 * 为 Web 更多操作提供 View 绑定 ViewModel 实例，并为ui提供点击事件设置
 * <p>
 * * - **包含语法**：不含 `<include>` 语法。
 */
public class WebMoreActionLayoutBindingImpl extends WebMoreActionLayoutBinding implements ButtonClickListener.ButtonClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 15 are found by resource id. Slots 0 to 4, the root and the four clickable
        // views, are located through layout tags, which gives the 16-slot array used in the
        // constructor.
        sViewsWithIds.put(R.id.sharePanelContainer, 5);
        sViewsWithIds.put(R.id.web_more_action_layout_sharePanelContainer_lyt, 6);
        sViewsWithIds.put(R.id.web_more_action_layout_sharePanelContainer_fl, 7);
        sViewsWithIds.put(R.id.web_more_action_layout_link_iv, 8);
        sViewsWithIds.put(R.id.web_more_action_layout_share_action_copy_link_tv, 9);
        sViewsWithIds.put(R.id.web_more_action_layout_sharePanelContainer_fl_2, 10);
        sViewsWithIds.put(R.id.web_more_action_layout_web_open_in_browser_iv, 11);
        sViewsWithIds.put(R.id.web_more_action_layout_open_in_browser_tv, 12);
        sViewsWithIds.put(R.id.web_more_action_layout_sharePanelContainer_fl_3, 13);
        sViewsWithIds.put(R.id.web_more_action_layout_web_more_action_icon_iv, 14);
        sViewsWithIds.put(R.id.web_more_action_layout_web_share_more_actions_tv, 15);
    }

    
    /**
     * Carries id 3, which is routed to onShareMore; it is attached to copyLinkContainer.
     */
    @Nullable
    public final ClickListener mCallback6;
    /**
     * Carries id 4, which is routed to onSharePanel; it is attached to shareMoreContainer.
     */
    @Nullable
    public final ClickListener mCallback7;
    /**
     * Carries id 1, which is routed to onCopyLink; it is attached to copyLinkIcon.
     */
    @Nullable
    public final ClickListener mCallback4;
    /**
     * Carries id 2, which is routed to onOpenInBrowser; it is attached to shareLinkContainer.
     */
    @Nullable
    public final ClickListener mCallback5;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel and returns false for any other id. A value that is not a
        // WebMoreActionsHandler throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((WebMoreActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WebMoreActionsHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings ignores. The rebind this schedules leaves the
            // listeners as they are, and the new handler takes effect because every click reads
            // the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        WebMoreActionsHandler viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // When no handler is set, the click is dropped without error; the three other handlers
        // below follow the same rule.
        if (viewModelJavaLangObjectNull) {
            viewModel.onShareMore();
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        WebMoreActionsHandler viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSharePanel();
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        WebMoreActionsHandler viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCopyLink();
        }
    }
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        WebMoreActionsHandler viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onOpenInBrowser();
        }
    }

    public WebMoreActionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots hold five tagged views at indexes 0 to 4 and eleven id-mapped views at
        // indexes 5 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public WebMoreActionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, slot 5 becomes
        // sharePanelContainer, slot 0 becomes rootLayout and slot 1 becomes copyLinkIcon, matching
        // the superclass constructor's parameter list.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        // These are the five views found by tag in slots 0 to 4. Clearing their tags releases
        // them, and setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        this.copyLinkIcon.setTag(null);
        this.shareLinkContainer.setTag(null);
        this.copyLinkContainer.setTag(null);
        this.shareMoreContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ButtonClickListener(this, 3);
        mCallback7 = new ButtonClickListener(this, 4);
        mCallback4 = new ButtonClickListener(this, 1);
        mCallback5 = new ButtonClickListener(this, 2);
        // Runs after the four listeners exist, because it schedules the pass that hands them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with just 0x2, the only bit executeBindings tests.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 no observable is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setViewModel during
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // getDimension converts the 48dp dimension to pixels for the current display, for
            // example 144f at density 3.0. It is applied only to copyLinkIcon, the one ImageView
            // among the four clickable views.
            ViewBindingAdapterKt.setExpandTouchDelegate(this.copyLinkIcon, copyLinkIcon.getResources().getDimension(R.dimen.app_48dp));
            ViewBindingAdapterKt.setOnSingleClick(this.copyLinkIcon, mCallback4);
            ViewBindingAdapterKt.setOnSingleClick(this.shareLinkContainer, mCallback5);
            ViewBindingAdapterKt.setOnSingleClick(this.copyLinkContainer, mCallback6);
            ViewBindingAdapterKt.setOnSingleClick(this.shareMoreContainer, mCallback7);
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
        // Ids outside 1 to 4 match no case and are ignored. The cases follow the callback field
        // order, not the id order.
        switch(sourceId) {
            case 3: {
                _internalCallbackOnClick(sourceId , callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnClick1(sourceId , callbackArg_0);
                break;
            }
            case 1: {
                _internalCallbackOnClick2(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick3(sourceId , callbackArg_0);
                break;
            }
        }
    }
}
