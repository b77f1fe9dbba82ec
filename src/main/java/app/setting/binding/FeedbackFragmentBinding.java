/*
 * Declares typed references to the views of the setting_feedback_fragment layout, plus bindable
 * FeedbackViewModel and FeedbackHandler variables. Callers get an instance through the inflate
 * overloads, which all pass that layout to ViewDataBinding.inflateInternal, or through bind on a
 * view already inflated from it. The constructor stores each view once in a final field.
 * Assignments to the variables go through abstract setters, so a subclass decides how a change
 * refreshes the views; the getters only return the stored field.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import app.feature.FeedbackHandler;
import app.feature.FeedbackViewModel;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The nineteen final view fields are filled once by the constructor in parameter order, so a
 * subclass must pass each view in the matching position.
 */
public abstract class FeedbackFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText contentInput;

    @NonNull
    public final EditText contactInput;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView introText;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final RecyclerView screenshotList;

    @NonNull
    public final RecyclerView logList;

    @NonNull
    public final ImageView attachmentIcon;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final FrameLayout attachmentContainer;

    @NonNull
    public final FrameLayout footerLayout;

    @NonNull
    public final LinearLayout optionsRow;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final CommonButton submitButton;

    @NonNull
    public final FrameLayout loadingLayout;

    /**
     * Public and writable, but assigning it directly bypasses setViewModel, the only place where a
     * subclass can schedule a refresh.
     */
    @Bindable
    public FeedbackViewModel viewModel;

    /**
     * Set it through setHandler for the same reason as viewModel; getHandler only returns the
     * field and may return null.
     */
    @Bindable
    public FeedbackHandler handler;

    /**
     * _localFieldCount sizes the observable slots the base class keeps for this layout, and the
     * arguments must arrive in the same order as the fields they fill.
     */
    public FeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText contentInput, EditText contactInput, ScrollView scrollView, TextView introText,
        TextView submitText, RecyclerView screenshotList, RecyclerView logList,
        ImageView attachmentIcon, ConstraintLayout formLayout, FrameLayout attachmentContainer,
        FrameLayout footerLayout, LinearLayout optionsRow, TextView emptyText,
        TextView counterText, TextView hintText, TextView labelText, TextView errorText,
        CommonButton submitButton, FrameLayout loadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentInput = contentInput;
        this.contactInput = contactInput;
        this.scrollView = scrollView;
        this.introText = introText;
        this.submitText = submitText;
        this.screenshotList = screenshotList;
        this.logList = logList;
        this.attachmentIcon = attachmentIcon;
        this.formLayout = formLayout;
        this.attachmentContainer = attachmentContainer;
        this.footerLayout = footerLayout;
        this.optionsRow = optionsRow;
        this.emptyText = emptyText;
        this.counterText = counterText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.loadingLayout = loadingLayout;
    }

    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

    @Nullable
    public FeedbackViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setHandler(@Nullable FeedbackHandler handler);

    @Nullable
    public FeedbackHandler getHandler() {
        return handler;
    }

    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller must add
     * getRoot() to a parent itself.
     */
    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.setting_feedback_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root has no parent-derived layout parameters until it is
     * added to a parent.
     */
    @NonNull
    @Deprecated
    public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.setting_feedback_fragment, null, false, component);
    }

    /**
     * The view must come from setting_feedback_fragment; the cast assumes the base bind returns
     * this layout's binding for it.
     */
    public static FeedbackFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedbackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FeedbackFragmentBinding)bind(component, view, R.layout.setting_feedback_fragment);
    }
}
