/*
 * Holds the two required child views of the tool pager item layout, a PageIndicator and a
 * ViewPager2, under its LinearLayout root. Unlike the other bindings it is a plain ViewBinding,
 * with no variables, dirty flags or rebind cycle. inflate creates the view hierarchy and passes it
 * to bind, which looks up each child by id and fails fast if one is absent.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.uikit.widget.PageIndicator;

// CHECKSTYLE:OFF
public final class CreatorSelectCreateTypeToolPagerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public CreatorSelectCreateTypeToolPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicator pageIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorSelectCreateTypeToolPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the XML root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorSelectCreateTypeToolPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards. That way bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.creator_select_create_type_tool_pager_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorSelectCreateTypeToolPagerItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.toolPageIndicator;
      // findChildViewById searches the children of rootView, not rootView itself.
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.toolViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a view with another root type fails
      // here with ClassCastException.
      return new CreatorSelectCreateTypeToolPagerItemBinding((LinearLayout) rootView, pageIndicator,
          viewPager);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE:ON
