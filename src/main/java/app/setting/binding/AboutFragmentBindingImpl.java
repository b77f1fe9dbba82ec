package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.click.ActionClickListener;
import visibility.VisibilityConverter;
import app.setting.SettingAboutFragment;
import app.ui.util.TextStyleKt;
import variables.BR;

public class AboutFragmentBindingImpl extends AboutFragmentBinding implements ActionClickListener.ClickAction {

    /**
     * No included layouts, so the runtime has no nested bindings to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views found by id rather than by binding tag; slots 18 to 37 are
     * filled this way.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Carries index 6, which invoke routes to onFeedbackClick; it is attached to rowAbout2.
     */
    @Nullable
    public final ClickListener rowPrivacyClickListener;

    /**
     * Index 2 goes to onTermsClick; attached to rowTerms.
     */
    @Nullable
    public final ClickListener termsClickListener;

    /**
     * Index 5 goes to onPrivacyClick; attached to rowAbout1.
     */
    @Nullable
    public final ClickListener rowAboutClickListener;

    /**
     * Index 1 goes to onHeaderBackClick; attached to headerBackIv.
     */
    @Nullable
    public final ClickListener headerBackClickListener;

    /**
     * Index 4 goes to onLicenseClick; attached to rowFeedback.
     */
    @Nullable
    public final ClickListener rowLicenseClickListener;

    /**
     * Index 7 goes to onRowAboutClick; attached to rowAbout3.
     */
    @Nullable
    public final ClickListener feedbackClickListener;

