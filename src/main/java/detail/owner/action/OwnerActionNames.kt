/*
 * Gives the owner page's action delegates a stable set of names over the display and list states,
 * feed beans, the creator panel and shared UI helpers. Nearly every member forwards to one
 * existing property or function with no logic of its own. The exceptions map the tool config into
 * a ToolButtonInfo, combine two checks in isFeedEligible, and build the create parameters that the
 * creator panel opens with. Property-style getters run their target on every read rather than
 * caching a value.
 */
package detail.owner.action

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.ui.context.findEventHostForFragment as eventHostOf
import com.pelneren.moss.common.bean.video.getFeedId
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.clickThrottled
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.feed3.getDescription as descriptionOf
import app.feed3.getPreviewUrl as previewUrlOf
import app.status.CreateScene
import app.status.CreateType
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getTemplateId
import com.pelneren.moss.common.bean.video.getToolName as toolNameOf
import com.pelneren.moss.common.bean.video.hasToolName as hasToolNameOf
import com.pelneren.moss.common.model.event.EventModel
import creatorpanel.CreatorPanel

// The names the owner page's action delegates read, over the built beans, state and services.

/** The item the bottom actions act on: the state's shown item. */
val FeedDisplayContract.FeedDisplayState.displayItems: LiveData<FeedDisplayItem> get() = displayItem

/** The tool button of the shown item: the schema its right button opens, if the tool has one. */
class ToolButtonInfo(val rightBtnSchema: String?)

/**
 * map yields a new LiveData that follows toolDetailConfig and only updates while observed; a null
 * config gives null rather than a button with no schema.
 */
val FeedDisplayContract.FeedDisplayState.userInfo: LiveData<ToolButtonInfo?>
    get() = toolDetailConfig.map { config -> config?.let { ToolButtonInfo(it.getRightBtnSchemaValue()) } }

/**
 * Whether [feed] may be used as an omni reference: the shown feed and one whose creation is
 * finished (it has a video to reference).
 */
fun FeedDisplayContract.FeedDisplayState.isFeedEligible(feed: Feed): Boolean =
    isSameFeed(feed) && feed.modelParameter.videoParameter != null

/**
 * Reads only the type's isOmni flag; the omni-reference check that the bottom actions use is
 * isGaldelinFeed, which reads a separate flag.
 */
val FeedType.isOmniFeed: Boolean get() = isOmni

/** Feeds made with the app's omni reference (video kinds), treated as omni feeds by the bottom actions. */
val FeedType.isGaldelinFeed: Boolean get() = supportsOmniReference

/**
 * These getters call the bean's function on each read, so a changed feed shows through without any
 * refresh.
 */
val Feed.templateId: String? get() = getTemplateId()

val Feed.hasToolName: Boolean get() = hasToolNameOf()

val Feed.getToolName: String get() = toolNameOf()

val FeedDisplayItem.getDescription: String get() = descriptionOf()

val FeedDisplayItem.getPreviewUrl: String get() = previewUrlOf()

/**
 * The creator panel opened with [feed] as its source: the create page of [typeName] in
 * [createScene]. The extend mode is carried by the feed's own reference mode, which the create
 * page reads from the feed, so [extendModeString] adds nothing.
 */
fun CreatorPanel.show(
    activity: FragmentActivity,
    feed: Feed,
    extendModeString: String? = null,
    createScene: CreateScene? = null,
    typeName: CreateType = CreateType.I2V,
    eventModel: EventModel? = null,
) = openCreate(activity, CreateInitParam(type = typeName, feedAsset = feed, createScene = createScene), eventModel)

/** The tool column's actions. */
val FeedListContract.FeedListState.items: LiveData<List<OwnerRightActionItem>> get() = actionItems

/** Whether the tool column is expanded (its expand button toggles it). */
val FeedListContract.FeedListState.isLoadingMore: MutableLiveData<Boolean> get() = isLoading

/**
 * Backed by the same item as the list state's displayItem.
 */
val FeedListContract.FeedListState.displayItems: LiveData<FeedDisplayItem> get() = displayItem

/** The id the tool list page is opened with: the shown item's feed id. */
val FeedListContract.FeedListState.title: String get() = displayItem.value?.feedKey.orEmpty()

// The action's fields under the names the tool column reads.
val OwnerRightActionItem.typeValue: String get() = type
val OwnerRightActionItem.titleValue: String get() = title
val OwnerRightActionItem.isEnabled: Boolean get() = enable
val OwnerRightActionItem.iconUrlValue: String get() = iconUrl
val OwnerRightActionItem.iconResIdValue: Int get() = iconResId
val OwnerRightActionItem.disableToastTextValue: String get() = disableToastText
/**
 * The action may carry no click handler, so readers must handle null.
 */
val OwnerRightActionItem.clickActionValue: ((Context) -> Unit)? get() = clickAction
val OwnerRightActionItem.schemaValue: String get() = schema

/**
 * The text form of the id comes straight from getFeedId.
 */
fun Feed.feedIdText(): String = getFeedId()

/**
 * The import alias keeps the library's extension apart from this plain function of the same name.
 */
internal fun findEventHostForFragment(fragment: Fragment) = fragment.eventHostOf()

/**
 * The throttling behaviour belongs to clickThrottled; this only exposes it as a View extension.
 */
internal fun View.clickThrottle(action: (View) -> Unit) = clickThrottled(action)

/**
 * Delegates to ResourceUtils.showToastExt with the given context and text.
 */
internal fun showToast(context: Context, message: String) = ResourceUtils.showToastExt(context, message)

/** An event built from its key and parameters. */
internal fun Event(key: String, params: Map<String, Any> = emptyMap()): analytics.Event = analytics.Event(key, params.toMutableMap())

/** The creator opened on a page of its own ([page], e.g. extend) with [feed] as its source. */
fun CreatorPanel.openCreator(
    activity: FragmentActivity,
    feed: Feed,
    type: CreateScene,
    subType: CreateType,
    page: String? = null,
    eventModel: EventModel? = null,
) = openCreate(activity, CreateInitParam(type = subType, feedAsset = feed, createScene = type), eventModel)
