/*
 * Declares typed view fields and two bindable variables for the user profile layout under the
 * data-binding library. The setters for both variables are abstract, so a concrete subclass
 * supplies them. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with layout user_profile_fragment, and DataBindingUtil's default component
 * is used when no component is given. The constructor first hands the component, root and local
 * field count to ViewDataBinding, then only stores the views it receives.
 */
package app.ui.userprofile;

import account.AccountFragment;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelneren.moss.business.user.impl.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract because setTabListener and setTabController have no body here; the static factories get
 * instances through ViewDataBinding.
 */
public abstract class UserProfileFragmentBinding extends ViewDataBinding {

    /**
     * Public, but assigning it directly skips setTabListener, which is the only place a subclass
     * can act on a new value.
     */
    @Bindable
    public AccountFragment.UserProfileViewModel tabListener;
    /**
     * As with tabListener, writing the field directly skips setTabController.
     */
    @Bindable
    public AccountFragment tabController;

    /**
     * All view fields are final and fixed at construction; none can be replaced after binding.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final FrameLayout badgeFrame;
    @NonNull
    public final FrameLayout emptyFrame;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout fansLayout;
    @NonNull
    public final LinearLayout likesLayout;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView verifiedIcon;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final ImageView followIcon;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView likesText;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final View divider;
    @NonNull
    public final View topDivider;

    /**
     * Views arrive in a fixed order unrelated to the field declarations, and many share a type
     * (seven LinearLayouts, six TextViews), so a swapped argument compiles silently; subclasses
     * must pass them exactly in this order.
     */
    public UserProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppBarLayout appBar, ShapeableImageView avatarImage,
                                      ConstraintLayout headerLayout,
                                      LinearLayout infoLayout, TextView nameText,
                                      ImageView coverImage,
                                      ViewPager2 viewPager, TabLayout tabLayout,
                                      ImageView backButton,
                                      FrameLayout contentFrame, FrameLayout bottomFrame,
                                      View divider,
                                      CoordinatorLayout coordinator, ImageView moreButton,
                                      LinearLayout actionLayout,
                                      ImageView followIcon, FrameLayout badgeFrame,
                                      LinearLayout statsLayout,
                                      LinearLayout likesLayout, LinearLayout fansLayout,
                                      TextView likesText,
                                      TextView fansText, TextView followText,
                                      LinearLayout tagLayout,
                                      ImageView verifiedIcon, View bottomDivider,
                                      FrameLayout emptyFrame,
                                      View topDivider, LinearLayout footerLayout, TextView bioText,
                                      TextView locationText,
                                      ImageView genderIcon, ImageView levelIcon) {
        // Java requires super to run first; the component, root and local field count go to
        // ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.backButton = backButton;
        this.contentFrame = contentFrame;
        this.bottomFrame = bottomFrame;
        this.divider = divider;
        this.coordinator = coordinator;
        this.moreButton = moreButton;
        this.actionLayout = actionLayout;
        this.followIcon = followIcon;
        this.badgeFrame = badgeFrame;
        this.statsLayout = statsLayout;
        this.likesLayout = likesLayout;
        this.fansLayout = fansLayout;
        this.likesText = likesText;
        this.fansText = fansText;
        this.followText = followText;
        this.tagLayout = tagLayout;
        this.verifiedIcon = verifiedIcon;
        this.bottomDivider = bottomDivider;
        this.emptyFrame = emptyFrame;
        this.topDivider = topDivider;
        this.footerLayout = footerLayout;
        this.bioText = bioText;
        this.locationText = locationText;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
    }

    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with a null parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the component overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserProfileFragmentBinding bind(@NonNull View view) {
        // Same as the component bind, with the default component; the view must already be
        // inflated from user_profile_fragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the field as last stored, which may be null.
     */
    @Nullable
    public AccountFragment.UserProfileViewModel getTabListener() {
        return tabListener;
    }

    /**
     * Returns the field as last stored, which may be null.
     */
    @Nullable
    public AccountFragment getTabController() {
        return tabController;
    }

    /**
     * Takes a nullable value, so clearing the variable is done by passing null.
     */
    public abstract void setTabListener(@Nullable AccountFragment.UserProfileViewModel vm);

    public abstract void setTabController(@Nullable AccountFragment fragment);

    /**
     * The non-deprecated overloads reach this and the two methods below by passing
     * DataBindingUtil's default component.
     */
    @Deprecated
    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates user_profile_fragment and returns its binding, typed by the
        // explicit type argument.
        return ViewDataBinding.<UserProfileFragmentBinding>inflateInternal(inflater,
                R.layout.user_profile_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // With a null parent and attach false, the root gets no layout params from a container.
        return ViewDataBinding.<UserProfileFragmentBinding>inflateInternal(inflater,
                R.layout.user_profile_fragment, null, false, component);
    }

    @Deprecated
    public static UserProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to user_profile_fragment, which is the layout id
        // passed to bind.
        return (UserProfileFragmentBinding)bind(component, view, R.layout.user_profile_fragment);
    }
}
