/*
 * Maps each data-binding layout of the detail module to a factory that builds its binding over an
 * inflated root, after checking that root's tag. The static block registers every layout through
 * add, which fills three tables kept in step: the factory by layout id, the name by layout id, and
 * the layout id by the tag string "layout/<name>_0". getDataBinder looks up the factory, returns
 * null for ids it doesn't hold so another mapper can answer, and otherwise requires the root's tag
 * to match the registered name. getLayoutId is the reverse lookup from tag to id, and
 * collectDependencies adds two other modules' mappers to the merged set.
 */
package com.pelneren.moss.business.detail.impl;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import detail.databinding.DetailVideoListFragmentBindingImpl;
import detail.databinding.DetailVideoMoreDialogBindingImpl;
import detail.databinding.ImageDownloadOptionDialogBindingImpl;
import detail.databinding.MoreActionItemBindingImpl;
import detail.databinding.NotSupportItemBindingImpl;
import detail.databinding.DetailVideoItemBinding2;
import detail.databinding.DetailVideoPostFragmentBindingImpl;
import detail.databinding.DetailVideoPostTipsDialogBindingImpl;
import detail.databinding.ImageDetailItemBindingImpl;
import detail.databinding.DetailInfoSectionBindingImpl;
import detail.databinding.GeneratingStatusBinding;
import detail.databinding.DetailCreateStatusBinding;
import detail.databinding.DetailCreateStatusFragmentBinding;
import detail.databinding.DetailCreateStatusBindingImpl2;
import detail.databinding.NotificationTipBindingImpl;
import detail.databinding.TipTypeItemBindingImpl;
import detail.databinding.GenerateResultAppealDialogBinding;
import detail.databinding.DetailFeedbackUploadImageBindingImpl;
import detail.databinding.VideoDetailItemBinding;
import detail.databinding.DetailVideoBottomActionBindingImpl;
import detail.databinding.DetailImagePreviewBindingImpl;
import detail.databinding.DetailVideoFullInfoBinding;
import detail.databinding.FragmentOwnerDetailItemBinding;
import detail.databinding.DetailCreateStatusBindingImpl;
import detail.databinding.ParameterTagBindingImpl;
import detail.databinding.ToolListBinding;
import detail.databinding.ImageTagItemBinding;
import detail.databinding.DetailOwnerPagerBinding;
import detail.databinding.AudioItemBinding;

