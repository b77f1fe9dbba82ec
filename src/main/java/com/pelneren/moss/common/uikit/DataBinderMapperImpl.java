/*
 * Maps this module's four data-bound layouts to their generated binding classes. getLayoutId turns
 * a layout tag string into a resource id. INTERNAL_LAYOUT_ID_LOOKUP turns that resource id into a
 * small internal number. getDataBinder checks the view's tag and then uses that number to pick the
 * binding class. Binding variable ids are turned back into names through a separate table, and
 * collectDependencies hands back the mappers of two further modules.
 */
package com.pelneren.moss.common.uikit;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import uikit.binding.ButtonPrimaryBindingImpl;
import uikit.binding.LayoutTabBindingImpl;
import uikit.binding.RalnoTixItemBindingImpl;
import uikit.binding.SeeAllHeaderBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final int LAYOUT_BUTTONPRIMARY = 2;
    public static final int LAYOUT_LAYOUTTAB = 1;
    public static final int LAYOUT_PILLTABITEM = 3;
    public static final int LAYOUT_SEEALLHEADER = 4;
    /**
     * Maps a resource id to an internal number. The static block at the end of the class fills it,
     * and that block must stay below this declaration because static initializers run in text
     * order.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Built anew on each call; the capacity of 2 matches the two mappers added.
        List<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());

        return list;
    }

    @Override
    public String convertBrIdToString(int localizedLayoutId) {
        // Id 0 gives "_all" and 1 gives "view"; any other id yields null from the SparseArray.
        return DataBinderMapperImpl.BindingStringLookup.VARIABLE_NAMES.get(localizedLayoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a layout not listed in this class
        // ends here with null instead of an exception.
        int layoutID = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (layoutID <= 0) {
            return null;
        }

        // Reached only for known layouts, where an untagged root view is an error rather than a
        // miss.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        // Example: getLayoutId("layout/uikit_pill_tab_item_0") gives R.layout.uikit_pill_tab_item,
        // which maps to 3, so a view tagged that way gets a RalnoTixItemBindingImpl; the same id
        // with any other tag throws.
        switch (layoutID) {
            case 1:
                if ("layout/layout_tab_0".equals(tag)) {
                    return new LayoutTabBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_tab is invalid. Received: " + tag);
            case 2:
                if ("layout/uikit_button_primary_0".equals(tag)) {
                    // The button binding takes a view array, so the single view is wrapped.
                    return new ButtonPrimaryBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for uikit_button_primary is invalid. Received: " + tag);
            case 3:
                if ("layout/uikit_pill_tab_item_0".equals(tag)) {
                    return new RalnoTixItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uikit_pill_tab_item is invalid. Received: " + tag);
            case 4:
                if ("layout/uikit_see_all_header_0".equals(tag)) {
                    return new SeeAllHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uikit_see_all_header is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view_array, int layoutId) {
        View view;

        if (view_array == null || view_array.length == 0) {
            return null;
        }

        int layoutID = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (layoutID <= 0) {
            return null;
        }

        view = view_array[0];
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        // Only the button layout can be bound from several root views; the first view's tag
        // decides, and other known layouts return null.
        switch (layoutID) {
            case 2:
                if ("layout/uikit_button_primary_0".equals(tag)) {
                    return new ButtonPrimaryBindingImpl(bindingComponent, view_array);
                }
                throw new IllegalArgumentException("The tag for uikit_button_primary is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for an unknown tag, both for null and for strings missing from the table.
        if (tag == null) {
            return 0;
        }

        Integer tempHashObj = InnerLayoutIdLookup.LAYOUT_TAGS_TO_IDS.get(tag);
        Integer intObj = tempHashObj;
        if (intObj == null) {
            intObj = 0;
        }

        return intObj;
    }

    public static class BindingStringLookup {

        public static final SparseArray<String> VARIABLE_NAMES = new SparseArray<>(2);

        static {
            VARIABLE_NAMES.put(0, "_all");
            VARIABLE_NAMES.put(1, "view");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Loaded on first use of this nested class; each tag is the layout name with a "layout/"
         * prefix and a "_0" suffix.
         */
        public static final HashMap<String, Integer> LAYOUT_TAGS_TO_IDS = new HashMap<>(4);
        static {
            LAYOUT_TAGS_TO_IDS.put("layout/layout_tab_0", R.layout.layout_tab);
            LAYOUT_TAGS_TO_IDS.put("layout/uikit_button_primary_0", R.layout.uikit_button_primary);
            LAYOUT_TAGS_TO_IDS.put("layout/uikit_pill_tab_item_0", R.layout.uikit_pill_tab_item);
            LAYOUT_TAGS_TO_IDS.put("layout/uikit_see_all_header_0", R.layout.uikit_see_all_header);
        }
    }

    static {
        SparseIntArray SparseIntArrayObj = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP;
        SparseIntArrayObj.put(R.layout.layout_tab, LAYOUT_LAYOUTTAB);
        SparseIntArrayObj.put(
            R.layout.uikit_button_primary, 
            DataBinderMapperImpl.LAYOUT_BUTTONPRIMARY
        );

        SparseIntArrayObj.put(R.layout.uikit_pill_tab_item, LAYOUT_PILLTABITEM);
        SparseIntArrayObj.put(R.layout.uikit_see_all_header, LAYOUT_SEEALLHEADER);
    }
}
