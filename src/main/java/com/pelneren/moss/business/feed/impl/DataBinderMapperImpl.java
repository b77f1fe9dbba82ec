/*
 * Finds and builds the binding of each feed layout from two tables that add fills together in the
 * static block: LAYOUT_IDS maps the root tag "layout/<name>_0" to the layout id, and FACTORIES
 * maps that id to a binding constructor. getDataBinder picks the factory by id, checks that the
 * root's tag maps back to the same id, and then builds the binding. getLayoutId is the same tag
 * lookup with 0 when no layout matches; the multi-root lookup and the binding-name lookup both
 * give null.
 */
package com.pelneren.moss.business.feed.impl;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

/**
 * The feed module's mapper: the binding of each of its layouts, found by the layout's root tag
 * ("layout/<name>_0"). A layout of another module gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /** Builds the binding of one layout over its inflated root. */
  interface Factory {
    ViewDataBinding create(DataBindingComponent component, View root);
  }

  /**
   * Root tag to layout id; it serves both getLayoutId and the tag check in getDataBinder.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
  /**
   * Layout id to factory; an id missing here marks a layout of another module.
   */
  private static final HashMap<Integer, Factory> FACTORIES = new HashMap<>();

  /**
   * For example, "feed_video_item" stores the tag "layout/feed_video_item_0" with
   * R.layout.feed_video_item, and stores that id with its factory.
   */
  private static void add(String name, int layoutId, Factory factory) {
    LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    FACTORIES.put(layoutId, factory);
  }

  static {
    // The name string on each line must be the one the inflated root carries in its tag, or
    // getDataBinder throws for that layout.
    add("fragment_all_tools", R.layout.fragment_all_tools, feed.databinding.FragmentAllToolsBindingImpl::new);
    add("fragment_all_tools_category", R.layout.fragment_all_tools_category, feed.databinding.FragmentAllToolsCategoryBindingImpl::new);
    add("feed_internal_flow_fragment", R.layout.feed_internal_flow_fragment, feed.databinding.InternalFlowFragmentBindingImpl::new);
    add("feed_template_group_item", R.layout.feed_template_group_item, feed.databinding.FeedTemplateGroupItemBindingImpl::new);
    add("feed_template_aggregation_card_item", R.layout.feed_template_aggregation_card_item, feed.databinding.AggregationCardItemBindingImpl::new);
    add("feed_topic_block_item", R.layout.feed_topic_block_item, feed.databinding.FeedTopicBlockBindingImpl::new);
    add("fragment_templates", R.layout.fragment_templates, feed.databinding.FragmentTemplatesBindingImpl::new);
    add("feed_topic_sub_block_card_item", R.layout.feed_topic_sub_block_card_item, feed.databinding.FeedTopicSubBlockCardItemBindingImpl::new);
    add("feed_tool_block_item", R.layout.feed_tool_block_item, feed.databinding.FeedToolBlockItemBindingImpl::new);
    add("feed_tool_card_item", R.layout.feed_tool_card_item, feed.databinding.FeedToolCardItemBindingImpl::new);
    add("feed_tool_grid_card_item", R.layout.feed_tool_grid_card_item, feed.databinding.FeedToolGridCardItemBindingImpl::new);
    add("feed_home_banner_item", R.layout.feed_home_banner_item, feed.databinding.FeedHomeBannerItemBindingImpl::new);
    add("feed_home_fragment", R.layout.feed_home_fragment, feed.databinding.FeedHomeFragmentBindingImpl::new);
    add("folder_list_dialog", R.layout.folder_list_dialog, feed.databinding.FolderListDialogBindingImpl::new);
    add("folder_list_fragment", R.layout.folder_list_fragment, feed.databinding.FolderListFragmentBindingImpl::new);
    add("folder_list_item", R.layout.folder_list_item, feed.databinding.FolderListItemBindingImpl::new);
    add("folder_edit_dialog", R.layout.folder_edit_dialog, feed.databinding.NameEditBindingImpl::new);
    add("feed_video_item", R.layout.feed_video_item, feed.databinding.FeedVideoItemBindingImpl::new);
    add("feed_agent_video_item", R.layout.feed_agent_video_item, feed.databinding.FeedAgentVideoItemBindingImpl::new);
    add("asset_progress_float_view", R.layout.asset_progress_float_view, feed.databinding.AssetProgressFloatViewBindingImpl::new);
    add("asset_progress_float_item", R.layout.asset_progress_float_item, feed.databinding.AssetProgressFloatItemBindingImpl::new);
    add("asset_container_fragment", R.layout.asset_container_fragment, feed.databinding.AssetContainerFragmentBindingImpl::new);
    add("feed_asset_fragment", R.layout.feed_asset_fragment, feed.databinding.FeedAssetFragmentBindingImpl::new);
    add("feed_asset_dialog", R.layout.feed_asset_dialog, feed.databinding.FeedAssetDialogBindingImpl::new);
    add("feed_custom_tab", R.layout.feed_custom_tab, feed.databinding.CustomTabBindingImpl::new);
    add("fragment_templates_category", R.layout.fragment_templates_category, feed.databinding.TemplatesCategoryBinding::new);
    add("feed_unsupported_client_version_card", R.layout.feed_unsupported_client_version_card, feed.databinding.UnsupportedClientVersionCardBindingImpl::new);
    add("feed_asset_section", R.layout.feed_asset_section, feed.databinding.FeedAssetSectionBindingImpl::new);
    add("feed_asset_upgrade_tip_type_item", R.layout.feed_asset_upgrade_tip_type_item, feed.databinding.FeedAssetUpgradeTipItemBinding::new);
    add("asset_edit_action_fragment", R.layout.asset_edit_action_fragment, feed.databinding.AssetEditActionFragmentBindingImpl::new);
    add("asset_edit_action_item", R.layout.asset_edit_action_item, feed.databinding.AssetEditActionItemBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this module didn't register gives null, so the merged mapper can ask another mapper.
    Factory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    // A root without a tag can't be matched to a layout, so the call fails.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag is checked by looking it up and comparing the id found with the one asked for. A tag
    // missing from the map gives null, which never equals, so it also throws. For example, a
    // feed_video_item id whose root has the tag "layout/feed_agent_video_item_0" finds a different
    // id and throws.
    if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    // Runs only after both checks have passed.
    return factory.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: this mapper builds no binding for a layout that has several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or one not registered gives 0.
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int id) {
    // This mapper has no names for binding ids, so every id gives null.
    return null;
  }
}
