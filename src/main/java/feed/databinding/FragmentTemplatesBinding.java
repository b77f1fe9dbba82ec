/*
 * Abstract data-binding base for the fragment_templates screen: sixteen view references plus two
 * bindable variables, a TemplatesViewModel and the TemplatesFragment page. The setters are
 * abstract so the subclass can mark its dirty bits and schedule a rebind, while the getters just
 * return the fields. The static factories resolve the default binding component when none is
 * given. They then go through ViewDataBinding.inflateInternal or bind with the fragment_templates
 * layout id.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesFragment;
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesViewModel;

public abstract class FragmentTemplatesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView feedCoverImage;

  @NonNull
  public final ImageView bannerMaskImage;

  @NonNull
  public final FrameLayout contentLyt;

  @NonNull
  public final RecyclerView recyclerViewRalnoTix;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout rootLyt;

  @NonNull
  public final FrameLayout headerLyt;

  @NonNull
  public final LinearLayout headerTitleLayout;

  @NonNull
  public final TextView countDescText;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Public and writable, but assigning it directly skips the dirty flag and rebind that
   * setViewModel performs in the subclass. The views then keep showing old data until something
   * else triggers a rebind.
   */
  @Bindable
  public TemplatesViewModel mViewModel;

  /**
   * Read only when the back image is clicked, so a new page takes effect on the next click without
   * needing a rebind.
   */
  @Bindable
  public TemplatesFragment mPage;

  /**
   * Arguments are positional, and the subclass passes views from its binding array in exactly this
   * order. Reordering parameters would silently swap views of the same type, such as the four
   * TextViews.
   */
  public FragmentTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView backImage, ImageView feedCoverImage,
      ImageView bannerMaskImage, FrameLayout contentLyt, RecyclerView recyclerViewRalnoTix,
      CollapsingToolbarLayout collapsingToolbar, FrameLayout rootLyt, FrameLayout headerLyt,
      LinearLayout headerTitleLayout, TextView countDescText, ConstraintLayout consTop,
      TextView titleText, TextView nameText, TextView labelText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backImage = backImage;
    this.feedCoverImage = feedCoverImage;
    this.bannerMaskImage = bannerMaskImage;
    this.contentLyt = contentLyt;
    this.recyclerViewRalnoTix = recyclerViewRalnoTix;
    this.collapsingToolbar = collapsingToolbar;
    this.rootLyt = rootLyt;
    this.headerLyt = headerLyt;
    this.headerTitleLayout = headerTitleLayout;
    this.countDescText = countDescText;
    this.consTop = consTop;
    this.titleText = titleText;
    this.nameText = nameText;
    this.labelText = labelText;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the value, sets dirty bit 0x40, notifies listeners of the viewModel
   * property and requests a rebind. Null is allowed and makes every observed value read as null.
   */
  public abstract void setViewModel(@Nullable TemplatesViewModel viewModel);

  @Nullable
  public TemplatesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Follows the same pattern with bit 0x80; a null page makes back clicks do nothing.
   */
  public abstract void setPage(@Nullable TemplatesFragment page);

  @Nullable
  public TemplatesFragment getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object dataBindingComponent) {
    // The layout id is fixed to fragment_templates, and the default component from the shorter
    // overloads ends up here.
    return ViewDataBinding.<FragmentTemplatesBinding>inflateInternal(inflater, R.layout.fragment_templates, root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<FragmentTemplatesBinding>inflateInternal(inflater, R.layout.fragment_templates, null, false, dataBindingComponent);
  }

  public static FragmentTemplatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplatesBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // The cast fails unless the view comes from fragment_templates.
    return (FragmentTemplatesBinding)bind(dataBindingComponent, view, R.layout.fragment_templates);
  }
}
