/*
 * Concrete binding for the paged-list footer. Its dirty mask uses 0x1 for a loadState change, 0x2
 * for a hasNextPage change, 0x4 for a new model and 0x8 for a full rebind. On any of these,
 * executeBindings re-registers both LiveData observers. It then turns the current list state and
 * next-page flag into visibility for the load-more row and the progress bar, plus the tip text.
 * The text style is applied only on a full rebind.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.buildinfo.BR;
import com.pelneren.moss.business.detail.impl.R;
import app.list.ListState2;
import app.paging.ListViewModel;
import visibility.VisibilityConverter;
import app.ui.util.TextStyleKt;

public class LoadMoreBindingImpl extends LoadMoreBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two dividers are located by id into slots 4 and 5, and their tags are left alone.
    sViewsWithIds.put(R.id.detail_list_loadmore_layout_divider, 4);
    sViewsWithIds.put(R.id.detail_list_loadmore_layout_divider_2, 5);
  }

  // bit Flags
  public long mDirtyFlags = -1L;

  public LoadMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public LoadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 observes loadState and slot 1 observes hasNextPage.
    super(bindingComponent, root, 2
        , (View) bindings[4]
        , (View) bindings[5]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[2]
        , (ProgressBar) bindings[1]
        , (TextView) bindings[3]
        );
    this.container.setTag(null);
    this.loadMoreContainer.setTag(null);
    this.progressBar.setTag(null);
    this.loadMoreText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 carries the load state and slot 1 the next-page flag, matching the registrations
        // in executeBindings.
        return onChangeData((MutableLiveData<ListState2>) object, fieldId);
      case 1 :
        return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeData(MutableLiveData<ListState2> Data, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIsLoading(MutableLiveData<Boolean> IsLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable ListViewModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setData((ListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final ListViewModel data = mData;
    String stringValue = null;
    boolean showLoadMore = false;
    boolean isTextState;
    boolean hasNextPageValue;
    boolean notTextState;

    if ((dirtyFlags & 0xfL) != 0) {
      LiveData<ListState2> loadState;
      LiveData<Boolean> hasNextPage;
      if (data != null) {
        loadState = data.getLoadState();
        hasNextPage = data.getHasNextPage();
      }
      else {
        hasNextPage = null;
        loadState = null;
      }
      // Registering null when there is no model drops any observer left from a previous model.
      updateLiveDataRegistration(0, loadState);
      updateLiveDataRegistration(1, hasNextPage);

      ListState2 listState2 = null;
      if (loadState != null) {
        listState2 = loadState.getValue();
      }
      Boolean hasNextPageGetValue = hasNextPage != null ? hasNextPage.getValue() : null;
      if (listState2 != null) {
        isTextState = listState2.isTextState();
      }
      else {
        isTextState = false;
      }
      if ((dirtyFlags & 0xfL) != 0) {
        if (isTextState) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
      // A null model, LiveData or value becomes false here, which reads as no next page.
      hasNextPageValue = safeUnbox(hasNextPageGetValue);
      notTextState = !isTextState;
      if ((dirtyFlags & 0xfL) != 0) {
        if (notTextState) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      if (listState2 != null) {
        // The list state picks the tip text from the next-page flag. With no list state the text
        // stays null and the text view is cleared.
        stringValue = listState2.getTipText(hasNextPageValue);
      }
    }
    else {
      hasNextPageValue = false;
      notTextState = false;
      isTextState = false;
    }
    // && binds before ?:, so the progress bar shows only outside a text state when there is a next
    // page. For example, not a text state with hasNextPage true gives showProgress true.
    boolean showProgress = (dirtyFlags & 0xfL) != 0 && notTextState ? hasNextPageValue : false;
    // In a pass with any of 0xf set, bit 0x40 marks a non-text state, so this is true only for a
    // non-text state with no next page.
    boolean showWhenNoNextPage = (dirtyFlags & 0x40L) != 0 ? !hasNextPageValue : false;
    if ((dirtyFlags & 0xfL) != 0) {
      // The load-more row shows in a text state or when there is no next page. For example, not a
      // text state with hasNextPage true hides it while the progress bar shows. A null model gives
      // false for both, so the row shows with null text.
      showLoadMore = isTextState ? true : showWhenNoNextPage;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      this.loadMoreContainer.setVisibility(VisibilityConverter.toVisibility(showLoadMore));
      this.progressBar.setVisibility(VisibilityConverter.toVisibility(showProgress));
      TextViewBindingAdapter.setText(this.loadMoreText, stringValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Only a full rebind styles the text.
      TextStyleKt.applyH7BodyXSmallR(this.loadMoreText, true);
    }
  }
}
