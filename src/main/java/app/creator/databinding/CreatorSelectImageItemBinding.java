/*
 * Declares the typed view holder for one cell of the image selection grid: five view references, a
 * bindable MediaGridAdapter.MediaItem, and the static inflate and bind factories for
 * creator_select_image_item_layout. getItemContainer and getExpandBtn return cardView and
 * expandContainer under other names. getItem returns the item last stored in mItem.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.assets.MediaGridAdapter;
import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;

public abstract class CreatorSelectImageItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final FrameLayout expandContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  /** The card (id itemContainer) and the preview button (id expandBtn), as the grid names them. */
  public CardView getItemContainer() {
    return cardView;
  }

  public FrameLayout getExpandBtn() {
    return expandContainer;
  }

  /**
   * It is null until setItem is called, and the concrete binding reads it on each executeBindings.
   */
  @Bindable
  public MediaGridAdapter.MediaItem mItem;

  /**
   * Parameters come in the order image, imageContainer, expandImage, expandContainer, cardView,
   * which differs from the field order, so subclasses must pass views by position in this
   * sequence.
   */
  public CreatorSelectImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, FrameLayout imageContainer, ImageView expandImage,
      FrameLayout expandContainer, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageContainer = imageContainer;
    this.expandImage = expandImage;
    this.expandContainer = expandContainer;
    this.cardView = cardView;
  }

  /**
   * The concrete binding stores the item, marks it dirty and schedules a rebind, so the preview
   * image is loaded again.
   */
  public abstract void setItem(@Nullable MediaGridAdapter.MediaItem item);

  @Nullable
  public MediaGridAdapter.MediaItem getItem() {
    return mItem;
  }

  @NonNull
  public static CreatorSelectImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorSelectImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatorSelectImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id also decides which concrete binding inflateInternal creates.
    return ViewDataBinding.<CreatorSelectImageItemBinding>inflateInternal(inflater, R.layout.creator_select_image_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreatorSelectImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreatorSelectImageItemBinding>inflateInternal(inflater, R.layout.creator_select_image_item_layout, null, false, component);
  }

  public static CreatorSelectImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorSelectImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view came from creator_select_image_item_layout; otherwise the cast can fail.
    return (CreatorSelectImageItemBinding)bind(component, view, R.layout.creator_select_image_item_layout);
  }
}
