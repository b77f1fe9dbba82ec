/*
 * View binding for feed_embedded_flow_fragment whose only reference is the root FrameLayout.
 * inflate never lets the inflater attach the view. It adds the view to the parent itself when
 * asked and then wraps it through bind.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelneren.moss.business.feed.impl.R;

public final class FeedEmbeddedFlowFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FeedEmbeddedFlowFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEmbeddedFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedEmbeddedFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_embedded_flow_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEmbeddedFlowFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new FeedEmbeddedFlowFragmentBinding((FrameLayout) rootView);
  }
}
