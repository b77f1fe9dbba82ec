/*
 * View binding for the recents page fragment layout: inflate loads the layout, and bind wraps its
 * root. The layout's root is itself the container, so rootLayout and container refer to the same
 * FrameLayout. No data or observers are involved.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import com.pelneren.moss.business.creator.impl.R;
import androidx.viewbinding.ViewBinding;

public final class CreatorRecentsPageFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  public CreatorRecentsPageFragmentBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout container) {
    this.rootLayout = rootLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CreatorRecentsPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorRecentsPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params, then adds the root
    // itself when attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.creator_recents_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorRecentsPageFragmentBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException that names rootView, instead of failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new CreatorRecentsPageFragmentBinding((FrameLayout) rootView, container);
  }
}
