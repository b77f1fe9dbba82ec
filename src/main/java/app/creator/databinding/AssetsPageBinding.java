/*
 * Holds references to the views of the asset page layout: three tab frames with their labels, a
 * tab container and wrapper, a sliding indicator, and a `ViewPager2`. `inflate` builds the layout
 * and hands its root to `bind`. `bind` looks up all ten child views by id and either returns a
 * complete binding or throws an exception that names the first id it could not find. The root must
 * be a `LinearLayout`, because `bind` casts it to one.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.creator.impl.R;

public final class AssetsPageBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout assetPrimaryTabContainer;

  @NonNull
  public final FrameLayout assetTabCreation;

  @NonNull
  public final FrameLayout assetTabPortrait;

  @NonNull
  public final FrameLayout assetTabUploads;

  @NonNull
  public final FrameLayout assetTabWrapper;

  @NonNull
  public final ViewPager2 assetsViewPager;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View slidingAssetIndicator;

  @NonNull
  public final TextView tvAssetTabCreation;

  @NonNull
  public final TextView tvAssetTabPortrait;

  @NonNull
  public final TextView tvAssetTabUploads;

  /**
   * The constructor only stores its arguments. The non-null guarantee for every field comes from
   * `bind`, which is the normal way to build this class.
   */
  public AssetsPageBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout assetPrimaryTabContainer, @NonNull FrameLayout assetTabCreation,
      @NonNull FrameLayout assetTabPortrait, @NonNull FrameLayout assetTabUploads,
      @NonNull FrameLayout assetTabWrapper, @NonNull ViewPager2 assetsViewPager,
      @NonNull View slidingAssetIndicator, @NonNull TextView tvAssetTabCreation,
      @NonNull TextView tvAssetTabPortrait, @NonNull TextView tvAssetTabUploads) {
    this.root = root;
    this.assetPrimaryTabContainer = assetPrimaryTabContainer;
    this.assetTabCreation = assetTabCreation;
    this.assetTabPortrait = assetTabPortrait;
    this.assetTabUploads = assetTabUploads;
    this.assetTabWrapper = assetTabWrapper;
    this.assetsViewPager = assetsViewPager;
    this.slidingAssetIndicator = slidingAssetIndicator;
    this.tvAssetTabCreation = tvAssetTabCreation;
    this.tvAssetTabPortrait = tvAssetTabPortrait;
    this.tvAssetTabUploads = tvAssetTabUploads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AssetsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root has no parent to resolve its `layout_` attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here, so `inflate` returns the layout's own root rather than
    // the parent; that root is what `bind` needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.creator_assets_page_fragment, parent, false);
    // A null parent with `attachToParent` set to true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsPageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    // Every failed lookup jumps past the return to the exception below. The return is reached only
    // when all ten views are found.
    missingId: {
      id = R.id.assetPrimaryTabContainer;
      LinearLayout assetPrimaryTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetPrimaryTabContainer == null) {
        break missingId;
      }

      id = R.id.assetTabCreation;
      FrameLayout assetTabCreation = ViewBindings.findChildViewById(rootView, id);
      if (assetTabCreation == null) {
        break missingId;
      }

      id = R.id.assetTabPortrait;
      FrameLayout assetTabPortrait = ViewBindings.findChildViewById(rootView, id);
      if (assetTabPortrait == null) {
        break missingId;
      }

      id = R.id.assetTabUploads;
      FrameLayout assetTabUploads = ViewBindings.findChildViewById(rootView, id);
      if (assetTabUploads == null) {
        break missingId;
      }

      id = R.id.assetTabWrapper;
      FrameLayout assetTabWrapper = ViewBindings.findChildViewById(rootView, id);
      if (assetTabWrapper == null) {
        break missingId;
      }

      id = R.id.assetsViewPager;
      ViewPager2 assetsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (assetsViewPager == null) {
        break missingId;
      }

      id = R.id.slidingAssetIndicator;
      View slidingAssetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slidingAssetIndicator == null) {
        break missingId;
      }

      id = R.id.tvAssetTabCreation;
      TextView tvAssetTabCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTabCreation == null) {
        break missingId;
      }

      id = R.id.tvAssetTabPortrait;
      TextView tvAssetTabPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTabPortrait == null) {
        break missingId;
      }

      id = R.id.tvAssetTabUploads;
      TextView tvAssetTabUploads = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTabUploads == null) {
        break missingId;
      }

      // `rootView` must be a `LinearLayout`; any other view type makes this cast throw
      // `ClassCastException`.
      return new AssetsPageBinding((LinearLayout) rootView, assetPrimaryTabContainer,
          assetTabCreation, assetTabPortrait, assetTabUploads, assetTabWrapper, assetsViewPager,
          slidingAssetIndicator, tvAssetTabCreation, tvAssetTabPortrait, tvAssetTabUploads);
    }
    // `getResourceName` gives the full resource name. For example, a missing `tvAssetTabUploads`
    // gives a message that ends in `id/tvAssetTabUploads`. An id unknown to the resources makes
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
