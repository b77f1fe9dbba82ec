/*
 * Gives typed access to the views of the video-feed skeleton layout, whose root is a shimmer
 * frame. The inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by id and builds the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was not found. All fields are final and set once
 * by the constructor, so a binding never points at a different view tree.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.ui.shimmer.ShimmerFrameLayout;

public final class FeedVideoSkeletonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout feedVideoSkeletonLyt;

  @NonNull
  public final LinearLayout feedVideoSkeletonLyt2;

  @NonNull
  public final LinearLayout feedVideoSkeletonLyt3;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final View feedVideoSkeletonView;

  @NonNull
  public final View feedVideoSkeletonView2;

  @NonNull
  public final View feedVideoSkeletonView3;

  @NonNull
  public final View feedVideoSkeletonView4;

  @NonNull
  public final View feedVideoSkeletonView5;

  @NonNull
  public final View feedVideoSkeletonView6;

  @NonNull
  public final View feedVideoSkeletonView7;

  @NonNull
  public final View feedVideoSkeletonView8;

  /**
   * Stores the references without any checks; bind is the path that makes sure none of them is
   * null before calling this.
   */
  public FeedVideoSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout feedVideoSkeletonLyt, @NonNull LinearLayout feedVideoSkeletonLyt2,
      @NonNull LinearLayout feedVideoSkeletonLyt3, @NonNull ShimmerFrameLayout shimmerFrame,
      @NonNull View feedVideoSkeletonView, @NonNull View feedVideoSkeletonView2,
      @NonNull View feedVideoSkeletonView3, @NonNull View feedVideoSkeletonView4,
      @NonNull View feedVideoSkeletonView5, @NonNull View feedVideoSkeletonView6,
      @NonNull View feedVideoSkeletonView7, @NonNull View feedVideoSkeletonView8) {
    this.rootView = rootView;
    this.feedVideoSkeletonLyt = feedVideoSkeletonLyt;
    this.feedVideoSkeletonLyt2 = feedVideoSkeletonLyt2;
    this.feedVideoSkeletonLyt3 = feedVideoSkeletonLyt3;
    this.shimmerFrame = shimmerFrame;
    this.feedVideoSkeletonView = feedVideoSkeletonView;
    this.feedVideoSkeletonView2 = feedVideoSkeletonView2;
    this.feedVideoSkeletonView3 = feedVideoSkeletonView3;
    this.feedVideoSkeletonView4 = feedVideoSkeletonView4;
    this.feedVideoSkeletonView5 = feedVideoSkeletonView5;
    this.feedVideoSkeletonView6 = feedVideoSkeletonView6;
    this.feedVideoSkeletonView7 = feedVideoSkeletonView7;
    this.feedVideoSkeletonView8 = feedVideoSkeletonView8;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedVideoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root that gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedVideoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent, when given, only supplies layout params, and
    // attaching is done by hand below. attachToParent true therefore needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(com.pelneren.moss.business.feed.impl.R.layout.feed_video_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedVideoSkeletonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw at its end; the return
    // inside is reached only when all eleven children are found.
    missingId: {
      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_lyt;
      // findChildViewById searches the children of rootView; the cast assumes the layout declares
      // this id on a LinearLayout.
      LinearLayout feedVideoSkeletonLyt = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonLyt == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_lyt_2;
      LinearLayout feedVideoSkeletonLyt2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonLyt2 == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_lyt_3;
      LinearLayout feedVideoSkeletonLyt3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonLyt3 == null) {
        break missingId;
      }

      // The shimmer frame is the root itself rather than a child, so no lookup is done and the
      // cast fails if the root is not a ShimmerFrameLayout.
      ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) rootView;

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_view;
      View feedVideoSkeletonView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonView == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_view_2;
      View feedVideoSkeletonView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonView2 == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_view_3;
      View feedVideoSkeletonView3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonView3 == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_view_4;
      View feedVideoSkeletonView4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonView4 == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_view_5;
      View feedVideoSkeletonView5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonView5 == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_view_6;
      View feedVideoSkeletonView6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonView6 == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_view_7;
      View feedVideoSkeletonView7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonView7 == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.feed_video_skeleton_view_8;
      View feedVideoSkeletonView8 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedVideoSkeletonView8 == null) {
        break missingId;
      }

      // rootView and shimmerFrame end up as the same object.
      return new FeedVideoSkeletonBinding((ShimmerFrameLayout) rootView, feedVideoSkeletonLyt,
          feedVideoSkeletonLyt2, feedVideoSkeletonLyt3, shimmerFrame, feedVideoSkeletonView,
          feedVideoSkeletonView2, feedVideoSkeletonView3, feedVideoSkeletonView4,
          feedVideoSkeletonView5, feedVideoSkeletonView6, feedVideoSkeletonView7,
          feedVideoSkeletonView8);
    }
    // getResourceName turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
