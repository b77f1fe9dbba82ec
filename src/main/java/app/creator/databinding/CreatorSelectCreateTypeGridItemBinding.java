/*
 * View binding for one grid cell in the create type list. It inflates the cell layout or wraps an
 * existing one, then finds the icon and the title by id. The root LinearLayout doubles as
 * containerView.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.creator.impl.R;

public final class CreatorSelectCreateTypeGridItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView gridIcon;

  @NonNull
  public final TextView gridTitle;

  public CreatorSelectCreateTypeGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull ImageView gridIcon,
      @NonNull TextView gridTitle) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.gridIcon = gridIcon;
    this.gridTitle = gridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorSelectCreateTypeGridItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the cell is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorSelectCreateTypeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and then added by hand. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.creator_select_create_type_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorSelectCreateTypeGridItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error below names the first view not found.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception.
    missingId: {
      // The cast requires the root of the cell to be a LinearLayout.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.gridIconIv;
      ImageView gridIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridIcon == null) {
        break missingId;
      }

      id = R.id.gridTitleTv;
      TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      return new CreatorSelectCreateTypeGridItemBinding((LinearLayout) rootView, containerView,
          gridIcon, gridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if gridTitleTv is absent, id still holds it, and the message ends with that id's
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
