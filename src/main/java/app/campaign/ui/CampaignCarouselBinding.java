/*
 * Connects a campaign image-carousel layout to typed fields for its page indicator and its view
 * pager. bind looks up both child views by id under a given root and fails with the missing
 * resource name if either is absent. inflate adds the layout's views directly to the supplied
 * parent and then binds against that parent, so the parent itself becomes the root view.
 */
package app.campaign.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.campaign.impl.core.R;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;
import com.pelneren.moss.common.uikit.widget.PageIndicator;

public final class CampaignCarouselBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PageIndicator indicator;

  @NonNull
  public final SafeViewPager2 pager;

  public CampaignCarouselBinding(@NonNull View rootView, @NonNull PageIndicator indicator,
      @NonNull SafeViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignCarouselBinding bind(@NonNull View rootView) {
    // The labeled block lets either failed lookup jump to one error path while id still holds the
    // id that was not found. The indicator is checked first, so when both views are absent the
    // indicator's id is reported.
    int id;
    missingId: {
      id = R.id.campaignCarouselIndicator;
      PageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.campaignCarouselViewPager;
      SafeViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new CampaignCarouselBinding(rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CampaignCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the inflated views to parent, which is why
    // the binding is built from parent rather than from the returned view.
    inflater.inflate(R.layout.campaign_view_image_carousel, parent);
    return bind(parent);
  }
}
