/*
 * Binds the folder name dialog two ways to a NameEditViewModel.ClickHandler and one way to a
 * NameEditViewModel. Setters and whole-value LiveData changes set bits in mDirtyFlags.
 * executeBindings consumes those bits and refreshes only the views whose masks match: the name
 * text, the confirm text, the error text and the input filters. Edits in nameEdit flow back
 * through nameEditandroidTextAttrChanged into the handler's name LiveData. A click on titleText
 * reaches onButtonClick, which calls confirm on the bound NameEditViewModel.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import click.ButtonClickListener;
import feed.folder.NameEditViewModel;
import app.buildinfo2.BR;

public class NameEditBindingImpl extends FolderEditDialogBinding implements ButtonClickListener.ButtonClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The single click callback, with source id 1; it is attached to titleText on the first full
     * pass.
     */
    @Nullable
    public final ClickListener mCallback1;
    // listeners
    public InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs through the text watcher that executeBindings installs, once for each edit of
        // nameEdit, and copies the new text into clickHandler.name; if the handler or its name
        // LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of clickHandler.name.get()
            //         is clickHandler.name.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // clickHandler != null
            boolean clickHandlerJavaLangObjectNull = false;
            // clickHandler.name
            androidx.lifecycle.MutableLiveData<java.lang.String> clickHandlerName = null;
            // clickHandler
            NameEditViewModel.ClickHandler clickHandler = mClickHandler;



            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {


                clickHandlerName = clickHandler.getName();

                // setValue on the LiveData watched in slot 0 comes back through
                // onChangeMutableName and reruns the 0x15 block; TextViewBindingAdapter.setText
                // then leaves nameEdit alone because its text already matches.
                if (clickHandlerName != null) {
                    // read clickHandler.name.set((java.lang.String) callbackArg_0)
                    clickHandlerName.setValue(callbackArg_0);
                }
            }
        }
    };

    public NameEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null because all five views are found by their binding tags, in slots 0
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public NameEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for clickHandler.name and 1 for clickHandler.confirmText.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.dialogRoot.setTag(null);
        this.titleText.setTag(null);
        this.confirmText.setTag(null);
        this.nameEdit.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ButtonClickListener(this, 1);
        // Sets bit 0x10 so the first pass attaches the click listener and the text watcher and
        // reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask executeBindings tests (0x15, 0x14, 0x16, 0x18 and
                // 0x10), so it alone forces a full refresh.
                mDirtyFlags = 0x10L;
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
        // BR.clickHandler goes to setClickHandler and BR.viewModel to setFolder; any other id
        // returns false.
        if (BR.clickHandler == variableId) {
            setClickHandler((NameEditViewModel.ClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setFolder((NameEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable NameEditViewModel.ClickHandler ClickHandler) {
        mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 reaches the name, error and confirm blocks but not the filter block, so
            // swapping handlers leaves the input filters as they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setFolder(@Nullable NameEditViewModel Folder) {
        mFolder = Folder;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x18, so a new view model changes only nameEdit's
            // filters.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMutableName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMutableName(androidx.lifecycle.MutableLiveData<java.lang.String> MutableName, int fieldId) {
        // Only a whole-value change marks bit 0x1, which reaches just the 0x15 block and resets
        // nameEdit's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeName(androidx.lifecycle.LiveData<java.lang.String> Name, int fieldId) {
        // Bit 0x2 reaches only the 0x16 block, which rewrites confirmText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives mid-pass
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ClickHandlerConfirmTextGet = null;
        java.lang.String clickHandlerErrorText = null;
        androidx.lifecycle.LiveData<java.lang.String> clickHandlerName = null;
        android.text.InputFilter[] viewModelNameFilters$Array = null;
        NameEditViewModel.ClickHandler clickHandler = mClickHandler;
        java.lang.String clickHandlerNameGet = null;
        NameEditViewModel folder = mFolder;

        if ((dirtyFlags & 0x15L) != 0) {


                if (clickHandler != null) {
                    // read clickHandler.name
                    clickHandlerName = clickHandler.getName();
                }
            // Runs whenever this block runs, so slot 0 follows a replaced handler and stops
            // reporting the old handler's name.
            updateLiveDataRegistration(0, clickHandlerName);


            if (clickHandlerName != null) {
                // read clickHandler.name.get()
                clickHandlerNameGet = clickHandlerName.getValue();
            }
        }
        // errorText is read as a plain value and is not observed, so it refreshes only when the
        // handler is set again or everything is invalidated; for example, dirty 0x1 gives 0x1 &
        // 0x14 = 0, and errorText is kept.
        if ((dirtyFlags & 0x14L) != 0) {



                if (clickHandler != null) {
                    // read clickHandler.errorText
                    clickHandlerErrorText = clickHandler.getErrorText();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {


                if (clickHandler != null) {
                    // read clickHandler.confirmText
                    clickHandlerName = clickHandler.getConfirmText();
                }
            updateLiveDataRegistration(1, clickHandlerName);


            if (clickHandlerName != null) {
                // read clickHandler.confirmText.get()
                ClickHandlerConfirmTextGet = clickHandlerName.getValue();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                if (folder != null) {
                    // read viewModel.nameFilters
                    viewModelNameFilters$Array = folder.getNameFilters();
                }
        }
        // Attached only on the 0x10 pass; the watcher's only non-null callback is the inverse
        // listener, which feeds edits back to the handler.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.titleText, mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, ClickHandlerConfirmTextGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: a typed edit sets only 0x1, so this block runs and the 0x16, 0x14 and 0x18
            // blocks do not.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, clickHandlerNameGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null view model leaves the array null, which is passed as an empty array and
            // clears any previous filters on nameEdit.
            this.nameEdit.setFilters(viewModelNameFilters$Array != null ? viewModelNameFilters$Array : new android.text.InputFilter[0]);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, clickHandlerErrorText);
        }
    }
    /**
     * sourceId is not checked, because the constructor builds only one callback; mFolder is read
     * at click time, so a model set after binding is used without a rebind, and a null model makes
     * the click do nothing.
     */
    @Override
    public final void onButtonClick(int sourceId , View callbackArg_0) {
        // folder != null
        boolean folderJavaLangObjectNull = false;
        // folder
        NameEditViewModel folder = mFolder;



        folderJavaLangObjectNull = (folder) != (null);
        if (folderJavaLangObjectNull) {


            // folder.confirm()
            folder.confirm();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler.name
        flag 1 (0x2L): clickHandler.confirmText
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
