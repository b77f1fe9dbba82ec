/*
 * Gives typed access to the views of the feed_home_fragment layout, together with two bindable
 * variables: a HomeFeedViewModel and a HomeFeedFragment. The views include an app bar, two
 * ViewPager2s, a RecyclerView, text views and layout containers. The concrete subclass returned by
 * the data binding runtime fills every final view field through the constructor and implements the
 * two abstract setters. The getters only read back what those setters stored. Each inflate and
 * bind overload passes the feed_home_fragment layout id to the ViewDataBinding helpers, and those
 * without a component use the default one.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment;
import com.pelneren.moss.business.feed.impl.widget.NestedScrollableLinearLayout;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerConstraintLayout;
import com.pelneren.moss.common.uikit.widget.PageIndicator;

import feed.home.HomeFeedViewModel;

public abstract class FeedHomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final View titleBarView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout categoryLayout;

    @NonNull
    public final NestedScrollableLinearLayout kingkongCard;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final ViewPager2 bannerPager;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout toolBlockContainer;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout kingkongContainer;

    @NonNull
    public final ConstraintLayout contentFrame;

    @NonNull
    public final PageIndicator pageIndicator;

    @NonNull
    public final RecyclerView ralnoTixRecyclerView;

    @NonNull
    public final RoundCornerConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView titleText;

    /**
     * Both variables stay null until their setters run; nothing in this class assigns them.
     */
    @Bindable
    public HomeFeedViewModel mFeedViewModel;

    /**
     * Holds a HomeFeedFragment instance, supplied through setHomeViewModel.
     */
    @Bindable
    public HomeFeedFragment mHomeViewModel;

    /**
     * Arguments are positional, and their order (appBar, rootLayout, contentFrame, ...) differs
     * from the field declaration order, so a subclass must follow the parameter list. Each view is
     * stored once and never replaced, because the fields are final.
     */
    public FeedHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, RoundCornerConstraintLayout rootLayout, ConstraintLayout contentFrame, PageIndicator pageIndicator, ViewPager2 bannerPager, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, ImageView backgroundImage, ImageView avatarImage, TextView titleText, LinearLayout tabLayout, LinearLayout categoryLayout, TextView moreText, View divider, ViewPager2 viewPager, LinearLayout kingkongContainer, NestedScrollableLinearLayout kingkongCard, RecyclerView ralnoTixRecyclerView, Barrier barrier, TextView emptyText, LinearLayout searchLayout, TextView searchText, View titleBarView, ConstraintLayout bottomLayout, FrameLayout toolBlockContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.appBar = appBar;
      this.rootLayout = rootLayout;
      this.contentFrame = contentFrame;
      this.pageIndicator = pageIndicator;
      this.bannerPager = bannerPager;
      this.collapsingToolbar = collapsingToolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.backgroundImage = backgroundImage;
      this.avatarImage = avatarImage;
      this.titleText = titleText;
      this.tabLayout = tabLayout;
      this.categoryLayout = categoryLayout;
      this.moreText = moreText;
      this.divider = divider;
      this.viewPager = viewPager;
      this.kingkongContainer = kingkongContainer;
      this.kingkongCard = kingkongCard;
      this.ralnoTixRecyclerView = ralnoTixRecyclerView;
      this.barrier = barrier;
      this.emptyText = emptyText;
      this.searchLayout = searchLayout;
      this.searchText = searchText;
      this.titleBarView = titleBarView;
      this.bottomLayout = bottomLayout;
      this.toolBlockContainer = toolBlockContainer;
    }

    /**
     * getHomeViewModel returns mHomeViewModel, so an implementation must store the argument there
     * for the getter to see it.
     */
    public abstract void setHomeViewModel(@Nullable HomeFeedFragment homeFeedFragment);

    @Nullable
    public HomeFeedFragment getHomeViewModel() {
      return mHomeViewModel;
    }

    /**
     * Same contract for the feed model: the value has to land in mFeedViewModel for
     * getFeedViewModel to return it.
     */
    public abstract void setFeedViewModel(@Nullable HomeFeedViewModel viewModel);

    @Nullable
    public HomeFeedViewModel getFeedViewModel() {
      return mFeedViewModel;
    }

    /**
     * Inflates with no parent and the default component by forwarding to the two-argument
     * overload.
     */
    @NonNull
    public static FeedHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated root is added to root; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static FeedHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The two overloads with an explicit component are the ones that inflate; the others forward
     * to them.
     */
    @NonNull
    @Deprecated
    public static FeedHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<FeedHomeFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_home_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FeedHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<FeedHomeFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_home_fragment, null, false, component);
    }

    /**
     * Binds an existing view tree instead of inflating, using the default component.
     */
    public static FeedHomeFragmentBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the runtime returns a binding for feed_home_fragment, since that is the
      // layout id passed in.
      return (FeedHomeFragmentBinding)bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_home_fragment);
    }
}
