/*
 * Declares the data-binding holder for a single folder_list_item row, exposing its title TextView.
 * It keeps two bindable variables: mItemState, a FolderListAdapter.FolderListItem, and
 * mItemViewModel, the row's FolderListViewHolder. Their setters are abstract and must be
 * implemented by a subclass. The component-free inflate and bind overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which delegate to
 * ViewDataBinding.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

import app.folder.ui.FolderListAdapter;

public abstract class FolderListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Returned as is by getItemState and null until assigned.
   */
  @Bindable
  public FolderListAdapter.FolderListItem mItemState;

  /**
   * Holds the row's FolderListViewHolder, returned unchanged by getItemViewModel and null until
   * assigned.
   */
  @Bindable
  public FolderListAdapter.FolderListViewHolder mItemViewModel;

  public FolderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setItemState(@Nullable FolderListAdapter.FolderListItem itemState);

  @Nullable
  public FolderListAdapter.FolderListItem getItemState() {
    return mItemState;
  }

  public abstract void setItemViewModel(
      @Nullable FolderListAdapter.FolderListViewHolder itemViewModel);

  @Nullable
  public FolderListAdapter.FolderListViewHolder getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.folder_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the row is inflated detached, so the caller must add it to a parent.
    // LayoutInflater also ignores the root element's layout parameters in this case.
    return ViewDataBinding.inflateInternal(inflater, R.layout.folder_list_item, null, false, component);
  }

  public static FolderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from folder_list_item, because
    // ViewDataBinding.bind selects the implementation by layout id.
    return (FolderListItemBinding)ViewDataBinding.bind(component, view, R.layout.folder_list_item);
  }
}
