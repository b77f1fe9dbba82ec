/*
 * Base binding for the load-more footer of a paged list. It holds two dividers, the outer
 * container, the inner load-more row, a progress bar and its text from
 * detail_list_loadmore_layout, plus one ListViewModel variable. The subclass reads the model's
 * load state and next-page LiveData to decide what the footer shows. The static inflate and bind
 * factories all resolve to that layout, with the default binding component unless one is given.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.R;

import app.paging.ListViewModel;

public abstract class LoadMoreBinding extends ViewDataBinding {
  /**
   * Both dividers are found by id only, and the bindings never touch them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout loadMoreContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadMoreText;

  /**
   * Set through setData so the subclass can swap its LiveData observers; a null model leaves the
   * footer with no load state.
   */
  @Bindable
  public ListViewModel mData;

  public LoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, FrameLayout container, LinearLayout loadMoreContainer,
      ProgressBar progressBar, TextView loadMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.container = container;
    this.loadMoreContainer = loadMoreContainer;
    this.progressBar = progressBar;
    this.loadMoreText = loadMoreText;
  }

  public abstract void setData(@Nullable ListViewModel data);

  @Nullable
  public ListViewModel getData() {
    return mData;
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only provides layout parameters.
   */
  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.detail_list_loadmore_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.detail_list_loadmore_layout, null, false, component);
  }

  public static LoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from detail_list_loadmore_layout.
   */
  @Deprecated
  public static LoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadMoreBinding) bind(component, view, R.layout.detail_list_loadmore_layout);
  }
}
