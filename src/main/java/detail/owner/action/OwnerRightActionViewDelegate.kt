/*
 * Drives a right-side tool column on a feed detail screen. bindList finds the views in the
 * fragment's view, registers the row binders, and observes two model values. Each change from
 * either value rebuilds the list through updateActions. The model's isLoadingMore value acts as
 * the expanded flag: the expand button flips it and sets animating so the next rebuild animates
 * the titles, and a delayed post clears animating afterwards. A row click reports an event, then
 * runs the action's own callback, sends a create/extend schema to the creator panel, or navigates
 * with the feed JSON appended.
 */
package detail.owner.action

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Event
import annotations.ClaymoreServiceLoader
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.owner.tools.OwnerToolListActivity
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.getString
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.util.showToast
import app.common3.dpToPxRoundedInt
import creatorpanel.CreatorPanel
import app.feed3.getDescription
import app.feed3.getHeight
import app.feed3.getPreviewUrl
import app.feed3.getUri
import app.feed3.getUriOrEmpty
import app.feed3.getWidth
import app.ids.ImpressionAdapter
import app.ids.ImpressionItem
import app.ids.ImpressionItemImpl
import app.ids.ImpressionManager
import app.list.ListItem
import app.log2.Logger
import org.json.JSONObject
import app.paging.BaseFragment
import app.relink.Navigator
import app.status.CreateScene
import app.status.CreateType

/**
 * 右侧工具列表面板委托：展示工具列表、支持展开/收起与跳转（含 extend 拦截）。
 */
class OwnerRightActionViewDelegate : FeedListContract.FeedListActions {

    /**
     * Both are assigned in bindList and are lateinit, so any method that reads fragment or model
     * before bindList runs throws.
     */
    private lateinit var fragment: BaseFragment
    private lateinit var model: FeedListContract.FeedListState

    /**
     * View references are looked up in bindList, and every use goes through ?., so a view that is
     * not found only skips its own step.
     */
    private var recyclerView: RecyclerView? = null
    private var expandButton: ImageView? = null

    /**
     * These fade overlays get gradient backgrounds from applyFadeBackgrounds.
     */
    private var topFade: View? = null

    private var bottomFade: View? = null

    /**
     * One adapter holds both binders, and updateActions replaces its whole item list on every
     * rebuild.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * The helper is created on first access, in setupRecycler, which runs after bindList has
     * assigned fragment.
     */
    private val helper: ImpressionManager by lazy { ImpressionManager(fragment) }

    /**
     * This is an extension on the fragment, so view and viewLifecycleOwner resolve against it. It
     * must run after the fragment's view exists. If the view or the list view is missing, it
     * returns before it binds the other views or observes the model.
     */
    fun BaseFragment.bindList(model: FeedListContract.FeedListState) {
        this@OwnerRightActionViewDelegate.fragment = this
        this@OwnerRightActionViewDelegate.model = model
        recyclerView = view?.findViewById<RecyclerView>(R.id.ownerRightActionRv) ?: return
        topFade = view?.findViewById(R.id.ownerRightActionTopFade)
        bottomFade = view?.findViewById(R.id.ownerRightActionBottomFade)
        expandButton = view?.findViewById(R.id.ownerRightActionExpandBtn)
        // The binders are registered here, before the observers below can deliver a value that
        // fills the adapter.
        setupRecycler()
        setupExpandButton()

        // Both observers ignore the emitted value and rebuild from the model's current values, so
        // a change to either value triggers a full rebuild.
        model.items.observe(viewLifecycleOwner) { _ ->
            updateActions()
        }
        model.isLoadingMore.observe(viewLifecycleOwner) { _ ->
            updateActions()
        }
    }

    /**
     * Set by the expand-button click and cleared by the post in updateActions. While it is true,
     * animateItemVisibility animates titles instead of setting them at once.
     */
    private var animating = false

