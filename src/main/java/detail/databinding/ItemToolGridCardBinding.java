/*
 * View binding for a tool grid card. It inflates item_tool_grid_card and resolves the root as a
 * LinearLayout plus four children by id: the animated cover, the cover, the label and the title.
 * Binding stops with a NullPointerException naming the resource of the first child that is not
 * found.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.common.uikit.widget.LabelTagView;

public final class ItemToolGridCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView animatedCover;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LabelTagView label;

  @NonNull
  public final TextView title;

  public ItemToolGridCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animatedCover, @NonNull ImageView cover, @NonNull LabelTagView label,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.animatedCover = animatedCover;
    this.cover = cover;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolGridCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolGridCardBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment happens on the next line.
    // Passing attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_tool_grid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolGridCardBinding bind(@NonNull View rootView) {
    // The first view that cannot be found decides the id named in the exception.
    int id;
    // A break leaves this labeled block at the first missing child, skipping construction and
    // falling through to the exception. Each lookup sets id before it searches, so id always holds
    // the view that failed.
    missingId: {
      id = ResourceIds.Id.toolAnimatedCover;
      ImageView animatedCover = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animatedCover == null) {
        break missingId;
      }

      id = ResourceIds.Id.toolCover;
      ImageView cover = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.Id.toolLabel;
      LabelTagView label = (LabelTagView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.Id.toolTitle;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemToolGridCardBinding((LinearLayout) rootView, animatedCover, cover, label,
          title);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
