/*
 * Declares the binding for the owner tool list layout. It exposes a recycler view, a frame
 * container and a tool icon, and has no bindable variables. Callers obtain it by inflating
 * fragment_owner_tool_list or by binding a view already inflated from it, and then reach the three
 * views through its final fields.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.detail.impl.ResourceIds;

public abstract class FragmentOwnerToolListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView toolIcon;

  /**
   * The three views are assigned once and never change. A subclass must pass them in this order:
   * recycler view, container, then tool icon.
   */
  public FragmentOwnerToolListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FrameLayout container, ImageView toolIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
    this.toolIcon = toolIcon;
  }

  @NonNull
  public static FragmentOwnerToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOwnerToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not applied until a caller adds
    // the root to a container.
    return ViewDataBinding.<FragmentOwnerToolListBinding>inflateInternal(inflater, ResourceIds.layout.fragment_owner_tool_list, null, false, component);
  }

  @NonNull
  public static FragmentOwnerToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supply the parent when it is known, so the root's layout parameters resolve against it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOwnerToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentOwnerToolListBinding>inflateInternal(inflater, ResourceIds.layout.fragment_owner_tool_list, parent, attachToParent, component);
  }

  public static FragmentOwnerToolListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOwnerToolListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of inflating a new one. The layout id selects this binding
    // type, so the view must come from fragment_owner_tool_list.
    return (FragmentOwnerToolListBinding)bind(component, view, ResourceIds.layout.fragment_owner_tool_list);
  }
}