    /**
     * Rebuilds the rows from the model. Example: six items, one of type open_in. Five remain after
     * the filter; collapsed shows the first four, expanded shows all five.
     */
    private fun updateActions() {
        // A null item list counts as empty, which hides the expand button and leaves the adapter
        // with no rows.
        val actions = model.items.value ?: emptyList()
        // 过滤掉 OPEN_IN 类型
        val filteredActions = actions.filterNot { it.typeValue == ACTION_OPEN_IN }
        // Only an explicit true counts as expanded; null counts as collapsed.
        val expanded = model.isLoadingMore.value == true

        // 当工具数量多时，默认只显示前 4 项；展开后显示全部
        val displayActions = if (filteredActions.size > MAX_VISIBLE_ACTIONS && !expanded) {
            filteredActions.take(MAX_VISIBLE_ACTIONS)
        } else {
            filteredActions
        }

        // 构建待展示的列表
        val listItems = buildList {
            displayActions.forEachIndexed { index, action ->
                add(ActionItem(action = action, expanded = expanded, index = index))
            }
        }

        // 通过 RecyclerView Adapter 更新列表
        adapter.items = listItems
        // The full refresh rebinds every visible row, which is how each title gets its expand or
        // collapse animation after a toggle.
        adapter.notifyDataSetChanged()

        // 展开按钮仅在存在工具时显示
        expandButton?.visibility = if (filteredActions.isNotEmpty()) View.VISIBLE else View.GONE
        // 展开时不旋转，收起时旋转 180 度
        expandButton?.rotation = if (expanded) 0f else 180f

        // 动态控制 RecyclerView 高度：超过 MAX_LIST_HEIGHT_DP 时固定高度
        val maxHeight = MAX_LIST_HEIGHT_DP.dpToPxRoundedInt()
        // 每个item高度为48dp，计算内容总高度
        val itemHeight = 48.dpToPxRoundedInt()
        // The height estimate assumes 48dp per row. Example: 10 rows give 480dp, which is above
        // the 400dp cap, so the list is fixed at the cap and scrolls. Four rows give 192dp, so the
        // list wraps its content.
        val contentHeight = listItems.size * itemHeight

        // The params are assigned back to the view, not only mutated, so that the view requests a
        // new layout.
        recyclerView?.let { rv ->
            rv.layoutParams?.apply {
                height = if (contentHeight > maxHeight) {
                    maxHeight
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }.also { rv.layoutParams = it }
        }

        // 延迟重置动画状态
        recyclerView?.postDelayed({
            // This is posted on every rebuild, including those caused by new items. After
            // ANIM_DURATION_MS, later binds set titles directly again.
            clearAnimating()
        }, ANIM_DURATION_MS)
    }

    /**
     * Sets a title's visibility, alpha and offset for the expanded state. When animating is false,
     * the final state is applied at once. Otherwise, expanding slides the title in from an 8dp
     * offset while it fades up, and collapsing slides it out while it fades, then sets it to GONE.
     */
    private fun animateItemVisibility(titleView: TextView, expanded: Boolean, isEnabled: Boolean) {
        // 基础透明度：禁用状态为 0.5，否则为 1
        val baseAlpha = if (isEnabled) ALPHA_EXPANDED else ALPHA_COLLAPSED
        if (!animating) {
            titleView.visibility = if (expanded) View.VISIBLE else View.GONE
            titleView.alpha = if (expanded) baseAlpha else 0f
            // Clears any offset left on this recycled view by an earlier animation.
            titleView.translationX = 0f
            return
        }

        if (expanded) {
            // 展开动画：仅移动 TextView
            titleView.visibility = View.VISIBLE
            // The start state is set before the animators run, so the first frame does not show
            // the title at full alpha in its final place.
            titleView.translationX = ANIM_OFFSET_DP.dpToPxRoundedInt().toFloat()
            titleView.alpha = 0f

            // 同时执行平移和透明动画
            val translateAnim = ObjectAnimator.ofFloat(
                titleView, View.TRANSLATION_X,
                ANIM_OFFSET_DP.dpToPxRoundedInt().toFloat(), 0f
            )
            val alphaAnim = ObjectAnimator.ofFloat(titleView, View.ALPHA, 0f, baseAlpha)

            // The duration matches the delay used to clear animating, so the flag drops about when
            // the animations finish.
            AnimatorSet().apply {
                playTogether(translateAnim, alphaAnim)
                duration = ANIM_DURATION_MS
                interpolator = DecelerateInterpolator()
            }.start()
        } else {
            // 收起动画：仅移动 TextView
            titleView.visibility = View.VISIBLE
            // Collapse always starts from the visible resting state, even for a title that was
            // already hidden.
            titleView.alpha = baseAlpha
            titleView.translationX = 0f
            val translateAnim = ObjectAnimator.ofFloat(
                titleView, View.TRANSLATION_X,
                0f, ANIM_OFFSET_DP.dpToPxRoundedInt().toFloat()
            )
            val alphaAnim = ObjectAnimator.ofFloat(titleView, View.ALPHA, baseAlpha, 0f)

            AnimatorSet().apply {
                playTogether(translateAnim, alphaAnim)
                duration = ANIM_DURATION_MS
                interpolator = DecelerateInterpolator()
                // The title stays VISIBLE during the fade and is hidden only when the animation
                // ends. The offset is reset so that a later direct bind starts at zero.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        titleView.visibility = View.GONE
                        titleView.translationX = 0f
                    }
                })
            }.start()
        }
    }

    private fun clearAnimating() {
        animating = false
    }

    /**
     * Builds a vertical gradient. With isTopColor true it runs from the dark color at the top to
     * transparent at the bottom; with false it runs the other way.
     */
    private fun createBackground(isTopColor: Boolean): PaintDrawable {
        val topColor = if (isTopColor) 0x66000000.toInt() else Color.TRANSPARENT
        val bottomColor = if (isTopColor) Color.TRANSPARENT else 0x66000000.toInt()
        return PaintDrawable().apply {
            shape = RectShape()
            // 根据视图尺寸创建渐变
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                // The factory is called again on every resize, so the gradient always spans the
                // drawable's current height.
                override fun resize(width: Int, height: Int): Shader? {
                    return LinearGradient(
                        0f, 0f, 0f, height.toFloat(),
                        topColor, bottomColor,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
    }

    /**
     * Returns true only when the schema parses, its host is create, its page query parameter is in
     * EXTEND_PAGES, and both a host activity and a feed source exist. In that case it opens the
     * creator panel in extend mode. Example: page=extend is intercepted, while page=other returns
     * false and the caller falls back to navigation.
     */
    private fun tryHandleUrl(schema: String): Boolean {
        val uri = runCatching { Uri.parse(schema) }.getOrNull() ?: return false
        if (uri.host != "create") return false
        val page = uri.getQueryParameter("page")
        // A missing page parameter gives null, which is not in the list, so the schema is not
        // intercepted.
        if (page !in EXTEND_PAGES) return false

        val hostActivity = fragment.activity ?: return false
        val feed = model.displayItems.value?.feedSource ?: return false

        Logger.logInfo(TAG) { "intercept native create: schema=$schema, feedId=${feed.feedIdText()}" }
        // The event model is value2 from findEventHostForFragment if that value is an EventModel;
        // otherwise null is passed.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).openCreator(
            activity = hostActivity,
            feed = feed,
            type = CreateScene.EXTEND_MEDIA,
            subType = CreateType.EXTEND,
            page = page,
            eventModel = findEventHostForFragment(fragment)?.value2 as? EventModel
        )
        return true
    }

    /**
     * Each throttled click flips the expanded flag. animating is set before the write because
     * setting the value runs the observers' rebuild, and the rows bound in that rebuild read the
     * flag.
     */
    private fun setupExpandButton() {
        expandButton?.clickThrottle {
            val wasExpanded = model.isLoadingMore.value == true
            val nowExpanded = !wasExpanded
            animating = true  // 启动动画
            model.isLoadingMore.value = nowExpanded
            // 上报展开/收起事件
            Event(
                key = "owner_detail_action_expand",
                params = mapOf("is_expanded" to nowExpanded)
            ).trackFragment(fragment)
        }
    }

    /**
     * Sets gradient backgrounds on both fade overlays; an overlay that was not found is skipped.
     */
    private fun applyFadeBackgrounds() {
        topFade?.background = createBackground(isTopColor = true)
        bottomFade?.background = createBackground(isTopColor = false)
    }

    /**
     * Returns early if the list view was not found, and then neither binder is registered.
     */
    private fun setupRecycler() {
        val rv = recyclerView ?: return
        // 注册适配器类型
        adapter.register(ActionItem::class.java, ActionItemBinder())
        adapter.register(OpenAllItem::class.java, OpenAllItemBinder())
        rv.layoutManager = LinearLayoutManager(fragment.requireContext())
        rv.adapter = adapter
        // The impression manager that both binders are built with is attached to this list.
        helper.attachRecyclerView(rv)
    }

    /**
     * Binds ActionItem rows. The shared helper is passed to the base adapter.
     */
    inner class ActionItemBinder : ImpressionAdapter<ActionItem, ActionItemBinder.ActionItemViewHolder>(helper) {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ActionItemViewHolder =
            ActionItemViewHolder(
                inflater.inflate(
                    R.layout.owner_detail_right_action_item,
                    parent,
                    false
                )
            )

        inner class ActionItemViewHolder(itemView: View) : ImpressionViewHolder<ActionItem>(itemView) {
            // requireNotNull makes a layout without these ids fail when the holder is created, not
            // later at bind time.
            val title: TextView = requireNotNull(itemView.findViewById(R.id.actionTitle))
            val icon: ImageView = requireNotNull(itemView.findViewById(R.id.actionIcon))

            override fun setItem(item: ActionItem) {
                super.setItem(item)

                title.text = item.action.titleValue
                animateItemVisibility(title, item.expanded, item.action.isEnabled)

                // A remote icon URL takes priority over a resource id. With neither, the image is
                // left unchanged.
                if (item.action.iconUrlValue.isNotEmpty()) {
                    icon.loadImage(item.action.iconUrlValue)
                } else if (item.action.iconResIdValue != 0) {
                    icon.setImageResource(item.action.iconResIdValue)
                }
                icon.alpha = if (item.action.isEnabled) ALPHA_EXPANDED else ALPHA_COLLAPSED

                // The listener is replaced on every bind, so it always refers to the item bound
                // last.
                itemView.setOnClickListener {
                    // A disabled action only shows its toast text, and only when that text is not
                    // empty. No event is reported and nothing opens.
                    if (!item.action.isEnabled) {
                        val text = item.action.disableToastTextValue.ifEmpty { null }
                        text?.let { message -> showToast(itemView.context, message) }
                        return@setOnClickListener
                    }

                    // 1) 上报点击事件，参数对应 item 的上报内容
                    Logger.logInfo(TAG) { "action clicked: type=${item.action.typeValue}" }
                    // The position is reported one-based, so the first row reports 1. disabled is
                    // always false here, because disabled items returned above.
                    Event(
                        key = "owner_detail_action_click",
                        params = mapOf(
                            "action_type" to item.action.typeValue,
                            "action_name" to item.action.titleValue,
                            "disabled" to !item.action.isEnabled,
                            "disableReason" to item.action.disableToastTextValue,
                            "action_position" to item.index + 1
                        )
                    ).trackFragment(fragment)
                    // 2) 执行跳转行为
                    val onClick = item.action.clickActionValue
                    // The action's click callback takes precedence. Otherwise a non-empty schema
                    // goes to tryHandleUrl first, and only if that returns false is it opened
                    // through Navigator with the feed JSON appended. With no callback and an empty
                    // schema, nothing happens.
                    if (onClick != null) {
                        onClick(itemView.context)
                    } else {
                        val target = item.action.schemaValue
                        if (target.isNotEmpty()) {
                            if (!tryHandleUrl(target)) {
                                val url = buildOpenInUrl(target, model.displayItems.value)
                                ClaymoreServiceLoader.loadFirst(Navigator::class.java)
                                    .navigate(
                                        itemView.context,
                                        url
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the entry that opens the full tool list. It reuses the action row layout and always
     * shows as enabled with a fixed icon.
     */
    inner class OpenAllItemBinder : ImpressionAdapter<OpenAllItem, OpenAllItemBinder.OpenAllItemViewHolder>(helper) {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): OpenAllItemViewHolder =
            OpenAllItemViewHolder(
                inflater.inflate(
                    R.layout.owner_detail_right_action_item,
                    parent,
                    false
                )
            )

        inner class OpenAllItemViewHolder(itemView: View) : ImpressionViewHolder<OpenAllItem>(itemView) {
            val title: TextView = requireNotNull(itemView.findViewById(R.id.actionTitle))
            val icon: ImageView = requireNotNull(itemView.findViewById(R.id.actionIcon))

            override fun setItem(item: OpenAllItem) {
                super.setItem(item)

                title.text = item.actionName
                animateItemVisibility(title, item.expanded, true)

                icon.setImageResource(R.drawable.owner_action_open_in_ic)
                icon.alpha = ALPHA_EXPANDED

                // Unlike the action rows, this click is throttled. Each click reports the shared
                // click event and a separate open-all event, then launches the tool list.
                itemView.clickThrottle {
                    Logger.logInfo(TAG) { "open all tools clicked" }
                    // 上报点击事件
                    Event(
                        key = "owner_detail_action_click",
                        params = mapOf(
                            "action_type" to "all_tools",
                            "action_name" to item.actionName,
                            "disabled" to false,
                            "disableReason" to "",
                            "action_position" to item.index + 1
                        )
                    ).trackFragment(fragment)
                    // 上报打开全部工具事件
                    Event(
                        key = "owner_detail_open_all_tools"
                    ).trackFragment(fragment)
                    // 跳转到 OwnerToolListActivity
                    val displayItem = model.displayItems.value
                    // When no display item is loaded, the feed type falls back to 0 and the item
                    // JSON is empty. The last argument is image only for image feeds and video
                    // otherwise.
                    OwnerToolListActivity.launch(
                        itemView.context,
                        model.title,
                        displayItem?.feedSource?.feedType ?: 0,
                        buildItemJson(displayItem),
                        if (displayItem?.feedType?.isImage() == true) "image" else "video"
                    )
                }
            }
        }
    }

    /**
     * 列表展示项：包含工具数据和展开状态
     */
    data class ActionItem(
        val action: OwnerRightActionItem,
        val expanded: Boolean,
        val index: Int
    ) : ListItem, ImpressionItem by ImpressionItemImpl(
        imprEventName = "owner_detail_action_view",
        params = mapOf(
            "action_type" to action.typeValue,
            "action_name" to action.titleValue,
            "disabled" to !action.isEnabled,
            "disableReason" to action.disableToastTextValue,
            "action_position" to index + 1
        )
    ) {
        /**
         * The id comes from the hash of the action type, so two actions with the same type share
         * an id.
         */
        override val id: Long
            get() = action.typeValue.hashCode().toLong()

        /**
         * Mirrors id.
         */
        val itemId: Long
            get() = id
    }

    /**
     * "全部工具"入口项
     */
    data class OpenAllItem(
        val expanded: Boolean,
        val index: Int,
        val actionName: String = getString(R.string.app_detail_page_tool_title)
    ) : ListItem, ImpressionItem by ImpressionItemImpl(
        imprEventName = "owner_detail_action_view",
        params = mapOf(
            "action_type" to "all_tools",
            "action_name" to actionName,
            "disabled" to false,
            "disableReason" to "",
            "action_position" to index + 1
        )
    ) {
        /**
         * This constant id is the same for every OpenAllItem.
         */
        override val id: Long
            get() = -504325588L

        val itemId: Long
            get() = id
    }

    companion object {
        private const val TAG = "OwnerRightAction"
        private const val MAX_VISIBLE_ACTIONS = 4
        private const val ACTION_OPEN_IN = "open_in"
        private const val ICON_SIZE_DP = 48
        /**
         * This cap in dp is converted to pixels and compared with the estimate of 48dp per row.
         */
        private const val MAX_LIST_HEIGHT_DP = 400
        private const val UNUSED_DP = 50
        /**
         * Horizontal distance in dp that titles slide during expand and collapse.
         */
        private const val ANIM_OFFSET_DP = 8
        /**
         * Also the delay before animating is cleared.
         */
        private const val ANIM_DURATION_MS = 200L
        /**
         * These values are used as the alpha for enabled and disabled icons and titles.
         */
        private const val ALPHA_EXPANDED = 1f
        private const val ALPHA_COLLAPSED = 0.5f

        /**
         * Page values that tryHandleUrl intercepts.
         */
        private val EXTEND_PAGES = listOf("extend")

        /**
         * 构建实际点击时要打开/跳转的 schema。
         *
         * 在 schema 基础上追加 `image` 或 `video` 查询参数，参数值为当前 Feed 的 JSON 字符串；
         * JSON 为空时原样返回 schema。
         *
         * Feed 类型与参数键的对应关系：
         * - 图片类型使用 `image` 作为参数键；
         * - 其他类型统一使用 `video` 作为参数键。
         */
        fun buildOpenInUrl(schema: String, displayItem: FeedDisplayItem?): String {
            val json = buildItemJson(displayItem)
            if (json.isEmpty()) return schema

            val isImage = displayItem?.feedType?.isImage() == true
            val key = if (isImage) "image" else "video"

            // Uri.Builder encodes the JSON as it appends it and keeps any query parameters already
            // on the schema.
            return Uri.parse(schema).buildUpon()
                .appendQueryParameter(key, json)
                .build()
                .toString()
        }

        /**
         * 根据当前 Feed 构造用于跳转 schema 的参数 JSON，Feed 为空时返回空字符串。
         *
         * - 图片场景：image_uri / fileID / width / height / entrance / feedId；
         * - 视频场景：video_uri / cover_uri / fileID / entrance / feedId（不包含 width/height）。
         */
        fun buildItemJson(displayItem: FeedDisplayItem?): String {
            val item = displayItem ?: return ""

            // The image branch records width and height. The video branch uses getUriOrEmpty and
            // stores getDescription under cover_uri.
            return if (item.feedType.isImage()) {
                JSONObject().apply {
                    put("image_uri", item.getUri())
                    put("fileID", item.getPreviewUrl())
                    put("width", item.getWidth())
                    put("height", item.getHeight())
                    // entrance is fixed to detail in both branches.
                    put("entrance", "detail")
                    put("feedId", item.feedKey)
                }.toString()
            } else {
                JSONObject().apply {
                    put("video_uri", item.getUriOrEmpty())
                    put("cover_uri", item.getDescription())
                    put("fileID", item.getPreviewUrl())
                    put("entrance", "detail")
                    put("feedId", item.feedKey)
                }.toString()
            }
        }
    }
}
