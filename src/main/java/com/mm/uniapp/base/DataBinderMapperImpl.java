/*
 * Turns an inflated view into its generated binding for the two debug layouts this package owns.
 * getDataBinder maps the resource id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then requires the root view's tag to equal that layout's tag string before it builds the
 * matching binding class. getLayoutId runs the other way, from tag string back to resource id, and
 * convertBrIdToString names binding variables. Unknown layouts give null or 0.
 */
package com.mm.uniapp.base;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.debug.ui.DebugClickableTextItemBindingImpl;
import app.debug.ui.DebugDialogBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown resource id, and
   * the binder treats only values above 0 as known.
   */
  public static final int LAYOUT_DEBUGCLICKABLETEXTITEM = 1;

  public static final int LAYOUT_MPBASELAYOUTDEBUGDIALOG = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(BaseResources.layout.mpbase_debug_clickable_text_item, LAYOUT_DEBUGCLICKABLETEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BaseResources.layout.mpbase_layout_debug_dialog, LAYOUT_MPBASELAYOUTDEBUGDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource id of mpbase_layout_debug_dialog reads back as 2 and reaches the
    // dialog case; any id not put in the static block reads 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DEBUGCLICKABLETEXTITEM: {
          // The tag must equal the layout's tag string exactly; a wrong tag throws
          // IllegalArgumentException instead of falling through to null.
          if ("layout/mpbase_debug_clickable_text_item_0".equals(tag)) {
            return new DebugClickableTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mpbase_debug_clickable_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MPBASELAYOUTDEBUGDIALOG: {
          if ("layout/mpbase_layout_debug_dialog_0".equals(tag)) {
            return new DebugDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mpbase_layout_debug_dialog is invalid. Received: " + tag);
        }
      }    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and no binding is built for a view array, so even a
    // known layout yields null here.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Keys are the same tag strings getDataBinder compares against, so both directions stay in
    // step.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "view");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/mpbase_debug_clickable_text_item_0", BaseResources.layout.mpbase_debug_clickable_text_item);
      sKeys.put("layout/mpbase_layout_debug_dialog_0", BaseResources.layout.mpbase_layout_debug_dialog);
    }
  }
}
