/*
 * Holds the views of the home_create_tab_item layout using plain view binding, with no rebind
 * cycle. inflate creates the view tree and bind looks up the required child by id. The root
 * FrameLayout is stored twice, as rootFrame and rootContainer, and both fields point to the same
 * view.
 */
package app.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.home.impl.R;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeCreateTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView tabIcon;

  public HomeCreateTabItemBinding(@NonNull FrameLayout rootFrame,
      @NonNull FrameLayout rootContainer, @NonNull ImageView tabIcon) {
    this.rootFrame = rootFrame;
    this.rootContainer = rootContainer;
    this.tabIcon = tabIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static HomeCreateTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCreateTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so parent is used
    // only for layout params; a null parent with attachToParent true throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.home_create_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCreateTabItemBinding bind(@NonNull View rootView) {
    // Leaves the block when the required child view is missing, to report its id below
    int id;
    missingId: {
      // The cast assumes the layout root is a FrameLayout; any other root type fails with a
      // ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tabIconIv;
      ImageView tabIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      return new HomeCreateTabItemBinding((FrameLayout) rootView, rootContainer, tabIcon);
    }
    // The resource name, in the form package:id/entry, makes the exception message name the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
