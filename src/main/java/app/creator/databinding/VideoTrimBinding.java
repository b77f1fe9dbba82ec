/*
 * Concrete data binding for the video trim screen, built on AbstractVideoTrimBinding. It finds
 * eleven child views by id plus the root container and passes them to the base constructor in that
 * constructor's parameter order. It stores two variables, a VideoTrimViewModel and a
 * VideoTrimFragment. The layout has no binding expressions, so executeBindings only clears the
 * dirty flags.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.creator.BR;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.video_trim.VideoTrimRangeView;
import com.pelneren.moss.business.creator.impl.video_trim.VideoTrimViewModel;
import com.pelneren.moss.business.creator.impl.video_trim.VideoTrimFragment;

public class VideoTrimBinding extends AbstractVideoTrimBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ids take slots 1 through 11 and the root container takes slot 0, giving the 12 slots
    // passed to mapBindings.
    sViewsWithIds.put(R.id.previewContainer, 1);
    sViewsWithIds.put(R.id.surfaceView, 2);
    sViewsWithIds.put(R.id.coverImage, 3);
    sViewsWithIds.put(R.id.previewTouchLayer, 4);
    sViewsWithIds.put(R.id.ivPlayBtn, 5);
    sViewsWithIds.put(R.id.tvHint, 6);
    sViewsWithIds.put(R.id.positionIndicator, 7);
    sViewsWithIds.put(R.id.tvPosition, 8);
    sViewsWithIds.put(R.id.trimRangeView, 9);
    sViewsWithIds.put(R.id.btnCancel, 10);
    sViewsWithIds.put(R.id.btnDone, 11);
  }

  @NonNull
  public final FrameLayout container;

  public long mDirtyFlags = -1L;

  public VideoTrimBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public VideoTrimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are not in parameter order. For example, bindings[10] and bindings[11] (btnCancel,
    // btnDone) come first, so each index must follow sViewsWithIds and not the argument list.
    super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[11], (ImageView) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[7], (FrameLayout) bindings[1], (View) bindings[4], (SurfaceView) bindings[2], (VideoTrimRangeView) bindings[9], (TextView) bindings[6], (TextView) bindings[8]
        );
    this.container = (FrameLayout) bindings[0];
    // Clears the root's binding tag now that lookup is done.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true, and executeBindings never tests single
        // bits.
        mDirtyFlags = 0x4L;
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
    return false;
  }

  /**
   * Stores the value without setting a dirty bit or requesting a rebind.
   */
  @Override
  public void setTrimViewModel(@Nullable VideoTrimViewModel trimViewModel) {
    this.mTrimViewModel = trimViewModel;
  }

  @Override
  public void setViewModel(@Nullable VideoTrimFragment viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.viewModel is stored through setTrimViewModel and BR.fragment through setViewModel. A
    // value of the wrong type throws ClassCastException, and any other id returns false.
    if (BR.viewModel == variableId) {
      setTrimViewModel((VideoTrimViewModel) variable);
    } else if (BR.fragment == variableId) {
      setViewModel((VideoTrimFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
