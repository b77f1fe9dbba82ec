/*
 * Declares the typed view holder for the settings about layout, keeping one final reference per
 * view of setting_about_fragment plus two bindable variables: an about item and the
 * SettingAboutFragment used as presenter. Instances come from the static inflate and bind
 * factories, which hand the layout id to the data binding runtime. The runtime builds the concrete
 * subclass, and that subclass's constructor passes every located view into this class's
 * constructor. Callers then set the item and presenter through the abstract setters, and the
 * subclass turns them into text, visibility and click handling.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

import app.setting.SettingAboutFragment;

public abstract class AboutFragmentBinding extends ViewDataBinding {

    /**
     * Holds the item last passed to setAboutItem; the subclass reads it on the next binding pass,
     * and it is null until a caller sets it.
     */
    @Bindable
    public SettingAboutFragment.AboutItem mAboutItem;

    /**
     * Returns the field without triggering a rebind, so the views may not show this value yet if a
     * binding pass is still pending.
     */
    @Nullable
    public SettingAboutFragment.AboutItem getAboutItem() {
        return mAboutItem;
    }

    /**
     * The subclass stores the value, marks the item bit dirty and schedules a rebind, so the views
     * change on the next pass rather than inside this call.
     */
    public abstract void setAboutItem(@Nullable SettingAboutFragment.AboutItem mAboutItem);

    /**
     * Presenter whose handler methods receive the screen's taps and whose extra-row flag drives
     * row visibility; while it is null every tap does nothing.
     */
    @Bindable
    public SettingAboutFragment mAboutPresenter;

    @NonNull
    public final ImageView headerBackIv;

    @NonNull
    public final ImageView logoIv;

    @NonNull
    public final TextView appVersionTv;

    @NonNull
    public final TextView privacyTv;

    @NonNull
    public final TextView termsTv;

    @NonNull
    public final TextView feedbackTv;

    @NonNull
    public final TextView licenseTv;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView copyrightTv;

    @NonNull
    public final LinearLayout rowPrivacy;

    @NonNull
    public final LinearLayout rowTerms;

    @NonNull
    public final LinearLayout rowFeedback;

    @NonNull
    public final ImageView privacyIv;

    @NonNull
    public final ImageView termsIv;

    @NonNull
    public final ImageView feedbackIv;

    @NonNull
    public final ImageView arrowPrivacyIv;

    @NonNull
    public final ImageView arrowTermsIv;

    @NonNull
    public final ImageView arrowFeedbackIv;

    @NonNull
    public final ImageView arrowLicenseIv;

    @NonNull
    public final ImageView rowLicense;

    @NonNull
    public final TextView licenseLabelTv;

    @NonNull
    public final ImageView licenseIv;

    @NonNull
    public final ImageView termsIconIv;

    @NonNull
    public final ImageView feedbackIconIv;

    @NonNull
    public final ImageView privacyIconIv;

    @NonNull
    public final TextView rowLabelTv1;

    @NonNull
    public final TextView rowLabelTv2;

    @NonNull
    public final LinearLayout rowAbout1;

    @NonNull
    public final LinearLayout rowAbout2;

    @NonNull
    public final LinearLayout rowAbout3;

    @NonNull
    public final Space spacer1;

    @NonNull
    public final Space spacer2;

    @NonNull
    public final Space spacer3;

    @NonNull
    public final Space spacer4;

    @NonNull
    public final Space spacer5;

    @NonNull
    public final Space spacer6;

    @NonNull
    public final LinearLayout rowAbout4;

    @NonNull
    public final TextView footerTv;

    /**
     * Stores the views the runtime already located, each in its matching final field. Many
     * parameters share a type, so the subclass must pass them in exactly this order, or a view
     * lands in the wrong field without a compile error. _localFieldCount tells the superclass how
     * many observable fields to track.
     */
    public AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headerBackIv, ImageView logoIv, TextView appVersionTv,
            TextView privacyTv, TextView termsTv, TextView feedbackTv, TextView licenseTv, ConstraintLayout rootLayout, TextView copyrightTv,
            LinearLayout rowPrivacy, LinearLayout rowTerms, LinearLayout rowFeedback, ImageView privacyIv, ImageView termsIv, ImageView feedbackIv,
            ImageView arrowPrivacyIv, ImageView arrowTermsIv, ImageView arrowFeedbackIv, ImageView arrowLicenseIv, ImageView rowLicense,
            TextView licenseLabelTv, ImageView licenseIv, ImageView termsIconIv, ImageView feedbackIconIv, ImageView privacyIconIv, TextView rowLabelTv1,
            TextView rowLabelTv2, LinearLayout rowAbout1, LinearLayout rowAbout2, LinearLayout rowAbout3, Space spacer1, Space spacer2, Space spacer3,
            Space spacer4, Space spacer5, Space spacer6, LinearLayout rowAbout4, TextView footerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBackIv = headerBackIv;
        this.logoIv = logoIv;
        this.appVersionTv = appVersionTv;
        this.privacyTv = privacyTv;
        this.termsTv = termsTv;
        this.feedbackTv = feedbackTv;
        this.licenseTv = licenseTv;
        this.rootLayout = rootLayout;
        this.copyrightTv = copyrightTv;
        this.rowPrivacy = rowPrivacy;
        this.rowTerms = rowTerms;
        this.rowFeedback = rowFeedback;
        this.privacyIv = privacyIv;
        this.termsIv = termsIv;
        this.feedbackIv = feedbackIv;
        this.arrowPrivacyIv = arrowPrivacyIv;
        this.arrowTermsIv = arrowTermsIv;
        this.arrowFeedbackIv = arrowFeedbackIv;
        this.arrowLicenseIv = arrowLicenseIv;
        this.rowLicense = rowLicense;
        this.licenseLabelTv = licenseLabelTv;
        this.licenseIv = licenseIv;
        this.termsIconIv = termsIconIv;
        this.feedbackIconIv = feedbackIconIv;
        this.privacyIconIv = privacyIconIv;
        this.rowLabelTv1 = rowLabelTv1;
        this.rowLabelTv2 = rowLabelTv2;
        this.rowAbout1 = rowAbout1;
        this.rowAbout2 = rowAbout2;
        this.rowAbout3 = rowAbout3;
        this.spacer1 = spacer1;
        this.spacer2 = spacer2;
        this.spacer3 = spacer3;
        this.spacer4 = spacer4;
        this.spacer5 = spacer5;
        this.spacer6 = spacer6;
        this.rowAbout4 = rowAbout4;
        this.footerTv = footerTv;
    }

    /**
     * Shortest entry point: it uses the default component and, through the component overload,
     * inflates with no parent and without attaching.
     */
    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated root is added to the given parent; otherwise the parent
     * only supplies layout params.
     */
    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends here or in the next overload. The fixed layout id
     * setting_about_fragment is what selects this binding type, and the result of inflateInternal
     * is cast to this class.
     */
    @NonNull
    @Deprecated
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.setting_about_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates detached, so the caller must add the returned root view to a hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.setting_about_fragment, null, false, component);
    }

    /**
     * Wraps a view already inflated from setting_about_fragment instead of inflating a new one.
     */
    public static AboutFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the runtime returns a binding that is not an
        // AboutFragmentBinding.
        return (AboutFragmentBinding) bind(component, view, R.layout.setting_about_fragment);
    }

    /**
     * Marks the presenter bit in the subclass, which recomputes the extra-row visibility on the
     * next pass.
     */
    public abstract void setAboutPresenter(@Nullable SettingAboutFragment aboutPresenter);

    /**
     * Plain field read; it stays null until setAboutPresenter runs.
     */
    @Nullable
    public SettingAboutFragment getAboutPresenter() {
        return mAboutPresenter;
    }
}
