/*
 * Holds typed references to the views of the feed_asset_skeleton layout, whose root is a
 * ShimmerFrameLayout wrapping a LinearLayout. Both inflate overloads create the layout detached
 * and optionally add it to the parent. They then hand the root to bind, which looks up the child
 * by id and builds the holder. If the child is missing, bind throws a NullPointerException naming
 * the resource it could not find.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.shimmer.ShimmerFrameLayout;

public final class FeedAssetSkeletonBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout skeletonLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  public FeedAssetSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout skeletonLayout, @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.skeletonLayout = skeletonLayout;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAssetSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedAssetSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means the returned root is always the
    // inflated view, never the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.feed_asset_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAssetSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out while id still holds the missing resource,
    // so the single throw below can name it.
    missingId: {
      id = R.id.feed_asset_skeleton_lyt;
      LinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      // shimmerView and rootView are the same object, because the root itself is the shimmer
      // container. A root of any other type fails here with ClassCastException instead of the
      // missing-id error.
      ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

      return new FeedAssetSkeletonBinding((ShimmerFrameLayout) rootView, skeletonLayout,
          shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
