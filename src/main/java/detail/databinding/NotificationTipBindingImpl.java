/*
 * Concrete binding for the notification tip, keeping pending work as a bit mask: 0x1 when the
 * observed showEditButton LiveData changes, 0x2 for a new status model, 0x4 for a new fragment and
 * 0x8 for a full rebind. executeBindings re-reads the LiveData whenever 0x1, 0x2 or 0x8 is set,
 * re-registers its observer, and hides the whole root layout unless the value is true. Listeners
 * and the text style are set only on a full rebind. Clicks come back through onClick, keyed by
 * callback index, and act on the fragment held at that moment.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.buildinfo.BR;
import callback.ClickCallback;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import app.ui.util.TextStyleKt;

public class NotificationTipBindingImpl extends NotificationTipBinding implements ClickCallback.ClickHandler {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The bell view is located by its id and lands in slot 4 of the bindings array. It is the only
    // view whose tag is not cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bell, 4);
  }

  /**
   * Index 1: set on the close icon and routed to showContinueEditing.
   */
  @Nullable
  public final View.OnClickListener mOnCloseClick;

  /**
   * Index 2: set on the action button and routed to openFeedback.
   */
  @Nullable
  public final View.OnClickListener mOnActionClick;

  // bit Flags
  public long mDirtyFlags = -1L;

  public NotificationTipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public NotificationTipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, slot 0, is reserved for observing the showEditButton LiveData.
    super(bindingComponent, root, 1
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (CommonButton) bindings[3]
        );
    this.closeIcon.setTag(null);
    this.rootLayout.setTag(null);
    this.tipText.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    mOnActionClick = new ClickCallback(this, 2);
    mOnCloseClick = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 alone gives a full pass, because every block in executeBindings tests a mask that
      // includes it.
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
        // Slot 0 is the showEditButton LiveData registered in executeBindings; any other slot is
        // ignored.
        return onChangeStatusData((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeStatusData(MutableLiveData<Boolean> StatusData, int fieldId) {
    // Only whole-value changes mark bit 0x1, and returning true tells the binding a rebind is
    // needed.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setStatusData(@Nullable DetailCreateStatusFragment.CreateStatusViewModel StatusData) {
    this.mStatusData = StatusData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable DetailCreateStatusFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // executeBindings never reads bit 0x4. The fragment is only looked up when a click arrives,
      // so this flag just schedules a pass that changes no view.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setStatusData((DetailCreateStatusFragment.CreateStatusViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setFragment((DetailCreateStatusFragment) variable);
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
    Boolean statusDataGetValue = null;
    int rootLayoutVisibility = 0;
    DetailCreateStatusFragment.CreateStatusViewModel statusData = mStatusData;
    LiveData<Boolean> showEditButton1 = null;

    if ((dirtyFlags & 0xbL) != 0) {
        if (statusData != null) {
            // read StatusData.showEditButton
            showEditButton1 = statusData.getShowEditButton();
        }
        // Runs even when the model is null, so that passing null drops the observer on any
        // previously watched LiveData.
        updateLiveDataRegistration(0, showEditButton1);

        if (showEditButton1 != null) {
            // read StatusData.showEditButton.getValue()
            statusDataGetValue = showEditButton1.getValue();
        }
        // A missing model or a null value unboxes to false, so the tip stays hidden until the
        // LiveData holds true.
        boolean showEditButtonValue = safeUnbox(statusDataGetValue);
        if ((dirtyFlags & 0xbL) != 0) {
          if (showEditButtonValue) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
        // rootLayoutVisibility stays 0, which is View.VISIBLE, only when the value is true; false
        // or null gives View.GONE.
        if (!showEditButtonValue) {
          rootLayoutVisibility = View.GONE;
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.actionButton.setOnClickListener(mOnActionClick);
      this.closeIcon.setOnClickListener(mOnCloseClick);
      TextStyleKt.applyH5R(this.tipText, true);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.rootLayout.setVisibility(rootLayoutVisibility);
    }
    }
    // Listener Stub Implementations
    // callback impl
    @Override
    public final void onClick(int index, View callbackArg_0) {
        switch(index) {
            case 1:{
                // Close icon: with no fragment set, the click does nothing.
                DetailCreateStatusFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.showContinueEditing();
                }
                break;
            }
            case 2:{
                // Action button: the same null check, then openFeedback.
                DetailCreateStatusFragment fragment1 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull1 = false;
                fragmentJavaLangObjectNull1 = (fragment1) != (null);
                if (fragmentJavaLangObjectNull1) {
                    fragment1.openFeedback();
                }
                break;
            }
        }
    }
}
