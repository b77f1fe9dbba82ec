/*
 * Holds compiled view and layout resource identifiers as integer constants; the layout ids key the
 * lookup tables of this package's data-binding mapper.
 */
package com.mm.uniapp.base;

public final class BaseResources {
  public static final class ViewIds {
    public static final int debugTextItemContentTv = 2131362409;

    public static final int debugTextItemTitleTv = 2131362410;

    public static final int rv = 2131363444;
  }

  public static final class layout {
    public static final int mpbase_debug_clickable_text_item = 2131558671;

    public static final int mpbase_layout_debug_dialog = 2131558672;
  }
}
