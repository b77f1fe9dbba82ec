/*
 * View binding for the custom crop screen. inflate builds the view tree, and bind looks up each
 * required child by id and returns a holder of those views. bind uses a labeled block, so any
 * missing child jumps to one error path that reports the resource name of the id that failed.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.creator.impl.R;
import com.yalantis.ucrop.view.UCropView;

public final class InnerCustomerCropBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cropMaskLayout;

  @NonNull
  public final FrameLayout cropLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final FrameLayout cropFrame;

  public InnerCustomerCropBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cropMaskLayout, @NonNull FrameLayout cropLayout,
      @NonNull ImageView logoView, @NonNull UCropView cropView, @NonNull FrameLayout cropFrame) {
    this.rootView = rootView;
    this.cropMaskLayout = cropMaskLayout;
    this.cropLayout = cropLayout;
    this.logoView = logoView;
    this.cropView = cropView;
    this.cropFrame = cropFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerCustomerCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent only when asked, so parent must
   * be non-null in that case.
   */
  @NonNull
  public static InnerCustomerCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.creator_inner_customer_crop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerCustomerCropBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.cropMaskLayout;
      FrameLayout cropMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropMaskLayout == null) {
        break missingId;
      }

      // cropLayout is the root itself rather than a child, so it needs no lookup and cannot be
      // missing.
      FrameLayout cropLayout = (FrameLayout) rootView;

      id = R.id.image_view_logo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout cropFrame = ViewBindings.findChildViewById(rootView, id);
      if (cropFrame == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be a FrameLayout or this throws
      // ClassCastException.
      return new InnerCustomerCropBinding((FrameLayout) rootView, cropMaskLayout, cropLayout,
          logoView, cropView, cropFrame);
    }
    // Reached only through a break. For example, if the ucrop view is absent, the message names
    // that id's resource, since it was the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
