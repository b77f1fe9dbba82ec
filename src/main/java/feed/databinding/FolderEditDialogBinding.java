/*
 * Provides the abstract binding for the folder_edit_dialog layout: the dialog root, three text
 * views and a name EditText, plus two layout variables, a NameEditViewModel and its ClickHandler.
 * The static inflate and bind overloads each pass the folder_edit_dialog layout id and a binding
 * component, the default one unless the caller gives another, into the ViewDataBinding helpers,
 * and those return the concrete subclass. Both variable setters are abstract, so storing a new
 * model or handler and refreshing the views is left to that subclass, while the getters here just
 * return the stored fields.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;
import feed.folder.NameEditViewModel;

public abstract class FolderEditDialogBinding extends ViewDataBinding {

    @Bindable
    public NameEditViewModel.ClickHandler mClickHandler;
    @Bindable
    public NameEditViewModel mFolder;
    @NonNull
    public final ConstraintLayout dialogRoot;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView errorText;

    /**
     * The subclass passes the views it mapped from the layout plus the count of observable fields
     * it watches; this constructor only stores the five views.
     */
    public FolderEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout dialogRoot, TextView titleText,
            TextView confirmText, EditText nameEdit, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogRoot = dialogRoot;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.nameEdit = nameEdit;
        this.errorText = errorText;
    }

    @NonNull
    public static FolderEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates through the component overload, which inflates with a null parent and without
        // attaching, so the caller must add the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FolderEditDialogBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FolderEditDialogBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Every inflate path ends here with the folder_edit_dialog layout id, which picks the
        // concrete binding class.
        return inflateInternal(inflater, R.layout.folder_edit_dialog, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static FolderEditDialogBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return inflateInternal(inflater, R.layout.folder_edit_dialog, null, false, component);
    }

    @Deprecated
    public static FolderEditDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view hierarchy rather than inflating; the cast narrows the library's
        // general ViewDataBinding result to this type.
        return (FolderEditDialogBinding) bind(component, view, R.layout.folder_edit_dialog);
    }

    public static FolderEditDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public NameEditViewModel.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * Abstract: the concrete binding stores the handler and decides what rebind it triggers.
     */
    public abstract void setClickHandler(@Nullable NameEditViewModel.ClickHandler clickHandler);

    @Nullable
    public NameEditViewModel getFolder() {
        return mFolder;
    }

    /**
     * Abstract for the same reason as setClickHandler; callers should set the model before
     * bindings run so expressions read non-null data.
     */
    public abstract void setFolder(@Nullable NameEditViewModel folder);

}
