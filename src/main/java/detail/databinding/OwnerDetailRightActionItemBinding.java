/*
 * Binds the right action item layout by plain view lookup: a root LinearLayout holding one icon
 * and one title, which are found by id and checked before the binding is built.
 */
package detail.databinding;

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

import com.pelneren.moss.business.detail.impl.ResourceIds;

public final class OwnerDetailRightActionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionTitle;

  public OwnerDetailRightActionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionIcon, @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnerDetailRightActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnerDetailRightActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned root is the item itself, then adds it
    // by hand. parent may be null only when attachToParent is false.
    View root = inflater.inflate(ResourceIds.layout.owner_detail_right_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnerDetailRightActionItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the first child that was
    // not found.
    missingId: {
      id = ResourceIds.Id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ResourceIds.Id.actionTitle;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new OwnerDetailRightActionItemBinding((LinearLayout) rootView, actionIcon,
          actionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name of its id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
