/*
 * Resolves the fourteen data-bound layouts of this module to generated binding classes in three
 * steps. getLayoutId turns a tag string into a resource id. INTERNAL_LAYOUT_ID_LOOKUP turns that
 * resource id into a number from 1 to 14. getDataBinder checks the root view's tag against that
 * number before it constructs a binding. No binding over several root views is ever produced here.
 * Variable ids map back to five names, and collectDependencies hands back one new mapper for each
 * of seven other modules.
 */
package com.pelneren.moss.common.util;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.BottomInfoDialogBindingImpl;
import app.databinding.CommonConfirmDialogBinding;
import app.databinding.CommonEmptyBindingImpl;
import app.databinding.CommonErrorDialogBindingImpl;
import app.databinding.CommonErrorViewBindingImpl;
import app.databinding.CommonGuidePopupBindingImpl;
import app.databinding.CommonListLoadmoreItemLayoutBindingImpl;
import app.databinding.CommonLoadingViewBindingImpl;
import app.databinding.CommonDialogTitleBindingImpl;
import app.databinding.CommonMultiSelectionsPanelBindingImpl;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.DoubleButtonDialogBindingImpl;
import app.databinding.EmptyItemBindingImpl;
import app.databinding.ImagePreviewForegroundBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers used as switch keys. Each must be positive and unique, because 0 is what
     * the lookup returns for an unknown resource id and a duplicate would send two layouts to one
     * case. The bottom info dialog is declared second but numbered 14.
     */
    public static final int LAYOUT_ACTIVE_DIALOG = 1;
    public static final int LAYOUT_BOTTOM_INFO_DIALOG = 14;
    public static final int LAYOUT_COMMON_CONFIRM_DIALOG = 2;
    public static final int LAYOUT_COMMON_DOUBLE_BUTTON_DIALOG = 3;
    public static final int LAYOUT_COMMON_EMPTY_ITEM = 4;
    public static final int LAYOUT_COMMON_EMPTY_VIEW = 5;
    public static final int LAYOUT_COMMON_ERROR_DIALOG = 6;
    public static final int LAYOUT_COMMON_ERROR_VIEW = 7;
    public static final int LAYOUT_COMMON_GUIDE_POPUP = 8;
    public static final int LAYOUT_COMMON_IMAGE_PREVIEW_FOREGROUND = 9;
    public static final int LAYOUT_COMMON_LIST_LOADMORE_ITEM_LAYOUT = 10;
    public static final int LAYOUT_COMMON_LOADING_VIEW = 11;
    public static final int LAYOUT_COMMON_MULTI_SELECTIONS_ITEM_VIEWHOLDER = 12;
    public static final int LAYOUT_COMMON_MULTI_SELECTIONS_PANEL_FRAGMENT = 13;
    /**
     * The capacity of 14 matches the fourteen entries put by the static block at the end of the
     * class. That block reads this field by its qualified name, so it must stay below this
     * declaration; placed above, it would run while the field is still null.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh list and fresh mapper instances on each call; the capacity of 7 equals the
        // number of adds.
        List<DataBinderMapper> list = new ArrayList<DataBinderMapper>(7);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.garsaren.blackbox.DataBinderMapperImpl());
        list.add(new com.garsaren.mmnet.DataBinderMapperImpl());
        list.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
        list.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
        list.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
        list.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());

        return list;
    }

    @Override
    public String convertBrIdToString(int localizedLayoutId) {
        // Ids 0 to 4 give the names in BindingStringLookup; anything else yields null.
        return DataBinderMapperImpl.BindingStringLookup.VARIABLE_NAMES.get(localizedLayoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id from another module is absent from the table, which SparseIntArray reports as 0,
        // so the method answers null instead of throwing.
        int layoutID = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (layoutID <= 0) {
            return null;
        }

        // A known layout whose root view carries no tag cannot be matched to a binding, so this
        // fails with an unchecked exception.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        // Each case accepts only the one tag registered for its layout in LAYOUT_TAGS_TO_IDS. Any
        // other tag throws IllegalArgumentException naming the layout and the received tag.
        // Example: a view tagged "layout/common_error_view_0" with R.layout.common_error_view
        // looks up 7 and gets a CommonErrorViewBindingImpl.
        switch (layoutID) {
            case 1:
                if ("layout/common_active_dialog_0".equals(tag)) {
                    return new CommonConfirmDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_active_dialog is invalid. Received: " + tag);
            case 2:
                if ("layout/common_confirm_dialog_0".equals(tag)) {
                    return new ConfirmDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_confirm_dialog is invalid. Received: " + tag);
            case 3:
                if ("layout/common_double_button_dialog_0".equals(tag)) {
                    return new DoubleButtonDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_double_button_dialog is invalid. Received: " + tag);
            case 4:
                if ("layout/common_empty_item_0".equals(tag)) {
                    return new EmptyItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_empty_item is invalid. Received: " + tag);
            case 5:
                if ("layout/common_empty_view_0".equals(tag)) {
                    return new CommonEmptyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_empty_view is invalid. Received: " + tag);
            case 6:
                if ("layout/common_error_dialog_0".equals(tag)) {
                    return new CommonErrorDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_error_dialog is invalid. Received: " + tag);
            case 7:
                if ("layout/common_error_view_0".equals(tag)) {
                    return new CommonErrorViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_error_view is invalid. Received: " + tag);
            case 8:
                if ("layout/common_guide_popup_0".equals(tag)) {
                    return new CommonGuidePopupBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_guide_popup is invalid. Received: " + tag);
            case 9:
                if ("layout/common_image_preview_foreground_0".equals(tag)) {
                    return new ImagePreviewForegroundBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_image_preview_foreground is invalid. Received: " + tag);
            case 10:
                if ("layout/common_list_loadmore_item_layout_0".equals(tag)) {
                    return new CommonListLoadmoreItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_list_loadmore_item_layout is invalid. Received: " + tag);
            case 11:
                if ("layout/common_loading_view_0".equals(tag)) {
                    return new CommonLoadingViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_loading_view is invalid. Received: " + tag);
            case 12:
                if ("layout/common_multi_selections_item_viewholder_0".equals(tag)) {
                    return new CommonDialogTitleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_multi_selections_item_viewholder is invalid. Received: " + tag);
            case 13:
                if ("layout/common_multi_selections_panel_fragment_0".equals(tag)) {
                    return new CommonMultiSelectionsPanelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_multi_selections_panel_fragment is invalid. Received: " + tag);
            case 14:
                if ("layout/uikit_bottom_info_dialog_0".equals(tag)) {
                    return new BottomInfoDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uikit_bottom_info_dialog is invalid. Received: " + tag);
            // Not reached for entries of the table, since every value placed there has a case
            // above.
            default:
                break;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view_array, int layoutId) {
        View view;

        // A null or empty array has no root view to inspect, so nothing is bound.
        if (view_array == null || view_array.length == 0) {
            return null;
        }

        // Unknown layouts return null before the first view is touched, so the tag check below
        // applies only to this module's layouts.
        int layoutID = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (layoutID <= 0) {
            return null;
        }

        // Only the first view's tag is checked; for a known layout an untagged first view throws
        // before the method reaches its return.
        view = view_array[0];
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        // No layout of this module is bound from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null maps to 0, the same value used for a tag missing from the table.
        if (tag == null) {
            return 0;
        }

        // Example: "layout/common_loading_view_0" gives R.layout.common_loading_view, while
        // "layout/common_loading_view_1" is not in the map and yields 0.
        Integer tempHashObj = InnerLayoutIdLookup.LAYOUT_TAGS_TO_IDS.get(tag);
        Integer intObj = tempHashObj;
        if (intObj == null) {
            intObj = 0;
        }

        return intObj;
    }

    public static class BindingStringLookup {

        /**
         * Holds the variable names for ids 0 to 4. The table is loaded on first access to this
         * nested class, so nothing is built until convertBrIdToString runs.
         */
        public static final SparseArray<String> VARIABLE_NAMES = new SparseArray<>(5);

        static {
            VARIABLE_NAMES.put(0, "_all");
            VARIABLE_NAMES.put(1, "dialogData");
            VARIABLE_NAMES.put(2, "model");
            VARIABLE_NAMES.put(3, "params");
            VARIABLE_NAMES.put(4, "view");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Maps a tag string to a resource id. Each key is the layout name wrapped in "layout/" and
         * "_0". The keys must match the literals checked in getDataBinder exactly, since a tag
         * accepted here but not there would throw at binding time. The map is loaded on first
         * access to this nested class.
         */
        public static final HashMap<String, Integer> LAYOUT_TAGS_TO_IDS = new HashMap<>(14);
        static {
            LAYOUT_TAGS_TO_IDS.put("layout/common_active_dialog_0", R.layout.common_active_dialog);
            LAYOUT_TAGS_TO_IDS.put("layout/common_confirm_dialog_0", R.layout.common_confirm_dialog);
            LAYOUT_TAGS_TO_IDS.put("layout/common_double_button_dialog_0", R.layout.common_double_button_dialog);
            LAYOUT_TAGS_TO_IDS.put("layout/common_empty_item_0", R.layout.common_empty_item);
            LAYOUT_TAGS_TO_IDS.put("layout/common_empty_view_0", R.layout.common_empty_view);
            LAYOUT_TAGS_TO_IDS.put("layout/common_error_dialog_0", R.layout.common_error_dialog);
            LAYOUT_TAGS_TO_IDS.put("layout/common_error_view_0", R.layout.common_error_view);
            LAYOUT_TAGS_TO_IDS.put("layout/common_guide_popup_0", R.layout.common_guide_popup);
            LAYOUT_TAGS_TO_IDS.put("layout/common_image_preview_foreground_0", R.layout.common_image_preview_foreground);
            LAYOUT_TAGS_TO_IDS.put("layout/common_list_loadmore_item_layout_0", R.layout.common_list_loadmore_item_layout);
            LAYOUT_TAGS_TO_IDS.put("layout/common_loading_view_0", R.layout.common_loading_view);
            LAYOUT_TAGS_TO_IDS.put("layout/common_multi_selections_item_viewholder_0", R.layout.common_multi_selections_item_viewholder);
            LAYOUT_TAGS_TO_IDS.put("layout/common_multi_selections_panel_fragment_0", R.layout.common_multi_selections_panel_fragment);
            LAYOUT_TAGS_TO_IDS.put("layout/uikit_bottom_info_dialog_0", R.layout.uikit_bottom_info_dialog);
        }
    }

    static {
        // Fills the resource id table. Each layout's number here must equal the case that
        // constructs its binding; otherwise getDataBinder builds the wrong class or throws on a
        // valid tag.
        SparseIntArray SparseIntArrayObj = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP;
        SparseIntArrayObj.put(R.layout.common_active_dialog, LAYOUT_ACTIVE_DIALOG);
        SparseIntArrayObj.put(
            R.layout.common_confirm_dialog, 
            DataBinderMapperImpl.LAYOUT_COMMON_CONFIRM_DIALOG
        );

        SparseIntArrayObj.put(
            R.layout.common_double_button_dialog, 
            DataBinderMapperImpl.LAYOUT_COMMON_DOUBLE_BUTTON_DIALOG
        );

        SparseIntArrayObj.put(
            R.layout.common_empty_item, 
            DataBinderMapperImpl.LAYOUT_COMMON_EMPTY_ITEM
        );

        SparseIntArrayObj.put(
            R.layout.common_empty_view, 
            DataBinderMapperImpl.LAYOUT_COMMON_EMPTY_VIEW
        );
        
        SparseIntArrayObj.put(
            R.layout.common_error_dialog, 
            DataBinderMapperImpl.LAYOUT_COMMON_ERROR_DIALOG
        );

        SparseIntArrayObj.put(R.layout.common_error_view, DataBinderMapperImpl.LAYOUT_COMMON_ERROR_VIEW);
        SparseIntArrayObj.put(R.layout.common_guide_popup, DataBinderMapperImpl.LAYOUT_COMMON_GUIDE_POPUP);
        SparseIntArrayObj.put(
            R.layout.common_image_preview_foreground, 
            DataBinderMapperImpl.LAYOUT_COMMON_IMAGE_PREVIEW_FOREGROUND
        );
        
        SparseIntArrayObj.put(
            R.layout.common_list_loadmore_item_layout, 
            DataBinderMapperImpl.LAYOUT_COMMON_LIST_LOADMORE_ITEM_LAYOUT
        );
        
        SparseIntArrayObj.put(R.layout.common_loading_view, DataBinderMapperImpl.LAYOUT_COMMON_LOADING_VIEW);
        SparseIntArrayObj.put(
            R.layout.common_multi_selections_item_viewholder, 
            DataBinderMapperImpl.LAYOUT_COMMON_MULTI_SELECTIONS_ITEM_VIEWHOLDER
        );

        SparseIntArrayObj.put(
            R.layout.common_multi_selections_panel_fragment, 
            DataBinderMapperImpl.LAYOUT_COMMON_MULTI_SELECTIONS_PANEL_FRAGMENT
        );
        
        SparseIntArrayObj.put(
            R.layout.uikit_bottom_info_dialog, 
            DataBinderMapperImpl.LAYOUT_BOTTOM_INFO_DIALOG
        );
    }
}
