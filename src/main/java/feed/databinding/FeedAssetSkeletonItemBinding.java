/*
 * Binds the feed_asset_skeleton_item layout, a LinearLayout root holding two LinearLayout children
 * found by id. inflate creates the view detached, attaches it to the parent when asked, and defers
 * to bind. bind checks each required child in turn and throws a NullPointerException naming the
 * first id it cannot resolve.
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

public final class FeedAssetSkeletonItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout firstItemLayout;

  @NonNull
  public final LinearLayout secondItemLayout;

  public FeedAssetSkeletonItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout firstItemLayout,
      @NonNull LinearLayout secondItemLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAssetSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedAssetSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_asset_skeleton_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAssetSkeletonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as containerLayout, so both fields reference the same LinearLayout. This
      // cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-id message.
      LinearLayout containerLayout = (LinearLayout) rootView;
      // Lookups run in order, lyt_2 then lyt_3, and id is overwritten before each. If both
      // children are absent, the message therefore reports lyt_2.
      id = R.id.feed_asset_skeleton_item_lyt_2;
      LinearLayout firstItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLayout == null) {
        break missingId;
      }

      id = R.id.feed_asset_skeleton_item_lyt_3;
      LinearLayout secondItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLayout == null) {
        break missingId;
      }

      return new FeedAssetSkeletonItemBinding((LinearLayout) rootView, containerLayout,
          firstItemLayout, secondItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
