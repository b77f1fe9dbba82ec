/*
 * Implements the setting screen binding. It maps the inflated view tree into the base class's view
 * fields, keeps a bit set of dirty flags, and on each binding pass copies values from settingItem,
 * viewModel and three observed LiveData sources into the views. Setters and LiveData change
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the bits
 * under the object lock and updates only the views those bits cover. Ten click listeners, each
 * created with a numeric id, call back into invoke, which forwards to the matching
 * SettingViewModel method when a view model is present.
 */
package app.setting.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

import androidx.annotation.Nullable;
import app.binding.BR;
import app.click.ActionClickListener;

/**
 * Implements ClickAction so that each ActionClickListener built with this object as target can
 * report its id back to invoke.
 */
public class SettingFragmentBindingImpl extends SettingFragmentBinding implements ActionClickListener.ClickAction {

    /**
     * Null means mapBindings treats no child of this layout as an included layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps layout view ids to their slots 23 to 49 in the bindings array, so mapBindings can store
     * those views by id. Slots 0 to 22 are filled from the views' binding tags instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sV, 23);
        sViewsWithIds.put(R.id.contentLyt, 24);
        sViewsWithIds.put(R.id.setting_fragment_setting_arrow_right_iv, 25);
        sViewsWithIds.put(R.id.setting_fragment_contentLyt_lyt, 26);
        sViewsWithIds.put(R.id.setting_fragment_setting_swich_language_iv, 27);
        sViewsWithIds.put(R.id.setting_fragment_spacer, 28);
        sViewsWithIds.put(R.id.setting_fragment_setting_arrow_right_iv_2, 29);
        sViewsWithIds.put(R.id.setting_fragment_setting_email_iv, 30);
        sViewsWithIds.put(R.id.setting_fragment_spacer_2, 31);
        sViewsWithIds.put(R.id.setting_fragment_setting_arrow_right_iv_3, 32);
        sViewsWithIds.put(R.id.setting_fragment_setting_about_iv, 33);
        sViewsWithIds.put(R.id.setting_fragment_spacer_3, 34);
        sViewsWithIds.put(R.id.setting_fragment_setting_arrow_right_iv_4, 35);
        sViewsWithIds.put(R.id.setting_fragment_setting_feedback_iv, 36);
        sViewsWithIds.put(R.id.setting_fragment_spacer_4, 37);
        sViewsWithIds.put(R.id.setting_fragment_setting_arrow_right_iv_5, 38);
        sViewsWithIds.put(R.id.setting_fragment_contentLyt_lyt_2, 39);
        sViewsWithIds.put(R.id.setting_fragment_setting_float_view_iv, 40);
        sViewsWithIds.put(R.id.setting_fragment_spacer_5, 41);
        sViewsWithIds.put(R.id.setting_fragment_contentLyt_lyt_3, 42);
        sViewsWithIds.put(R.id.setting_fragment_setting_tutorial_iv, 43);
        sViewsWithIds.put(R.id.setting_fragment_spacer_6, 44);
        sViewsWithIds.put(R.id.setting_fragment_setting_arrow_right_iv_6, 45);
        sViewsWithIds.put(R.id.setting_fragment_setting_api_iv, 46);
        sViewsWithIds.put(R.id.setting_fragment_spacer_7, 47);
        sViewsWithIds.put(R.id.setting_fragment_setting_arrow_right_iv_7, 48);
        sViewsWithIds.put(R.id.socialMediaContainer, 49);
    }
    // dirty flags: 0x1 title, 0x2 subtitle, 0x4 switch state, 0x8 settingItem, 0x10 viewModel, 0x20 everything
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallback7;
    /**
     * Every listener field is assigned once in the constructor with the same target and a distinct
     * id from 1 to 10. executeBindings attaches them to views on a full refresh.
     */
    @Nullable
    public final app.ui.binding3.ClickListener mCallback3;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback10;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback8;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback4;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback5;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback1;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback9;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback6;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback2;

