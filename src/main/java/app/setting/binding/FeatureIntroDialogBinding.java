/*
 * Declares typed references to the views of the setting_feature_intro_dialog layout, plus two
 * bindable variables, a FeatureIntroViewModel and a FeatureIntroFragment. The inflate overloads
 * all end in ViewDataBinding.inflateInternal with that layout. The bind overloads wrap a view
 * already inflated from it. Either way the constructor fills the final view fields once. The
 * setters are abstract, so a subclass decides how assigning viewModel or fragment schedules a view
 * refresh; the getters just return the stored field.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroFragment;
import feature.intro.FeatureIntroViewModel;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Each final view field is assigned once in the constructor and is non-null for a correctly
 * inflated layout; the subclass passes them in from its mapped view array.
 */
public abstract class FeatureIntroDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextureView videoView;

    @NonNull
    public final CardView videoCard;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView titleText;

    /**
     * The subclass reads this field during binding, so assign it through setViewModel: writing the
     * public field directly schedules no refresh.
     */
    @Bindable
    public FeatureIntroViewModel viewModel;

    @Bindable
    public FeatureIntroFragment fragment;

    /**
     * _localFieldCount is the number of observable slots the base class keeps for this layout, and
     * the view arguments must arrive in the same order as the fields they fill.
     */
    public FeatureIntroDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameView, ImageView iconView, ImageView coverView, TextureView videoView,
        CardView videoCard, FrameLayout imageContainer, FrameLayout containerLayout,
        ImageView historyIcon, LinearLayout actionRow, TextView actionLabel,
        LinearLayout footerLayout, TextView bodyText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.iconView = iconView;
        this.coverView = coverView;
        this.videoView = videoView;
        this.videoCard = videoCard;
        this.imageContainer = imageContainer;
        this.containerLayout = containerLayout;
        this.historyIcon = historyIcon;
        this.actionRow = actionRow;
        this.actionLabel = actionLabel;
        this.footerLayout = footerLayout;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable FeatureIntroViewModel viewModel);

    @Nullable
    public FeatureIntroViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setFragment(@Nullable FeatureIntroFragment fragment);

    @Nullable
    public FeatureIntroFragment getFragment() {
        return fragment;
    }

    /**
     * Uses the default component from DataBindingUtil, so bindings created here use whatever
     * component was registered there.
     */
    @NonNull
    public static FeatureIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller must add
     * getRoot() to a parent itself.
     */
    @NonNull
    public static FeatureIntroDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeatureIntroDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FeatureIntroDialogBinding>inflateInternal(inflater, R.layout.setting_feature_intro_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FeatureIntroDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view has no
        // parent-derived layout parameters until it is added to a parent.
        return ViewDataBinding.<FeatureIntroDialogBinding>inflateInternal(inflater, R.layout.setting_feature_intro_dialog, null, false, component);
    }

    /**
     * The view must be the root of a setting_feature_intro_dialog layout; the cast relies on the
     * base bind returning this layout's binding for it.
     */
    public static FeatureIntroDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureIntroDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FeatureIntroDialogBinding)bind(component, view, R.layout.setting_feature_intro_dialog);
    }
}
