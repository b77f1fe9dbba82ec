/*
 * Declares the abstract binding for the setting screen. It holds one final reference to each view
 * of the setting_fragment layout that the layout exposes, plus two bindable variables: a
 * SettingViewModel and a SettingViewModel.SettingItem. Instances come from the static inflate and
 * bind factories, which pass the setting_fragment layout id to ViewDataBinding's inflateInternal
 * or bind and cast the result to this type. A concrete subclass supplies the setters. Those
 * setters store a variable and schedule a binding pass, so callers set viewModel and settingItem
 * after creation and the views catch up on the next pass.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.SettingViewModel;

import androidx.annotation.Nullable;

/**
 * Subclasses must implement the two variable setters. The getters only read the public fields, so
 * the fields stay null until a setter or a direct assignment fills them.
 */
public abstract class SettingFragmentBinding extends ViewDataBinding {

    /**
     * Hands the binding component, the root view and the number of observed local field slots to
     * ViewDataBinding, then stores each view exactly as received. The subclass casts entries of
     * its bindings array and passes them in this parameter order. Reordering or adding a parameter
     * here must be matched there, or views land in the wrong fields.
     */
    public SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView avatarImage, ImageView arrowRightIcon, LinearLayout headerLayout, ImageView switchIcon, SwitchCompat languageSwitch, NestedScrollView contentScroll, LinearLayout contentLayout, TextView titleText, LinearLayout emailRow, LinearLayout feedbackRow, ConstraintLayout rootLayout, LinearLayout aboutRow, LinearLayout apiRow, LinearLayout floatViewRow, TextView descriptionText, LinearLayout contentRowTwo, LinearLayout contentRowThree, TextView labelOne, TextView labelTwo, TextView labelThree, LinearLayout visibilityRow, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight, ImageView iconNine, ImageView iconTen, TextView valueText, ImageView iconEleven, ImageView iconTwelve, TextView valueTwo, ImageView iconThirteen, ImageView iconFourteen, Space spacerOne, Space spacerTwo, Space spacerThree, Space spacerFour, Space spacerFive, Space spacerSix, Space spacerSeven, TextView textOne, TextView textTwo, LinearLayout tutorialRow, TextView textThree, LinearLayout bottomRow, TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.arrowRightIcon = arrowRightIcon;
        this.headerLayout = headerLayout;
        this.switchIcon = switchIcon;
        this.languageSwitch = languageSwitch;
        this.contentScroll = contentScroll;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.emailRow = emailRow;
        this.feedbackRow = feedbackRow;
        this.rootLayout = rootLayout;
        this.aboutRow = aboutRow;
        this.apiRow = apiRow;
        this.floatViewRow = floatViewRow;
        this.descriptionText = descriptionText;
        this.contentRowTwo = contentRowTwo;
        this.contentRowThree = contentRowThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.visibilityRow = visibilityRow;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.valueText = valueText;
        this.iconEleven = iconEleven;
        this.iconTwelve = iconTwelve;
        this.valueTwo = valueTwo;
        this.iconThirteen = iconThirteen;
        this.iconFourteen = iconFourteen;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
        this.spacerThree = spacerThree;
        this.spacerFour = spacerFour;
        this.spacerFive = spacerFive;
        this.spacerSix = spacerSix;
        this.spacerSeven = spacerSeven;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.tutorialRow = tutorialRow;
        this.textThree = textThree;
        this.bottomRow = bottomRow;
        this.textFour = textFour;
    }

    // FIELDS
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView arrowRightIcon;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView switchIcon;

    @NonNull
    public final SwitchCompat languageSwitch;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout emailRow;

    @NonNull
    public final LinearLayout feedbackRow;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout aboutRow;

    @NonNull
    public final LinearLayout apiRow;

    @NonNull
    public final LinearLayout floatViewRow;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout contentRowTwo;

    @NonNull
    public final LinearLayout contentRowThree;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final LinearLayout visibilityRow;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final ImageView iconSix;

    @NonNull
    public final ImageView iconSeven;

    @NonNull
    public final ImageView iconEight;

    @NonNull
    public final ImageView iconNine;

    @NonNull
    public final ImageView iconTen;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView iconEleven;

    @NonNull
    public final ImageView iconTwelve;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final ImageView iconThirteen;

    @NonNull
    public final ImageView iconFourteen;

    @NonNull
    public final Space spacerOne;

    @NonNull
    public final Space spacerTwo;

    @NonNull
    public final Space spacerThree;

    @NonNull
    public final Space spacerFour;

    @NonNull
    public final Space spacerFive;

    @NonNull
    public final Space spacerSix;

    @NonNull
    public final Space spacerSeven;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final LinearLayout tutorialRow;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final TextView textFour;

    /**
     * Marked bindable so the property has an id in BR. Assigning this public field directly skips
     * the dirty flag and rebind request that setSettingItem performs, so the views would not
     * refresh.
     */
    @Bindable
    public SettingViewModel.SettingItem settingItem;

    /**
     * Same rule as settingItem: write through setViewModel. Click handling reads this field at
     * click time, so a null value turns every click into a no-op.
     */
    @Bindable
    public SettingViewModel viewModel;

    // GETTER/SETTER
    @Nullable
    public SettingViewModel.SettingItem getSettingItem() {
        // Returns whatever was last stored. This is null before any setter call or after a setter
        // received null.
        return settingItem;
    }

    @Nullable
    public SettingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind instead of touching
     * views directly.
     */
    public abstract void setSettingItem(@Nullable SettingViewModel.SettingItem settingValue);

    public abstract void setViewModel(@Nullable SettingViewModel viewModelValue);

    // STATIC METHODS
    @Deprecated
    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // Inflates setting_fragment under the given parent. With attachToRoot false the parent
        // only supplies layout parameters and the view is not added to it.
        return (SettingFragmentBinding)inflateInternal(inflater, R.layout.setting_fragment, root, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated overload, but takes the process-wide default binding component
        // from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent and no attachment. The root's layout parameters are therefore
        // not resolved against any container until the caller adds it somewhere.
        return (SettingFragmentBinding)inflateInternal(inflater, R.layout.setting_fragment, null, false, dataBindingComponent);
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form using the default binding component. The result is detached, as in the
        // overload above.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingFragmentBinding bind(@NonNull View root, @Nullable Object dataBindingComponent) {
        // Builds a binding over a view tree that already exists instead of inflating one. The view
        // passed in is the root of an inflated setting_fragment layout.
        return (SettingFragmentBinding)bind(dataBindingComponent, root, R.layout.setting_fragment);
    }

    public static SettingFragmentBinding bind(@NonNull View root) {
        // Uses the default binding component for bind.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
