/*
 * Wraps the creator_icon_image_view layout: inflate builds the view tree, and bind looks up the
 * two required ImageView children by id and returns them with the root in one object. The root is
 * cast straight to FrameLayout and stored twice, as rootView and as container, so both fields hold
 * the same view. If a child is missing, bind throws a NullPointerException naming that child's
 * resource.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.creator.impl.R;

public final class CreatorIconImageViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView;

  public CreatorIconImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView iconView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorIconImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorIconImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here; when asked, the root is added to parent afterwards, so bind
    // receives the layout's own root and not the parent. The one-argument overload passes a null
    // parent with false, so addView is not reached.
    View root = inflater.inflate(R.layout.creator_icon_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorIconImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves the failing id there.
    // If the icon is found but the image is not, the message names R.id.image.
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.icon;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new CreatorIconImageViewBinding((FrameLayout) rootView, container, iconView,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
