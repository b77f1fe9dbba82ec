/*
 * Implements the load-more footer binding. It watches two LiveData values on the view model, the
 * list state and a visibility flag, and turns them into the footer's text, progress bar,
 * clickability and visibility. Setters and LiveData callbacks only set bits in dirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those bits in one
 * locked step and updates only the views whose inputs changed. A tap on the root goes through
 * retryListener to onButtonClick, which forwards it to the current click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.pelneren.moss.common.util.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import common.BR;
import app.list.ListState2;
import click.ButtonClickListener;
import loadmore.LoadMore;
import visibility.VisibilityConverter;

public class CommonListLoadmoreItemLayoutBindingImpl extends CommonListLoadmoreItemLayoutBinding implements ButtonClickListener.ButtonClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the two divider ids to slots 3 and 4 of the array built by mapBindings. The constructor
     * reads slots 0 to 2 as the root, progress bar and text.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.common_list_loadmore_item_layout_divider, 3);
        sViewsWithIds.put(R.id.common_list_loadmore_item_layout_divider_2, 4);
    }

    // Dirty bits: 0x1 state, 0x2 visibility, 0x4 viewModel, 0x8 clickHandler, 0x10 everything
    public long dirtyFlags = -1;

    /**
     * Created once in the constructor with id 1 and this object as callback. It is attached to the
     * root only on a full rebind.
     */
    @Nullable
    public final ClickListener retryListener;

    public CommonListLoadmoreItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        // Five slots cover the three bound views and the two dividers.
        this(bindingComponent, _root, mapBindings(bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    public CommonListLoadmoreItemLayoutBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] objects) {
        // A local field count of 2 reserves observation slot 0 for the state LiveData and slot 1
        // for the visibility LiveData. These match the ids used in executeBindings and
        // onFieldChange.
        super(bindingComponent, _root, 2, (android.view.View) objects[3], (android.view.View) objects[4]
            , (android.widget.LinearLayout) objects[0], (android.widget.ProgressBar) objects[1], (android.widget.TextView) objects[2]
            );
        // Clears the tags on the bound views once mapping has found them.
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.loadingText.setTag(null);
        setRootTag(_root);
        this.retryListener = new ButtonClickListener(this, 1);
        // Starts with the everything bit set, so the first pass sets up every view and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable LoadMore.ViewModel viewModel) {
        // Bit 0x4 makes the next pass redo both the state and visibility blocks, because a new
        // view model may expose different LiveData objects.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable LoadMore.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x8 lies outside every mask tested in executeBindings, so a new handler triggers
            // no view updates. onButtonClick reads the field at tap time instead.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since the everything bit already selects every block.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int _variableId, @Nullable Object variable)  {
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == _variableId) {
            setViewModel((LoadMore.ViewModel) variable);
        }
        else if (BR.clickHandler == _variableId) {
            setClickHandler((LoadMore.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the ids passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onLoadStateChanged((LiveData<ListState2>) object, fieldId);
            case 1 :
                return onVisibilityChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadStateChanged(LiveData<ListState2> viewModelState, int fieldId) {
        // Only a whole-value change (BR._all) marks the state bit. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibilityChanged(LiveData<Boolean> viewModelIsVisible, int fieldId) {
        // Same rule as onLoadStateChanged, applied to the visibility bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onButtonClick(int viewId, android.view.View callBackArg0) {
        // Copies the field to a local so that the null check and the call see the same handler.
        // With no handler, the tap does nothing.
        LoadMore.ClickHandler clickHandler = mClickHandler;
        if (clickHandler != null) {
            clickHandler.onRetryClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means that changes arriving during the
        // pass set fresh bits and get a pass of their own.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadMore.ViewModel viewModel = mViewModel;
        Boolean viewModelIsVisibleDefault = null;
        String loadingTextValue = null;
        boolean viewModelStateIsLoading;
        int rootVisibility;
        boolean viewModelStateIsError;

        // The mask 0x17 combines state, visibility, view model and everything. A click-handler
        // change alone (0x8) skips all reading.
        if ((dirtyFlags & 0x17L) != 0) {
            // The state mask 0x15 is state | viewModel | everything. A state change sets 0x1, and
            // 0x1 & 0x15 = 0x1, so this block runs. Because 0x1 & 0x16 = 0, visibility is left
            // alone.
            long stateDirty = dirtyFlags & 0x15L;
            if (stateDirty != 0) {
                LiveData viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                } else {
                    viewModelState = null;
                }
                // Points observation slot 0 at the current state LiveData, so later changes to it
                // reach onFieldChange. A null value leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelState);
                ListState2 viewModelStateValue;
                if (viewModelState != null) {
                    viewModelStateValue = (ListState2) viewModelState.getValue();
                } else {
                    viewModelStateValue = null;
                }
                // With no view model, no LiveData or no value yet, the footer shows as neither
                // loading nor error.
                if (viewModelStateValue != null) {
                    viewModelStateIsError = viewModelStateValue.isError();
                    viewModelStateIsLoading = viewModelStateValue.isLoading();
                } else {
                    viewModelStateIsLoading = false;
                    viewModelStateIsError = false;
                }
                if (stateDirty != 0) {
                    dirtyFlags |= viewModelStateIsError ? 0x40L : 0x20L;
                }
                // An error state shows the retry message. Every other state, including a missing
                // one, shows the loading text.
                loadingTextValue = loadingText.getResources().getString(viewModelStateIsError ? R.string.network_error_retry : R.string.loading);
            } else {
                viewModelStateIsLoading = false;
                viewModelStateIsError = false;
                loadingTextValue = null;
            }
            // The visibility mask 0x16 is visibility | viewModel | everything, so a state change
            // alone (0x1) skips this block.
            long visibilityDirty = dirtyFlags & 0x16L;
            if (visibilityDirty != 0) {
                LiveData viewModelIsVisible;
                if (viewModel != null) {
                    viewModelIsVisible = viewModel.getVisible();
                } else {
                    viewModelIsVisible = null;
                }
                updateLiveDataRegistration(1, viewModelIsVisible);
                // safeUnbox turns a null value into false, so the footer stays GONE until the
                // LiveData holds true.
                boolean isVisible = ViewDataBinding.safeUnbox(viewModelIsVisible != null ? (Boolean) viewModelIsVisible.getValue() : viewModelIsVisibleDefault);
                if (visibilityDirty != 0) {
                    dirtyFlags |= isVisible ? 0x100L : 0x80L;
                }
                // GONE rather than INVISIBLE, so a hidden footer takes no space.
                rootVisibility = isVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                rootVisibility = 0;
            }
        } else {
            // These defaults never reach a view: each update below is guarded by the same mask
            // that skipped the computation.
            rootVisibility = 0;
            viewModelStateIsError = false;
            viewModelStateIsLoading = false;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Clickability, the progress bar and the text are updated together because all three
            // derive from the same state value.
            this.root.setClickable(viewModelStateIsError);
            this.progressBar.setVisibility(VisibilityConverter.toVisibility(viewModelStateIsLoading));
            TextViewBindingAdapter.setText(this.loadingText, loadingTextValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.root.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only when the everything bit is set, as after construction or invalidateAll.
            // The listener object itself never changes.
            ViewBindingAdapterKt.setOnSingleClick(this.root, retryListener);
        }
    }
}
