/*
 * Concrete binding for the voice trim screen. It resolves ten child views by id plus the root
 * container, forwards them to the base constructor, and routes the viewModel and fragment layout
 * variables to setRangeListener and setTrimListener. There are no binding expressions, so the
 * setters only store their values and executeBindings just resets the dirty flags.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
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
import com.pelneren.moss.business.creator.impl.voice_trim.VoiceTrimFragment;
import com.pelneren.moss.business.creator.impl.voice_trim.VoiceTrimRangeView;
import com.pelneren.moss.business.creator.impl.voice_trim.VoiceTrimViewModel;

public class VoiceTrimFragmentBindingImpl extends VoiceTrimFragmentBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ids take slots 1 to 10 and the root takes slot 0, so mapBindings is given 11 slots.
    sViewsWithIds.put(R.id.previewArea, 1);
    sViewsWithIds.put(R.id.ivBackground, 2);
    sViewsWithIds.put(R.id.ivAudioIcon, 3);
    sViewsWithIds.put(R.id.ivPlayBtn, 4);
    sViewsWithIds.put(R.id.tvHint, 5);
    sViewsWithIds.put(R.id.positionIndicator, 6);
    sViewsWithIds.put(R.id.tvPosition, 7);
    sViewsWithIds.put(R.id.trimRangeView, 8);
    sViewsWithIds.put(R.id.btnCancel, 9);
    sViewsWithIds.put(R.id.btnDone, 10);
  }

  @NonNull
  public final FrameLayout container;

  public long mDirtyFlags = -1L;

  public VoiceTrimFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public VoiceTrimFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The indices follow sViewsWithIds, not the parameter order. For example, ivAudioIcon is slot
    // 3 yet comes before ivBackground at slot 2, so reordering either side requires updating the
    // other.
    super(bindingComponent, root, 0, (TextView) bindings[9], (TextView) bindings[10], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[6], (FrameLayout) bindings[1], (VoiceTrimRangeView) bindings[8], (TextView) bindings[5], (TextView) bindings[7]
        );
    this.container = (FrameLayout) bindings[0];
    // Clears the root's binding tag after lookup.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true, and executeBindings tests no bits.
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

  @Override
  public void setRangeListener(@Nullable VoiceTrimViewModel rangeListener) {
    // Stores the value only. No flag is set and no rebind is requested, and executeBindings reads
    // neither variable.
    this.rangeListener = rangeListener;
  }

  @Override
  public void setTrimListener(@Nullable VoiceTrimFragment trimListener) {
    this.trimListener = trimListener;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true only for these two ids. For any other id it stores nothing and returns false,
    // and a value of the wrong type fails the cast.
    if (BR.viewModel == variableId) {
      setRangeListener((VoiceTrimViewModel) variable);
    } else if (BR.fragment == variableId) {
      setTrimListener((VoiceTrimFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
