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

/**
 * Base binding for feed_home_fragment. It exposes its views as final fields. mHomeViewModel holds
 * a HomeFeedFragment despite its name, and mFeedViewModel holds the HomeFeedViewModel.
 */
public abstract class FeedHomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout categoryContainer;

    @NonNull
    public final NestedScrollableLinearLayout categoryList;

    @NonNull
    public final LinearLayout categoryTab;

    @NonNull
    public final ViewPager2 categoryViewpager;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final FrameLayout contentFragment;

    @NonNull
    public final TextView createAi;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout filerLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final PageIndicator indicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RoundCornerConstraintLayout root;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final ViewPager2 tabPager;

    @NonNull
    public final TextView title;

    @Bindable
    public HomeFeedViewModel mFeedViewModel;

    @Bindable
    public HomeFeedFragment mHomeViewModel;

    /**
     * Callers must follow the constructor's parameter order, which differs from the alphabetical
     * order of the fields. For example, root is second here, right after appBar. Swapping two
     * views of the same type would still compile and bind the wrong view.
     */
    public FeedHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, RoundCornerConstraintLayout root, ConstraintLayout headerLayout, PageIndicator indicator, ViewPager2 categoryViewpager, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout content, ImageView bgImage, ImageView avatarImage, TextView title, LinearLayout categoryTab, LinearLayout categoryContainer, TextView createAi, View divider, ViewPager2 tabPager, LinearLayout filerLayout, NestedScrollableLinearLayout categoryList, RecyclerView recyclerView, Barrier barrier, TextView emptyText, LinearLayout searchLayout, TextView searchText, View bottomDivider, ConstraintLayout bottomLayout, FrameLayout contentFragment) {
      super(_bindingComponent, _root, _localFieldCount);
      this.appBar = appBar;
      this.root = root;
      this.headerLayout = headerLayout;
      this.indicator = indicator;
      this.categoryViewpager = categoryViewpager;
      this.collapsingToolbar = collapsingToolbar;
      this.content = content;
      this.bgImage = bgImage;
      this.avatarImage = avatarImage;
      this.title = title;
      this.categoryTab = categoryTab;
      this.categoryContainer = categoryContainer;
      this.createAi = createAi;
      this.divider = divider;
      this.tabPager = tabPager;
      this.filerLayout = filerLayout;
      this.categoryList = categoryList;
      this.recyclerView = recyclerView;
      this.barrier = barrier;
      this.emptyText = emptyText;
      this.searchLayout = searchLayout;
      this.searchText = searchText;
      this.bottomDivider = bottomDivider;
      this.bottomLayout = bottomLayout;
      this.contentFragment = contentFragment;
    }

    /**
     * This takes the fragment, not a view model. The name follows the layout variable, and
     * getHomeViewModel returns the same fragment.
     */
    public abstract void setHomeViewModel(@Nullable HomeFeedFragment homeFeedFragment);

    @Nullable
    public HomeFeedFragment getHomeViewModel() {
      return mHomeViewModel;
    }

    /**
     * Implementations store this in mFeedViewModel, which getFeedViewModel returns.
     */
    public abstract void setFeedViewModel(@Nullable HomeFeedViewModel viewModel);

    @Nullable
    public HomeFeedViewModel getFeedViewModel() {
      return mFeedViewModel;
    }

    @NonNull
    public static FeedHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Every overload ends here or in the variant without a root, and each inflates
      // feed_home_fragment. Passing attachToRoot true with a null root has no parent to attach to.
      return ViewDataBinding.<FeedHomeFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_home_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FeedHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Without a parent, the root's layout params from the XML are not applied until a caller
      // adds the view to a container.
      return ViewDataBinding.<FeedHomeFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_home_fragment, null, false, component);
    }

    public static FeedHomeFragmentBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This binds an existing view tree that must come from feed_home_fragment, because the layout
     * id passed here selects the binding class that is created.
     */
    @Deprecated
    public static FeedHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
      return (FeedHomeFragmentBinding)bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_home_fragment);
    }
}
