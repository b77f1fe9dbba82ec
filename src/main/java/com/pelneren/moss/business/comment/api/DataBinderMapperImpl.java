/*
 * Serves as the data binding mapper for this module: it binds no layouts itself and leaves that
 * work to the mappers returned by collectDependencies. Both getDataBinder overloads always return
 * null. Their tag checks throw only when tagRequiredIds holds a positive value for the layout id.
 * getLayoutId resolves a tag through IdLookup, and convertBrIdToString resolves a binding variable
 * id through VariableNames.
 */
package com.pelneren.moss.business.comment.api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // This module declares no binding layouts, so the lookup stays empty.
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> list = new ArrayList<>(4);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
        list.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
        list.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids 0 to 3 resolve to names; any other id yields null from SparseArray.get.
        return VariableNames.idToName.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so with the empty array this test is
        // false.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked; a null or empty array skips the check.
        if (views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag missing from nameToId, like a null tag, resolves to 0.
        int defaultId = 0;
        if (tag == null) {
            return 0;
        }
        Integer layoutId = IdLookup.nameToId.get(tag);
        return layoutId != null ? layoutId.intValue() : defaultId;
    }

    public static class IdLookup {
        public static final HashMap<String, Integer> nameToId = new HashMap<>(0);
    }

    public static class VariableNames {
        public static final SparseArray<String> idToName = new SparseArray<>(4);

        static {
            // Id 0 is the "_all" entry.
            idToName.put(0, "_all");
            idToName.put(1, "model");
            idToName.put(2, "params");
            idToName.put(3, "view");
        }
    }
}
