/*
 * Declares the typed views and the listener slot of the asset edit action layout, plus static
 * helpers that inflate that layout or attach to a view already built from it. Each inflate and
 * bind overload ends in the library's inflateInternal or bind with layout
 * asset_edit_action_fragment. The default binding component is used when the caller passes none,
 * so the returned object is whichever concrete binding the library maps to that layout.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import asset.selection.AssetActionListener;

import com.pelneren.moss.business.feed.impl.R;

public abstract class AssetEditActionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LinearLayout actionList;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Written by the subclass's setListener, which also sets a dirty bit and requests a rebind;
   * assigning the field directly would skip both and leave the views stale.
   */
  @Bindable
  public AssetActionListener mListener;

  public AssetEditActionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout topContainer, FrameLayout bottomContainer, LinearLayout actionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.actionList = actionList;
    this.topContainer = topContainer;
  }

  /**
   * The implementation must mark the binding dirty and request a rebind, because the item icons,
   * labels, visibility and list alpha are all read from this listener.
   */
  public abstract void setListener(@Nullable AssetActionListener listener);

  @Nullable
  public AssetActionListener getListener() {
    return mListener;
  }

  @NonNull
  public static AssetEditActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssetEditActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssetEditActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot pass straight to the inflater, so a non-null root with attachToRoot
    // true also adds the inflated layout to that parent.
    return ViewDataBinding.<AssetEditActionFragmentBinding>inflateInternal(inflater, R.layout.asset_edit_action_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AssetEditActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a view group itself.
    return ViewDataBinding.<AssetEditActionFragmentBinding>inflateInternal(inflater, R.layout.asset_edit_action_fragment, null, false, component);
  }

  public static AssetEditActionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssetEditActionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from asset_edit_action_fragment, since the
    // library picks the concrete binding from that layout id.
    return (AssetEditActionFragmentBinding)bind(component, view, R.layout.asset_edit_action_fragment);
  }
}
