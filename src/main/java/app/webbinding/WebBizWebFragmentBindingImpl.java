/*
 * Concrete binding that pushes BizWebViewModel state onto the toolbar views and bottom bar, and
 * routes two icon clicks back into the model. A state change sets bits in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock, reads every
 * model getter once, then applies the title, icon, tint, background, visibility and top-inset
 * settings. Bit 0x2, set by invalidateAll, also attaches the click listeners, while bit 0x1, set
 * by setViewModel, refreshes only the values. ButtonClickListener instances call onButtonClick
 * with source id 1 or 2, which picks the model method to run.
 */
package app.webbinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BR;
import click.ButtonClickListener;
import visibility.VisibilityConverter;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;

import com.pelneren.moss.business.web.impl.R;
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebViewModel;

public class WebBizWebFragmentBindingImpl extends WebBizWebFragmentBinding implements ButtonClickListener.ButtonClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives four views that have only an id fixed slots 6 to 9 in the bindings array, after
        // the slots used by tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLeftActionContainer, 6);
        sViewsWithIds.put(R.id.web_biz_web_fragment_layout_webToolbar_cl, 7);
        sViewsWithIds.put(R.id.moreActionsContainer, 8);
        sViewsWithIds.put(R.id.webContainer, 9);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Source id 2 routes moreIcon clicks to onMoreClick; mCallback11 uses id 1 for navIcon.
     */
    @Nullable
    public final ClickListener mCallback12;
    @Nullable
    public final ClickListener mCallback11;
    public WebBizWebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array from the inflated view tree before the main
        // constructor runs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public WebBizWebFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (FrameLayout) bindings[9]
            , (ConstraintLayout) bindings[2]
            );
        // Clears the binding tags the layout left on these views now that they have been mapped.
        this.navIcon.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.moreActionsContainer.setTag(null);
        this.moreIcon.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        this.mCallback12 = new ButtonClickListener(this, 2);
        this.mCallback11 = new ButtonClickListener(this, 1);
        // Must come after the callbacks are created, because the first binding pass attaches them
        // to the icons.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Flags are snapshotted and reset under the lock, so changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPageConfigWindowMode = 0;
        boolean androidXDataBindingViewDataBindingSafeUnboxViewModelShowStyle = false;
        boolean viewModelPageConfigWindowModeNotOne = false;
        boolean viewModelShowMoreOption = false;
        boolean androidXDataBindingViewDataBindingSafeUnboxViewModelShowBackIcon = false;
        Drawable navIconAndroidXAppCompatContentResourcesGetDrawableNavIconGetContextAndroidXDataBindingViewDataBindingSafeUnboxViewModelShowBackIconR_drawable_backR_drawable_close = null;
        java.lang.Integer viewModelBackgroundColor = null;
        java.lang.Integer viewModelTintColor = null;
        int viewModelCloseButtonTint = 0;
        int viewModelCloseButtonVisibility = 0;
        java.lang.String viewModelTitle = null;

        // Read once into a local, so every getter in this pass uses the same model even if
        // setViewModel runs meanwhile.
        BizWebViewModel viewModel = mViewModel;
        // Either bit (0x1 for a replaced model, 0x2 for a full invalidate) re-reads all values. A
        // null model yields a null title and colours, false flags and window mode 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.getTitle()
            viewModelTitle = ((viewModel) != (null)) ? viewModel.getTitle() : null;
            // read viewModel.getShowBackIcon()
            androidXDataBindingViewDataBindingSafeUnboxViewModelShowBackIcon = ((viewModel) != (null)) ? viewModel.getShowBackIcon() : false;
            // read viewModel.getShowMoreOption()
            viewModelShowMoreOption = ((viewModel) != (null)) ? viewModel.getShowMoreOption() : false;
            // read viewModel.getBackgroundColor()
            viewModelBackgroundColor = ((viewModel) != (null)) ? viewModel.getBackgroundColor() : null;
            // read viewModel.getWindowMode()
            viewModelPageConfigWindowMode = ((viewModel) != (null)) ? viewModel.getWindowMode() : 0;
            // read viewModel.getTintColor()
            viewModelTintColor = ((viewModel) != (null)) ? viewModel.getTintColor() : null;


            // Sets 0x8 for the back icon or 0x4 for close, and below it 0x20 or 0x10 for the more
            // option, only in this local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidXDataBindingViewDataBindingSafeUnboxViewModelShowBackIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowMoreOption) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read AppCompatResources.getDrawable(navIcon.getContext(), viewModel.getShowBackIcon() ? R.drawable.back : R.drawable.close)
                navIconAndroidXAppCompatContentResourcesGetDrawableNavIconGetContextAndroidXDataBindingViewDataBindingSafeUnboxViewModelShowBackIconR_drawable_backR_drawable_close = AppCompatResources.getDrawable(navIcon.getContext(), androidXDataBindingViewDataBindingSafeUnboxViewModelShowBackIcon ? R.drawable.back : R.drawable.close);
                // read viewModel.getShowMoreOption() ? View.VISIBLE : View.GONE
                viewModelCloseButtonVisibility = viewModelShowMoreOption ? View.VISIBLE : View.GONE;
                // read viewModel.getWindowMode() != 1
                viewModelPageConfigWindowModeNotOne = viewModelPageConfigWindowMode != 1;
                // read viewModel.getWindowMode() == 0
                androidXDataBindingViewDataBindingSafeUnboxViewModelShowStyle = ((viewModelPageConfigWindowMode) == (0));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTintColor())
            viewModelCloseButtonTint = ViewDataBinding.safeUnbox(viewModelTintColor);


        }
        // Only a full invalidate attaches listeners. setViewModel sets 0x1 alone, so the listeners
        // stay from the first pass and read mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

                ViewBindingAdapterKt.setOnClick(this.navIcon, mCallback11);
                ViewBindingAdapterKt.setOnClick(this.moreIcon, mCallback12);
        }
        // Example: showBackIcon true, showMoreOption false, windowMode 2 and tintColor null give
        // the back drawable, a GONE moreIcon and a top inset (2 is not 1). showStyle is false for
        // bottomLayout, since only 0 counts, and the tint is 0 from safeUnbox of null.
        if ((dirtyFlags & 0x3L) != 0) {

                ImageViewBindingAdapterKt.setSrcCompatDrawable(this.navIcon, navIconAndroidXAppCompatContentResourcesGetDrawableNavIconGetContextAndroidXDataBindingViewDataBindingSafeUnboxViewModelShowBackIconR_drawable_backR_drawable_close);
                ImageViewBindingAdapterKt.setTint(this.navIcon, viewModelCloseButtonTint);
                TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
                this.titleView.setTextColor(viewModelCloseButtonTint);
                ViewBindingAdapterKt.setupWindowTopInset(this.rootLayout, viewModelPageConfigWindowModeNotOne);
                // moreActionsContainer and bottomLayout always receive the same colour.
                ViewBindingAdapter.setBackground(this.moreActionsContainer, Converters.convertColorToDrawable(viewModelBackgroundColor));
                this.moreIcon.setVisibility(viewModelCloseButtonVisibility);
                ImageViewBindingAdapterKt.setTint(this.moreIcon, viewModelCloseButtonTint);
                ViewBindingAdapter.setBackground(this.bottomLayout, Converters.convertColorToDrawable(viewModelBackgroundColor));
                this.bottomLayout.setVisibility(VisibilityConverter.toVisibility(androidXDataBindingViewDataBindingSafeUnboxViewModelShowStyle));
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 rather than 0x3, but 0x2 still matches the 0x3 mask, so all values are
            // re-read along with attaching the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is waiting for executeBindings, for example right after setViewModel
        // sets 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change events never cause a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted and any other id returns false; a value of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BizWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BizWebViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the next executeBindings reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public final void onButtonClick(int sourceId, View callbackArg_0) {
        // Ids match the constructor: 1 is navIcon and 2 is moreIcon. With a null model a click
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                BizWebViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onNavIconClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BizWebViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMoreClick();
                }
                break;
            }
        }
    }
}