/**
 * The detail module's binding mapper: which binding class each of its data-binding layouts
 * inflates into. DataBindingUtil reaches it through the app's merged mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each registration passes a binding constructor reference that takes the component and the
     * inflated root.
     */
    interface BindingFactory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * Keyed by the layout resource id. Filled only through add in the static block, so every id
     * found here also has a name in LAYOUT_NAMES and a tag in LAYOUT_IDS.
     */
    private static final SparseArray<BindingFactory> BINDINGS = new SparseArray<>();
    /**
     * The name is used to rebuild the root tag that getDataBinder expects and to word its error
     * message.
     */
    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();
    /**
     * The reverse table, from root tag to layout id, used only by getLayoutId.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    /**
     * Registering the same layout id a second time would replace its factory and name, but the
     * earlier tag string would stay in LAYOUT_IDS and still point at that id.
     */
    private static void add(int layoutId, String name, BindingFactory factory) {
        BINDINGS.put(layoutId, factory);
        LAYOUT_NAMES.put(layoutId, name);
        // For example, the name "detail_info_section" gives the tag
        // "layout/detail_info_section_0".
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    static {
        // Each name string must be the one that appears in the inflated root's tag, or
        // getDataBinder throws for that layout.
        add(R.layout.detail_video_list_fragment, "detail_video_list_fragment", DetailVideoListFragmentBindingImpl::new);
        add(R.layout.detail_item_not_support_fragment, "detail_item_not_support_fragment", NotSupportItemBindingImpl::new);
        add(R.layout.image_download_option_dialog, "image_download_option_dialog", ImageDownloadOptionDialogBindingImpl::new);
        add(R.layout.detail_video_more_dialog, "detail_video_more_dialog", DetailVideoMoreDialogBindingImpl::new);
        add(R.layout.detail_more_action_item, "detail_more_action_item", MoreActionItemBindingImpl::new);
        add(R.layout.detail_video_item_tag_layout, "detail_video_item_tag_layout", DetailVideoItemBinding2::new);
        add(R.layout.detail_video_post_fragment, "detail_video_post_fragment", DetailVideoPostFragmentBindingImpl::new);
        add(R.layout.detail_video_post_tips_dialog, "detail_video_post_tips_dialog", DetailVideoPostTipsDialogBindingImpl::new);
        add(R.layout.detail_image_item_fragment, "detail_image_item_fragment", ImageDetailItemBindingImpl::new);
        add(R.layout.detail_info_section, "detail_info_section", DetailInfoSectionBindingImpl::new);
        add(R.layout.detail_item_create_status_fragment, "detail_item_create_status_fragment", GeneratingStatusBinding::new);
        add(R.layout.detail_image_generating_overlay, "detail_image_generating_overlay", DetailCreateStatusBinding::new);
        add(R.layout.detail_generating_card, "detail_generating_card", DetailCreateStatusFragmentBinding::new);
        add(R.layout.detail_generating_error_card, "detail_generating_error_card", DetailCreateStatusBindingImpl2::new);
        add(R.layout.detail_notification_tip, "detail_notification_tip", NotificationTipBindingImpl::new);
        add(R.layout.detail_tip_type_item, "detail_tip_type_item", TipTypeItemBindingImpl::new);
        add(R.layout.detail_generating_failed_report_dialog, "detail_generating_failed_report_dialog", GenerateResultAppealDialogBinding::new);
        add(R.layout.detail_feedback_upload_image, "detail_feedback_upload_image", DetailFeedbackUploadImageBindingImpl::new);
        add(R.layout.detail_video_item_fragment, "detail_video_item_fragment", VideoDetailItemBinding::new);
        add(R.layout.detail_video_bottom_action_layout, "detail_video_bottom_action_layout", DetailVideoBottomActionBindingImpl::new);
        add(R.layout.detail_image_preview_item, "detail_image_preview_item", DetailImagePreviewBindingImpl::new);
        add(R.layout.detail_video_full_info_dialog, "detail_video_full_info_dialog", DetailVideoFullInfoBinding::new);
        add(R.layout.detail_image_tag_item, "detail_image_tag_item", ImageTagItemBinding::new);
        add(R.layout.detail_audio_item_fragment, "detail_audio_item_fragment", DetailOwnerPagerBinding::new);
        add(R.layout.detail_audio_page_fragment, "detail_audio_page_fragment", AudioItemBinding::new);
        add(R.layout.owner_detail_item_fragment, "owner_detail_item_fragment", FragmentOwnerDetailItemBinding::new);
        add(R.layout.owner_detail_bottom_action_layout, "owner_detail_bottom_action_layout", DetailCreateStatusBindingImpl::new);
        add(R.layout.owner_detail_info_section, "owner_detail_info_section", ParameterTagBindingImpl::new);
        add(R.layout.fragment_owner_tool_list, "fragment_owner_tool_list", ToolListBinding::new);
    }

    /**
     * The merged mapper also asks the mappers listed here, so layouts of those two modules resolve
     * through them; the capacity of 2 matches the two entries.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
        result.add(new com.pelneren.moss.garnovex.DataBinderMapperImpl());
        return result;
    }

    /** Layouts of other modules give null, so the merged mapper asks the next one. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A null factory means the layout belongs to another module, and the null result lets the
        // next mapper try.
        BindingFactory factory = BINDINGS.get(layoutId);
        if (factory == null) {
            return null;
        }
        // A root without a tag can't be matched to a layout, so it fails loudly rather than
        // building the wrong binding.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag is compared as a String, so a tag of any other type never matches. For example,
        // with the id of detail_info_section the tag must be "layout/detail_info_section_0"; the
        // tag "layout/detail_info_section_1" throws.
        if (!("layout/" + LAYOUT_NAMES.get(layoutId) + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    /**
     * Returns null for a null or empty array; otherwise it checks only the first root's tag and
     * passes the call to the single-view path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or one not registered gives 0. For example, "layout/detail_tip_type_item_0"
        // gives R.layout.detail_tip_type_item.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    /**
     * Returns null for every id, since this mapper keeps no table of binding names.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
