/*
 * View binding for a section label whose layout root is itself a TextView, so rootView and label
 * refer to the same object.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.detail.impl.ResourceIds;

public final class ItemToolCategorySectionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  public ItemToolCategorySectionBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolCategorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolCategorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand. Passing attachToParent true
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(ResourceIds.layout.item_tool_category_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolCategorySectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root directly, so a root that is not a TextView throws ClassCastException.
    TextView label = (TextView) rootView;
    return new ItemToolCategorySectionBinding(label, label);
  }
}