    /**
     * Walks the root's view tree into a 50-entry array, indices 0 to 49, which matches the highest
     * slot used in sViewsWithIds and in the casts below.
     */
    public SettingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of local field slots. It matches the LiveData slots 0, 1 and 2
     * handled in onFieldChange and registered in executeBindings.
     */
    public SettingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.Space) bindings[28]
            , (android.widget.Space) bindings[31]
            , (android.widget.Space) bindings[34]
            , (android.widget.Space) bindings[37]
            , (android.widget.Space) bindings[41]
            , (android.widget.Space) bindings[44]
            , (android.widget.Space) bindings[47]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings has already found these views through their binding tags, so the tags are
        // cleared. setRootTag then marks the root view with this binding so it can be looked up
        // from that view.
        this.avatarImage.setTag(null);
        this.arrowRightIcon.setTag(null);
        this.switchIcon.setTag(null);
        this.languageSwitch.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.emailRow.setTag(null);
        this.feedbackRow.setTag(null);
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.contentRowTwo.setTag(null);
        this.contentRowThree.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.visibilityRow.setTag(null);
        this.valueText.setTag(null);
        this.valueTwo.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.tutorialRow.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback7 = new app.click.ActionClickListener(this, 7);
        this.mCallback3 = new app.click.ActionClickListener(this, 3);
        this.mCallback10 = new app.click.ActionClickListener(this, 10);
        this.mCallback8 = new app.click.ActionClickListener(this, 8);
        this.mCallback4 = new app.click.ActionClickListener(this, 4);
        this.mCallback5 = new app.click.ActionClickListener(this, 5);
        this.mCallback1 = new app.click.ActionClickListener(this, 1);
        this.mCallback9 = new app.click.ActionClickListener(this, 9);
        this.mCallback6 = new app.click.ActionClickListener(this, 6);
        this.mCallback2 = new app.click.ActionClickListener(this, 2);
        // Runs last so the first pass sees every field set. It sets the full-refresh bit so that
        // pass applies every value, listener and text style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared by the setters, the LiveData callbacks and executeBindings. All of
        // them read or write it under this same lock.
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already selects every block. Each
                // mask tested in executeBindings includes it: 0x2c, 0x28, 0x33, 0x31, 0x32 and
                // 0x20 itself.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // pass collapse into one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. This includes the initial -1 value, which is
            // replaced by 0x20 during construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. Unknown ids return false so a caller can tell this layout has
        // no such variable. A value of the wrong type throws ClassCastException from the casts
        // below.
        boolean variableSet = true;
        if (BR.settingItem == variableId) {
            setSettingItem((com.pelneren.moss.business.setting.impl.ui.SettingViewModel.SettingItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pelneren.moss.business.setting.impl.ui.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingItem(@Nullable com.pelneren.moss.business.setting.impl.ui.SettingViewModel.SettingItem Value) {
        // Stores the item before setting bit 0x8 so the next pass reads the new value. Bit 0x8
        // reaches the 0x28 and 0x2c blocks, which refresh the description, the switch icon, the
        // visibility row and the language switch. The title, subtitle and avatar come from
        // viewModel's own item, not from this field.
        this.settingItem = Value;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.settingItem);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelneren.moss.business.setting.impl.ui.SettingViewModel Value) {
        // Bit 0x10 reaches the 0x33, 0x31 and 0x32 blocks. Replacing the view model re-reads its
        // settingItem, re-registers the title and subtitle LiveData, and updates textFour and the
        // avatar image.
        this.viewModel = Value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true tells ViewDataBinding a bit was set and a rebind is needed; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVisibleLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData<java.lang.String> TitleLiveData, int fieldId) {
        // LiveData changes arrive with BR._all. Any other field id sets no bit and returns false,
        // so no pass is scheduled for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleLiveData(androidx.lifecycle.LiveData<java.lang.String> SubtitleLiveData, int fieldId) {
        // Slot 1 holds viewModel.settingItem's subtitle LiveData. Its bit 0x2 selects only the
        // avatar block, through mask 0x32.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibleLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VisibleLiveData, int fieldId) {
        // Slot 2 is registered with settingItem's floatLanguageSwitch LiveData. Its bit 0x4
        // selects only mask 0x2c, which recomputes the language switch's checked state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them in one locked step. A change that arrives during
            // this pass sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String settingItemDescription = null;
        boolean floatLanguageSwitchOn = false;
        boolean settingItemSwitchIconVisible = false;
        com.pelneren.moss.business.setting.impl.ui.SettingViewModel.SettingItem settingItem = this.settingItem;
        com.pelneren.moss.business.setting.impl.ui.SettingViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> floatLanguageSwitchLiveData = null;
        boolean settingItemVisibilityRowVisible = false;
        androidx.lifecycle.LiveData<java.lang.String> settingItemTitleLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> settingItemSubtitleLiveData = null;
        com.pelneren.moss.business.setting.impl.ui.SettingViewModel.SettingItem viewModelSettingItem = null;
        java.lang.Boolean floatLanguageSwitchLiveDataLiveDataValue = null;

        // Runs when settingItem changed (0x8), the switch LiveData fired (0x4) or on a full
        // refresh (0x20).
        if ((dirtyFlags & 0x2cL) != 0) {

                // The plain getters are re-read only for 0x8 or 0x20. A bare switch LiveData
                // change (0x4) skips them and leaves their locals at null and false. This is
                // harmless, because the blocks that apply them test 0x28, which 0x4 does not
                // match.
                if ((dirtyFlags & 0x28L) != 0) {
                    // With a null item the description stays null and both visibility booleans
                    // stay false. Those defaults are then applied to the views.
                    if (settingItem != null) {
                        // read settingItem.description
                        settingItemDescription = settingItem.getDescription();
                        // read settingItem.isSwitchIconVisible()
                        settingItemSwitchIconVisible = settingItem.isSwitchIconVisible();
                        // read settingItem.isVisibilityRowVisible()
                        settingItemVisibilityRowVisible = settingItem.isVisibilityRowVisible();
                    }
                }

                if (settingItem != null) {
                    // read settingItem.floatLanguageSwitch
                    floatLanguageSwitchLiveData = settingItem.getFloatLanguageSwitch();
                }
                // Re-registers slot 2 on every pass through this block. Passing null, when there
                // is no item, drops the previously observed LiveData, so a stale item stops
                // triggering rebinds.
                updateLiveDataRegistration(2, floatLanguageSwitchLiveData);


                if (floatLanguageSwitchLiveData != null) {
                    // read settingItem.floatLanguageSwitch.getValue()
                    floatLanguageSwitchLiveDataLiveDataValue = floatLanguageSwitchLiveData.getValue();
                }
                // safeUnbox maps a null Boolean to false. A missing LiveData or a null value
                // therefore leaves the switch unchecked.
                floatLanguageSwitchOn = androidx.databinding.ViewDataBinding.safeUnbox(floatLanguageSwitchLiveDataLiveDataValue);
        }
        java.lang.String settingItemTitleLiveDataLiveDataValue = null;
        java.lang.String settingItemSubtitleLiveDataLiveDataValue = null;
        // 0x33 covers title (0x1), subtitle (0x2), view model (0x10) and full refresh (0x20). The
        // item is read from the view model only when one of these is set.
        if ((dirtyFlags & 0x33L) != 0) {

                // A null view model leaves viewModelSettingItem null. Both LiveData slots are then
                // unregistered and both text values stay null.
                if (viewModel != null) {
                    // read viewModel.settingItem
                    viewModelSettingItem = viewModel.getSettingItem();
                }

                // 0x31 leaves out the subtitle bit. A subtitle-only change therefore neither
                // re-registers slot 0 nor touches textFour.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModelSettingItem != null) {
                            // read viewModel.settingItem.titleLiveData
                            settingItemTitleLiveData = viewModelSettingItem.getTitleLiveData();
                        }
                        // Slot 0 must match case 0 in onFieldChange. Otherwise title changes would
                        // set the wrong dirty bit.
                        updateLiveDataRegistration(0, settingItemTitleLiveData);


                        if (settingItemTitleLiveData != null) {
                            // read viewModel.settingItem.titleLiveData.getValue()
                            settingItemTitleLiveDataLiveDataValue = settingItemTitleLiveData.getValue();
                        }
                }
                // 0x32 leaves out the title bit, mirroring the check above for the subtitle slot.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModelSettingItem != null) {
                            // read viewModel.settingItem.subtitleLiveData
                            settingItemSubtitleLiveData = viewModelSettingItem.getSubtitleLiveData();
                        }
                        updateLiveDataRegistration(1, settingItemSubtitleLiveData);


                        if (settingItemSubtitleLiveData != null) {
                            // read viewModel.settingItem.subtitleLiveData.getValue()
                            settingItemSubtitleLiveDataLiveDataValue = settingItemSubtitleLiveData.getValue();
                        }
                }
        }
        // Example: only the subtitle LiveData fires, so the flags are 0x2. 0x2 & 0x32 is nonzero,
        // so the avatar reloads; 0x2 & 0x31 is zero, so textFour is left alone.
        if ((dirtyFlags & 0x32L) != 0) {

            app.ui.binding3.ImageViewBindingAdapterKt.loadImage(this.avatarImage, settingItemSubtitleLiveDataLiveDataValue, null, null, false, false, true, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, true);
        }
        // Runs only on a full refresh, such as the first pass after construction. The listeners
        // and text styles applied here depend on no variable or LiveData.
        if ((dirtyFlags & 0x20L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.arrowRightIcon, this.mCallback1);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.switchIcon, this.mCallback2);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.contentLayout, this.mCallback6);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.titleText, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.emailRow, this.mCallback3);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.feedbackRow, this.mCallback9);
            app.ui.util.TextStyleKt.applyH7BodyXSmallR(this.descriptionText, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.contentRowTwo, this.mCallback5);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.contentRowThree, this.mCallback7);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.labelOne, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.labelTwo, true);
            // labelThree receives both a click listener (id 10) and a text style. The other styled
            // text views receive only the style.
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.labelThree, this.mCallback10);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.labelThree, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.visibilityRow, this.mCallback4);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.valueText, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.valueTwo, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.textOne, true);
            app.ui.util.TextStyleKt.applyH3HeadlineMedium(this.textTwo, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.tutorialRow, this.mCallback8);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.textThree, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.textFour, true);
        }
        // The item's visibility flags and description are pushed only when the item itself changed
        // or on a full refresh.
        if ((dirtyFlags & 0x28L) != 0) {

            this.switchIcon.setVisibility(visibility.VisibilityConverter.toVisibility(settingItemSwitchIconVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, settingItemDescription);
            this.visibilityRow.setVisibility(visibility.VisibilityConverter.toVisibility(settingItemVisibilityRowVisible));
        }
        // Also covers bit 0x4, so a change in floatLanguageSwitch alone updates the checked state
        // without re-reading the other item fields.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.languageSwitch, floatLanguageSwitchOn);
        }
        // textFour shows the title value from the view model's item. It is set to null when the
        // view model, its item or the LiveData value is missing.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFour, settingItemTitleLiveDataLiveDataValue);
        }
    }
    // callback impls
    @Override
    public final void invoke(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel
        com.pelneren.moss.business.setting.impl.ui.SettingViewModel viewModel = this.viewModel;

        // The view model is read once into a local before the switch. Each case skips its call
        // when that local is null, so clicks before setViewModel do nothing.
        switch(sourceId) {
            // Id 10 is the listener attached to labelThree.
            case 10: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLabelThreeClick();
                }
                break;
            }
            // Id 8 is the listener attached to tutorialRow.
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTutorialClick();
                }
                break;
            }
            // Id 4 is the listener attached to visibilityRow.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onVisibilityClick();
                }
                break;
            }
            // Id 5 is the listener attached to contentRowTwo.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContentRowTwoClick();
                }
                break;
            }
            // Id 1 is the listener attached to arrowRightIcon.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onArrowRightClick();
                }
                break;
            }
            // Id 9 is the listener attached to feedbackRow.
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFeedbackClick();
                }
                break;
            }
            // Id 6 is the listener attached to contentLayout.
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContentClick();
                }
                break;
            }
            // Id 2 is attached to switchIcon, not to languageSwitch. The switch itself gets no
            // click listener in this binding.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLanguageSwitchClick();
                }
                break;
            }
            // Id 3 is the listener attached to emailRow.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEmailClick();
                }
                break;
            }
            // Id 7 is the listener attached to contentRowThree.
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContentRowThreeClick();
                }
                break;
            }
        }
    }
}