    /**
     * Index 3 goes to onLogoClick; attached to rowAbout4.
     */
    @Nullable
    public final ClickListener logoClickListener;

    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 4. All reads
     * and writes happen under this object's lock.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Keys are view ids and values are array slots; each slot number must match the cast at
        // that slot in the three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoIv, 18);
        sViewsWithIds.put(R.id.setting_about_fragment_lyt, 19);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_privacy_iv, 20);
        sViewsWithIds.put(R.id.setting_about_fragment_spacer, 21);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_arrow_right_iv, 22);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_terms_iv, 23);
        sViewsWithIds.put(R.id.setting_about_fragment_spacer_2, 24);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_arrow_right_iv_2, 25);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_feedback_iv, 26);
        sViewsWithIds.put(R.id.setting_about_fragment_spacer_3, 27);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_arrow_right_iv_3, 28);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_terms_iv_2, 29);
        sViewsWithIds.put(R.id.setting_about_fragment_spacer_4, 30);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_arrow_right_iv_4, 31);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_terms_iv_3, 32);
        sViewsWithIds.put(R.id.setting_about_fragment_spacer_5, 33);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_arrow_right_iv_5, 34);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_terms_iv_4, 35);
        sViewsWithIds.put(R.id.setting_about_fragment_spacer_6, 36);
        sViewsWithIds.put(R.id.setting_about_fragment_setting_arrow_right_iv_6, 37);
    }

    /**
     * Allocates 38 slots because the highest slot used is 37. mapBindings walks the view tree once
     * and fills each slot from a binding tag or from sViewsWithIds.
     */
    public AboutFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    public AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast states the view type expected at that slot, so a layout change in type or
        // order throws ClassCastException when the screen is built. Slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[18], (TextView) bindings[3], (TextView) bindings[12],
                (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[17],
                (LinearLayout) bindings[19], (LinearLayout) bindings[5], (LinearLayout) bindings[9], (ImageView) bindings[22], (ImageView) bindings[25],
                (ImageView) bindings[28], (ImageView) bindings[31], (ImageView) bindings[34], (ImageView) bindings[37], (ImageView) bindings[26],
                (ImageView) bindings[20], (TextView) bindings[6], (ImageView) bindings[23], (ImageView) bindings[29], (ImageView) bindings[32],
                (ImageView) bindings[35], (TextView) bindings[8], (TextView) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[13],
                (LinearLayout) bindings[15], (Space) bindings[21], (Space) bindings[24], (Space) bindings[27], (Space) bindings[30], (Space) bindings[33],
                (Space) bindings[36], (LinearLayout) bindings[7], (TextView) bindings[4]);

        // Resets the tags on the views that were located by tag; views found only by id, such as
        // logoIv, are left as they are.
        this.headerBackIv.setTag(null);
        this.appVersionTv.setTag(null);
        this.privacyTv.setTag(null);
        this.termsTv.setTag(null);
        this.feedbackTv.setTag(null);
        this.licenseTv.setTag(null);
        this.rootLayout.setTag(null);
        this.copyrightTv.setTag(null);
        this.rowTerms.setTag(null);
        this.rowFeedback.setTag(null);
        this.licenseLabelTv.setTag(null);
        this.rowLabelTv1.setTag(null);
        this.rowLabelTv2.setTag(null);
        this.rowAbout1.setTag(null);
        this.rowAbout2.setTag(null);
        this.rowAbout3.setTag(null);
        this.rowAbout4.setTag(null);
        this.footerTv.setTag(null);
        // Records this binding on the root view, so a later bind or lookup on that view can return
        // this same instance.
        setRootTag(root);

        // Listeners are created once here but attached only in executeBindings, during a full
        // refresh.
        this.rowPrivacyClickListener = new ActionClickListener(this, 6);

        this.termsClickListener = new ActionClickListener(this, 2);

        this.rowAboutClickListener = new ActionClickListener(this, 5);

        this.headerBackClickListener = new ActionClickListener(this, 1);

        this.rowLicenseClickListener = new ActionClickListener(this, 4);

        this.feedbackClickListener = new ActionClickListener(this, 7);

        this.logoClickListener = new ActionClickListener(this, 3);

        // Sets bit 4 and schedules the first pass, which attaches listeners, applies styles and
        // reads both variables.
        invalidateAll();
    }

    @Override
    public void setAboutItem(@Nullable SettingAboutFragment.AboutItem AboutItem) {
        // The field is written before the bit is set under the lock, so any pass that snapshots
        // the bits afterwards reads the new item.
        this.mAboutItem = AboutItem;
        synchronized (this) {
            mDirtyFlags |= (1L);
        }
        // Observers of this binding hear about the aboutItem property first; requestRebind then
        // schedules executeBindings instead of running it inline.
        notifyPropertyChanged(BR.aboutItem);
        super.requestRebind();
    }

    @Override
    public void setAboutPresenter(@Nullable SettingAboutFragment aboutPresenter) {
        this.mAboutPresenter = aboutPresenter;
        synchronized (this) {
            // Bit 2 only selects the visibility branch; click handlers need no bit because invoke
            // reads the presenter field at tap time.
            mDirtyFlags |= (2L);
        }
        // Published under BR.presenter, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * ActionClickListener instances call this with the index they were built with. The presenter
     * is copied to a local so the null check and the call use the same reference. Taps before a
     * presenter is set, and unknown indexes, do nothing.
     */
    @Override
    public final void invoke(int index, View view) {
        switch (index) {
            case 1: {
                SettingAboutFragment aboutPresenter = mAboutPresenter;

                if (aboutPresenter != null) {
                    aboutPresenter.onHeaderBackClick();
                }
                return;
            }
            case 2: {
                SettingAboutFragment aboutPresenter = mAboutPresenter;

                if (aboutPresenter != null) {
                    aboutPresenter.onTermsClick();
                }
                return;
            }
            case 3: {
                SettingAboutFragment aboutPresenter = mAboutPresenter;

                if (aboutPresenter != null) {
                    aboutPresenter.onLogoClick();
                }
                return;
            }
            case 4: {
                SettingAboutFragment aboutPresenter = mAboutPresenter;

                if (aboutPresenter != null) {
                    aboutPresenter.onLicenseClick();
                }
                return;
            }
            case 5: {
                SettingAboutFragment aboutPresenter = mAboutPresenter;

                if (aboutPresenter != null) {
                    aboutPresenter.onPrivacyClick();
                }
                return;
            }
            case 6: {
                SettingAboutFragment aboutPresenter = mAboutPresenter;

                if (aboutPresenter != null) {
                    aboutPresenter.onFeedbackClick();
                }
                return;
            }
            case 7: {
                SettingAboutFragment aboutPresenter = mAboutPresenter;

                if (aboutPresenter != null) {
                    aboutPresenter.onRowAboutClick();
                }
                return;
            }
            // Any index outside 1 to 7 is ignored.
            default:
                return;
        }
    }

    /**
     * Returns true while any bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 4 rather than OR-ing it in; bit 4 alone passes the 4, 5 and 6 masks, so the next
     * pass refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so there are no field changes to
     * react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;
    }

    /**
     * Returns true for the two variable ids this layout uses and false for any other, so a caller
     * can tell a handled id from an unknown one; a value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.aboutItem == variableId) {
            setAboutItem((SettingAboutFragment.AboutItem) variable);
        } else {
            if (BR.presenter != variableId) {
                return false;
            } else {
                setAboutPresenter((SettingAboutFragment) variable);
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Takes the bits and clears them in one locked step, so a setter that runs during the rest
        // of the pass sets its bit again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so the whole pass works on one consistent pair of
        // values.
        SettingAboutFragment.AboutItem aboutItem = mAboutItem;
        SettingAboutFragment aboutPresenter = mAboutPresenter;
        boolean aboutItemCopyRightEmpty = false;
        String aboutItemFooterText = null;
        boolean presenterExtraRowVisible = false;
        String aboutItemCopyRight = null;
        boolean aboutItemCopyRightEmptyAboutItemCopyRight = false;

        // Mask 5 means the item changed or a full refresh is due. For example, after setAboutItem
        // alone the bits are 1: 1 & 5 runs this block, 1 & 6 skips the presenter block, and 1 & 4
        // skips listeners and styles.
        if ((dirtyFlags & 5L) != 0) {
            if (aboutItem != null) {
                // read aboutItem.footerText
                aboutItemFooterText = aboutItem.getFooterText();
                // read aboutItem.copyright
                aboutItemCopyRight = aboutItem.getCopyright();
            }

            // read !aboutItem.copyright.isEmpty(), a missing copyright counts as not empty
            aboutItemCopyRightEmptyAboutItemCopyRight = !(aboutItemCopyRight != null ? aboutItemCopyRight.isEmpty() : false);
            aboutItemCopyRightEmpty = aboutItemCopyRightEmptyAboutItemCopyRight;
        }
        // Mask 6 means the presenter changed or a full refresh is due; with no presenter the flag
        // stays false.
        if ((dirtyFlags & 6L) != 0) {

            if (aboutPresenter != null) {
                // read presenter.extraRowVisible
                presenterExtraRowVisible = aboutPresenter.isExtraRowVisible();
            }
        }
        // Runs only when bit 4 is set, so listeners and text styles are applied once per
        // invalidateAll and not on every variable change.
        if ((dirtyFlags & 4L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.headerBackIv, headerBackClickListener);
            TextStyleKt.applyH1HeadlineBold(this.appVersionTv, true);
            TextStyleKt.applyH4BodyLargeR(this.privacyTv, true);
            TextStyleKt.applyH4BodyLargeR(this.termsTv, true);
            TextStyleKt.applyH4BodyLargeR(this.feedbackTv, true);
            TextStyleKt.applyH3HeadlineMedium(this.licenseTv, true);
            TextStyleKt.applyH8Label11R(this.copyrightTv, true);
            ViewBindingAdapterKt.setOnSingleClick(this.rowTerms, termsClickListener);
            // rowFeedback gets the index 4 listener, so tapping it reaches onLicenseClick.
            ViewBindingAdapterKt.setOnSingleClick(this.rowFeedback, rowLicenseClickListener);
            TextStyleKt.applyH4BodyLargeR(this.licenseLabelTv, true);
            TextStyleKt.applyH4BodyLargeR(this.rowLabelTv1, true);
            TextStyleKt.applyH4BodyLargeR(this.rowLabelTv2, true);
            ViewBindingAdapterKt.setOnSingleClick(this.rowAbout1, rowAboutClickListener);
            ViewBindingAdapterKt.setOnSingleClick(this.rowAbout2, rowPrivacyClickListener);
            ViewBindingAdapterKt.setOnSingleClick(this.rowAbout3, feedbackClickListener);
            ViewBindingAdapterKt.setOnSingleClick(this.rowAbout4, logoClickListener);
            TextStyleKt.applyH7BodyXSmallR(this.footerTv, true);
        }
        if ((dirtyFlags & 5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightTv, aboutItemCopyRight);
            this.copyrightTv.setVisibility(VisibilityConverter.toVisibility(aboutItemCopyRightEmpty));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerTv, aboutItemFooterText);
        }
        // One flag drives all four rows, so they always show or hide together.
        if ((dirtyFlags & 6L) != 0) {

            this.rowFeedback.setVisibility(VisibilityConverter.toVisibility(presenterExtraRowVisible));
            this.rowAbout1.setVisibility(VisibilityConverter.toVisibility(presenterExtraRowVisible));
            this.rowAbout2.setVisibility(VisibilityConverter.toVisibility(presenterExtraRowVisible));
            this.rowAbout3.setVisibility(VisibilityConverter.toVisibility(presenterExtraRowVisible));
        }
    }
}
