/*
 * Binds an option row to an OptionItem and an OptionViewHolder: the item's title goes into
 * optionText, a Boolean LiveData from the item drives the container's selected state, and a tap on
 * the container calls the presenter's onItemClicked. Setters and the LiveData callback OR bits
 * into mDirtyFlags; executeBindings snapshots and clears them and updates only the views whose
 * mask matches.
 */
package app.setting.binding;

import android.view.View;

import androidx.annotation.Nullable;

import app.setting.BR;

public class SettingFeedbackOptionCheckBindingImpl extends SettingFeedbackOptionBinding implements app.click.ActionClickListener.ClickAction {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the check icon is found by id, in slot 2; the container and text in slots 0 and 1
        // are found by layout tag.
        sViewsWithIds.put(com.pelneren.moss.business.setting.impl.R.id.setting_feedback_option_circle_check_icon_sel_iv, 2);
    }
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallback3;

    public SettingFeedbackOptionCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SettingFeedbackOptionCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single LiveData slot, id 0, used for the checked state.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.optionContainer.setTag(null);
        this.optionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.click.ActionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-bind bit; every mask in executeBindings includes it, so the
                // next pass sets the title, the selected state, the click listener and the text
                // style.
                mDirtyFlags = 0x8L;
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
        // BR.item, not BR.viewModel, selects the view model in this layout.
        if (BR.item == variableId) {
            setViewModel((app.feature.OptionAdapter.OptionItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((app.feature.OptionAdapter.OptionViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.feature.OptionAdapter.OptionItem ViewModel) {
        // Bit 0x2 sits in masks 0xb and 0xa, so a new item refreshes both the title and the
        // selected state.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in no mask of executeBindings, so a new presenter causes a rebind that changes no
     * view; the tap handler reads mPresenter when the tap happens.
     */
    @Override
    public void setPresenter(@Nullable app.feature.OptionAdapter.OptionViewHolder Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered LiveData, so it is the only case; any other slot
                // returns false.
                return onChangeViewModelIsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Example: the checked value emits, setting 0x1; executeBindings then matches 0xb and updates
     * the selected state, but 0x1 & 0xa is 0, so the title is left alone.
     */
    private boolean onChangeViewModelIsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are taken and zeroed under the lock so changes during the pass schedule a fresh
        // one rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsChecked = null;
        java.lang.String viewModelTitle = null;
        app.feature.OptionAdapter.OptionItem viewModel = mViewModel;
        java.lang.Boolean viewModelIsCheckedGetValue = null;

        if ((dirtyFlags & 0xbL) != 0) {

            if (((dirtyFlags & 0xaL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }

                // The checked LiveData is read and re-registered on every pass in the 0xb branch,
                // including one caused only by its own emission.
                if (viewModel != null) {
                    // read viewModel.loading (the option is checked)
                    viewModelIsChecked = viewModel.getLoading();
                }
            updateLiveDataRegistration(0, viewModelIsChecked);

                if (viewModelIsChecked != null) {
                    // read viewModel.isChecked.getValue()
                    viewModelIsCheckedGetValue = viewModelIsChecked.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // safeUnbox maps a null LiveData or null value to false, so a row with no item is
            // shown unselected.
            app.ui.binding3.ViewBindingAdapterKt.setSelected(this.optionContainer, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCheckedGetValue));
        }
        // Listener and text style are applied only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.optionContainer, this.mCallback3);
            app.ui.util.TextStyleKt.applyH5BodyMediumR(this.optionText, true);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionText, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void invoke(int sourceId , android.view.View callbackArg_0) {
        // presenter
        app.feature.OptionAdapter.OptionViewHolder presenter = mPresenter;
        // With no presenter set the tap does nothing.
        if (presenter != null) {
            // read presenter.onItemClicked()
            presenter.onItemClicked();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isChecked
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
