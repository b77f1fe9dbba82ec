/*
 * Binds the feed_asset_skeleton_sub_item layout: a ConstraintLayout root and one child view of
 * unspecified widget type. inflate builds the view detached, attaches it only when requested, and
 * passes it to bind. bind resolves the child by id or throws a NullPointerException naming that
 * id.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.feed.impl.R;

public final class FeedAssetSkeletonSubItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View subItemView;

  public FeedAssetSkeletonSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View subItemView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.subItemView = subItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAssetSkeletonSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedAssetSkeletonSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_asset_skeleton_sub_item, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAssetSkeletonSubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // constraintLayout is the root itself, cast before the lookup, so the two fields always
      // refer to the same ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      id = R.id.feed_asset_skeleton_sub_item_view;
      // The child is kept as a plain View, so any widget under this id is accepted; only its
      // absence fails.
      View subItemView = ViewBindings.findChildViewById(rootView, id);
      if (subItemView == null) {
        break missingId;
      }

      return new FeedAssetSkeletonSubItemBinding((ConstraintLayout) rootView, constraintLayout,
          subItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
