package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;

/**
 * Abstract binding for the multi-selection panel layout; the Impl subclass maps the view array
 * onto these fields.
 */
public abstract class CommonMultiSelectionsPanelBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final View spacerView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView titleText;



    /**
     * Inflate a new view and obtain a binding to it.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding to the new view.
     */
    @NonNull
    public static CommonMultiSelectionsPanelBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Uses the shared default component from androidx.databinding.DataBindingUtil.getDefaultComponent() and does not attach the view to any
        // parent.
        return inflateWithComponentNoAttach(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a new view and obtain a binding to it.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param container The container the view will attach to.
     * @param attachToParent Whether or not to add the view to the parent container.
     * @return The binding to the new view.
     */
    @NonNull
    public static CommonMultiSelectionsPanelBinding inflateWithAttach(
            @NonNull LayoutInflater inflater
            , @NonNull ViewGroup container
            , boolean attachToParent
    ) {
        // When attachToParent is true, container must be non-null because the inflated view is
        // added to it.
        return inflateWithComponent(inflater, container, attachToParent
                , androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a new view and obtain a binding to it.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The ViewDataBinding component to attach to this binding.
     * @return The binding to the new view.
     */
    @NonNull
    @Deprecated
    public static CommonMultiSelectionsPanelBinding inflateWithComponent(
            @NonNull LayoutInflater inflater
            , @NonNull ViewGroup container
            , boolean attachToParent
            , @NonNull Object component
    ) {
        // All inflate paths use the same panel layout resource, so a view from another layout
        // fails the cast here.
        return (CommonMultiSelectionsPanelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.common_multi_selections_panel_fragment, container, attachToParent, component);
    }

    /**
     * Inflate a new view and obtain a binding to it.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The ViewDataBinding component to attach to this binding.
     * @return The binding to the new view.
     */
    @NonNull
    @Deprecated
    public static CommonMultiSelectionsPanelBinding inflateWithComponentNoAttach(
            @NonNull LayoutInflater inflater
            , @NonNull Object component
    ) {
        // Passing a null parent and false means the layout params from the panel's root are not
        // resolved against a container.
        return (CommonMultiSelectionsPanelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.common_multi_selections_panel_fragment, null, false, component);
    }

    /**
     * Bind a new View to it's CommonMultiSelectionsPanelBinding representation.
     *
     * @param view The view to bind.
     * @return The binding to the view.
     */
    public static CommonMultiSelectionsPanelBinding bind(
            @NonNull View view
    ) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a new View to it's CommonMultiSelectionsPanelBinding representation.
     *
     * @param view The view to bind.
     * @return The binding to the new view.
     */
    @Deprecated
    public static CommonMultiSelectionsPanelBinding bindWithComponent(
            @NonNull View view, @NonNull Object component
    ) {
        // Binds a view that is already inflated; it must come from the
        // common_multi_selections_panel_fragment layout.
        return (CommonMultiSelectionsPanelBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.common_multi_selections_panel_fragment);
    }

    /**
     * The parameter order differs from the field order; subclasses must pass views in this
     * parameter order, not as the fields are declared.
     */
    public CommonMultiSelectionsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView textView
        , @NonNull ConstraintLayout layoutContainer
        , @NonNull View dividerView
        , @NonNull ConstraintLayout layoutMain
        , @NonNull View spacerView
        , @NonNull RecyclerView optionList
        , @NonNull TextView titleText
        , @NonNull FrameLayout frameContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.dividerView = dividerView;
        this.layoutMain = layoutMain;
        this.spacerView = spacerView;
        this.optionList = optionList;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.textView = textView;
    }
}
