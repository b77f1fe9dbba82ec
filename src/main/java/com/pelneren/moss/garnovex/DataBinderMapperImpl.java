/*
 * Tells the data binding runtime how to build bindings for this module's one layout,
 * garnovex_view, which it maps to VideoControlBinding. getDataBinder first turns the layout
 * resource id into a local index through LAYOUT_ID_MAP. It then checks the root view's tag against
 * "layout/garnovex_view_0" before building the binding. getLayoutId goes the other way, from a tag
 * to the resource id, and convertBrIdToString names the bindable property ids.
 */
package com.pelneren.moss.garnovex;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garnovex.databinding.VideoControlBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final int LAYOUT_GARNOVEX_VIEW = 1;
    /**
     * Maps the layout resource id to local index 1, which matches LAYOUT_GARNOVEX_VIEW and the
     * case label in getDataBinder; an unknown id reads as 0.
     */
    public static final SparseIntArray LAYOUT_ID_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        LAYOUT_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.layout.garnovex_view, 1);
    }

    public static class LayoutIdLookup {
        /**
         * Maps a tag string to a layout resource id; the key is the same tag that getDataBinder
         * requires on the root view.
         */
        public static final HashMap<String, Integer> LAYOUT_IDS;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            LAYOUT_IDS = hashMap;
            hashMap.put("layout/garnovex_view_0", Integer.valueOf(R.layout.garnovex_view));
        }
    }

    public static class BrIdLookup {
        /**
         * Index 0 is "_all", and indices 1 to 5 hold the bindable property names in alphabetical
         * order.
         */
        public static final SparseArray<String> BR_ID_NAMES;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(6);
            BR_ID_NAMES = sparseArray;
            sparseArray.put(0, "_all");
            BR_ID_NAMES.put(1, "dialogData");
            BR_ID_NAMES.put(2, "model");
            BR_ID_NAMES.put(3, "params");
            BR_ID_NAMES.put(4, "playerViewConfig");
            BR_ID_NAMES.put(5, "view");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Supplies the mappers of eight other modules, so the runtime can resolve layouts beyond
        // this module's single one.
        ArrayList result = new ArrayList(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
        result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
        result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
        result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
        result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
        result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
        result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        // Ids not in the map read as 0, so this mapper returns null for every layout except
        // garnovex_view.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // A tag from another layout or variant, e.g. "layout/garnovex_view_1", is rejected
                // here rather than used to build a binding over the wrong views.
                if (!"layout/garnovex_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for garnovex_view is invalid. Received: " + tag);
                }
                return new VideoControlBinding(component, view);
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is mapped to several root views, so this overload never returns a
        // binding; it only throws when a known layout's first view has no tag.
        if (views != null && views.length != 0 && LAYOUT_ID_MAP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag gives 0, the same no-match value that LAYOUT_ID_MAP uses.
        if (tag == null || (tmpVal = LayoutIdLookup.LAYOUT_IDS.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 to 5.
        return BrIdLookup.BR_ID_NAMES.get(localId);
    }
}
