/*
 * Concrete binding for the audio preview item. It finds the background and play button by id and
 * the root from its binding tag, and accepts a media item through setVariable. No view property
 * depends on the item, so setMedia just stores it and executeBindings only clears the dirty flags.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.creator.BR;

import com.pelneren.moss.business.creator.impl.R;
import creator.preview.MediaPreviewItem;

public class MediaPreviewAudioItemBindingImpl extends MediaPreviewAudioItemBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.audioBg, 1);
    // These views take slots 1 and 2 and the root takes slot 0, so mapBindings is sized 3.
    sViewsWithIds.put(R.id.playBtn, 2);
  }

  @NonNull
  public final ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public MediaPreviewAudioItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public MediaPreviewAudioItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]
        );
    // The root is kept in this class, because the base class exposes only the two image views.
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // executeBindings reads no bit back, so any nonzero value only makes hasPendingBindings
        // true.
        mDirtyFlags = 0x2L;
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
   * Only stores the item. It sets no flag and requests no rebind.
   */
  @Override
  public void setMedia(@Nullable MediaPreviewItem media) {
    this.media = media;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for any other id, telling the caller this binding does not own that variable.
    // A media value of the wrong type fails the cast.
    if (BR.media == variableId) {
      setMedia((MediaPreviewItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the whole pass. hasPendingBindings then returns false until the
      // next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
