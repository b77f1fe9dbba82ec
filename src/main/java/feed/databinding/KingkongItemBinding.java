/*
 * Holds the views of one Kingkong item, an icon and a label under a LinearLayout, found by id with
 * no data binding. inflate always inflates without attaching and, when asked, adds the view to the
 * parent itself. It then hands the root to bind, which looks up each child and throws if one is
 * missing.
 */
package feed.databinding;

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

import com.pelneren.moss.business.feed.impl.R;

/**
 * All fields are final and set only through bind.
 */
public final class KingkongItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivKingkongIcon;

  @NonNull
  public final TextView tvKingkongLabel;

  public KingkongItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivKingkongIcon,
      @NonNull TextView tvKingkongLabel) {
    this.root = root;
    this.ivKingkongIcon = ivKingkongIcon;
    this.tvKingkongLabel = tvKingkongLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KingkongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KingkongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still applies the parent's layout params to root. Attaching is
    // done by hand on the next lines, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_home_kingkong_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KingkongItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this block with id left at the view that was missing.
    // Code after the block then runs only in the failure case.
    missingId: {
      id = R.id.ivKingkongIcon;
      ImageView ivKingkongIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKingkongIcon == null) {
        break missingId;
      }

      id = R.id.tvKingkongLabel;
      TextView tvKingkongLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKingkongLabel == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new KingkongItemBinding((LinearLayout) rootView, ivKingkongIcon, tvKingkongLabel);
    }
    // The resource name of the failed id goes into the exception message, so it names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
