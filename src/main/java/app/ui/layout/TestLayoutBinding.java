/*
 * Inflates or wraps the test layout; both inflate overloads end in bind, which casts the one root
 * view and stores it in both fields.
 */
package app.ui.layout;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.router.impl.mainland.R;

/** View binding for the {@code test} layout; its root is also its only bound view. */
public final class TestLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  /**
   * Same object as rootLayout, because bind assigns the single root view to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public TestLayoutBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated layout root rather than
    // the parent; attaching happens separately below.
    View rootView = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    // Fails early with a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the given root is not a ConstraintLayout.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    return new TestLayoutBinding(rootLayout, contentLayout);
  }
}
