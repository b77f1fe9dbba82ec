/*
 * Declares the view handles for a section header row in the create-type list. The header is an
 * included layout exposed as its own SeeAllHeaderBinding, and a TextView shows the section title.
 * The inflate and bind overloads all resolve through creator_select_create_type_section_item and
 * use the default component when none is given. The constructor only stores what the Impl subclass
 * passes in.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import uikit.binding.SeeAllHeaderBinding;

// CHECKSTYLE:OFF
public abstract class CreatorSelectCreateTypeSectionItemBinding extends ViewDataBinding {
  /**
   * Holds a nested binding rather than a View. Its root view and its pending bindings are managed
   * through this binding.
   */
  @NonNull
  public final SeeAllHeaderBinding seeAllHeader;

  @NonNull
  public final TextView sectionTitleText;

  /**
   * The Impl passes 1 for _localFieldCount, reserving slot 0 for observing the nested header
   * binding.
   */
  public CreatorSelectCreateTypeSectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeeAllHeaderBinding seeAllHeader, TextView sectionTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seeAllHeader = seeAllHeader;
    this.sectionTitleText = sectionTitleText;
  }

  @NonNull
  public static CreatorSelectCreateTypeSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which uses no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorSelectCreateTypeSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. root adopts the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorSelectCreateTypeSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding mapped to this layout id under the abstract declared type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_create_type_section_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreatorSelectCreateTypeSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the XML layout params are not applied until the view is attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_create_type_section_item, null, false, component);
  }

  public static CreatorSelectCreateTypeSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorSelectCreateTypeSectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding's static bind for this layout id to this type.
    return (CreatorSelectCreateTypeSectionItemBinding) ViewDataBinding.bind(component, view, R.layout.creator_select_create_type_section_item);
  }
}
// CHECKSTYLE:ON
