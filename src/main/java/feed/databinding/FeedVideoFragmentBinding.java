/*
 * A plain view binding, without data binding, for the feed_video_fragment layout. bind looks up
 * the RecyclerView and the SmartRefreshLayout by id and wraps them together with the root
 * FrameLayout. inflate always inflates without attaching and then adds the root itself when asked,
 * so both paths end in bind.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FeedVideoFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * container is the same FrameLayout object as rootView, cast a second time in bind.
   */
  @NonNull
  public final FrameLayout container;

  public FeedVideoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false applies the parent's layout params to the root but defers attachment; when
    // attachToParent is true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(com.pelneren.moss.business.feed.impl.R.layout.feed_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedVideoFragmentBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with that child's id for the error message.
    int id;
    missingId: {
      id = com.pelneren.moss.business.feed.impl.R.id.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.pelneren.moss.business.feed.impl.R.id.smartRefreshLyt;
      SmartRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new FeedVideoFragmentBinding((FrameLayout) rootView, recyclerView, refreshLayout,
          container);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
