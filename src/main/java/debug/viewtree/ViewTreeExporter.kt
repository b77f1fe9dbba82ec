/*
 * Captures an Activity's on-screen view hierarchy as a pretty-printed JSON snapshot for debugging.
 * exportActivity reads the screen metrics and picks a root view: the most recently added large,
 * visible application window found through WindowManagerGlobal internals, or else the Activity's
 * decorView. It hands that root to buildNode, which walks the tree depth-first. Each node records
 * position, size in px and dp, margins, padding and background, plus text or image details for
 * TextView and ImageView. Helper converters turn Android int constants into readable strings, and
 * the nested data classes mirror the JSON shape that one shared Gson instance writes out.
 */
package debug.viewtree

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * 将当前 Activity 的视图树序列化为 JSON。
 *
 * 输出格式：
 * ```json
 * {
 *   "activityClass": "HomeActivity",
 *   "screenDensity": 2.75,
 *   "screenWidthDp": 360,
 *   "screenHeightDp": 640,
 *   "timestamp": 1234567890,
 *   "rootView": { ... recursive tree ... }
 * }
 * ```
 */
object ViewTreeExporter {

    /**
     * Every export shares this instance. Pretty printing adds line breaks and indentation. Because
     * serializeNulls is not set, null fields such as a missing automationId, textInfo or imageInfo
     * are left out of the JSON instead of being written as null.
     */
    private val gson: Gson = GsonBuilder()
        .setPrettyPrinting()
        .create()

    /**
     * 导出指定 Activity 根视图的视图树 JSON 字符串。
     *
     * 根视图检测策略：
     * 1. 通过 WindowManagerGlobal 反射，取最后添加的、可见且面积 ≥ overlayArea 的应用窗口根 View
     * 2. 找不到则回退到 Activity decorView
     *
     * @param activity 要导出视图树的 Activity
     * @return 视图树的 JSON 字符串
     */
    fun exportActivity(activity: Activity): String {
        val density = activity.resources.displayMetrics.density
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // Widening to Long before multiplying keeps the product out of Int overflow. For example,
        // 1080 x 2400 px gives 2,592,000, so the threshold is 518,400 px² and a window must cover
        // at least that many pixels to be chosen.
        val overlayArea = screenWidth.toLong() * screenHeight / 5 // 屏幕面积的 1/5 阈值
        // WindowManagerGlobal holds the window roots of the whole process, so the chosen root may
        // be a dialog or another window rather than this Activity's own. A null result, from no
        // qualifying window or a failed lookup, falls back to this Activity's decorView.
        val rootView = findTopmostView(overlayArea) ?: activity.window.decorView

        // Screen dp values truncate: at density 2.75, 1080 px is 392.7 dp and is stored as 392.
        // The whole tree is built before serialization, so one export keeps every node in memory
        // at once.
        val snapshot = ViewTreeSnapshot(
            activityClass = activity.javaClass.simpleName,
            screenDensity = density,
            screenWidthDp = (screenWidth / density).toInt(),
            screenHeightDp = (screenHeight / density).toInt(),
            timestamp = System.currentTimeMillis(),
            rootView = buildNode(rootView, density),
        )

        return gson.toJson(snapshot)
    }

    /**
     * 递归构建视图节点。
     */
    fun buildNode(view: View, density: Float): ViewTreeNode {
        // getLocationOnScreen fills [x, y] in absolute screen pixels rather than coordinates
        // relative to the parent.
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val layoutParams = view.layoutParams
        // Margins come only from MarginLayoutParams. A view whose params are null or of another
        // type reports 0 on every side.
        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams

        // Recursion is depth-first in child index order. GONE and INVISIBLE children are still
        // included, so consumers must filter on the visibility field. Each level of nesting adds
        // one stack frame.
        val children = if (view is ViewGroup) {
            (0 until view.childCount).map { index ->
                buildNode(view.getChildAt(index), density)
            }
        } else {
            emptyList()
        }

        // clickable is true if either the clickable flag is set or an OnClickListener is
        // registered, so a view with a listener but the flag cleared still counts.
        return ViewTreeNode(
            id = getResourceName(view),
            automationId = getAutomationId(view),
            className = view.javaClass.simpleName,
            absoluteX = location[0],
            absoluteY = location[1],
            widthPx = view.width,
            heightPx = view.height,
            widthDp = pxToDp(view.width, density),
            heightDp = pxToDp(view.height, density),
            marginStart = marginParams?.marginStart ?: 0,
            marginTop = marginParams?.topMargin ?: 0,
            marginEnd = marginParams?.marginEnd ?: 0,
            marginBottom = marginParams?.bottomMargin ?: 0,
            paddingStart = view.paddingStart,
            paddingTop = view.paddingTop,
            paddingEnd = view.paddingEnd,
            paddingBottom = view.paddingBottom,
            background = getBackgroundInfo(view),
            visibility = visibilityToString(view.visibility),
            alpha = view.alpha,
            elevation = view.elevation,
            textInfo = if (view is TextView) getTextInfo(view) else null,
            imageInfo = if (view is ImageView) getImageInfo(view) else null,
            clickable = view.isClickable || view.hasOnClickListeners(),
            enabled = view.isEnabled,
            children = children,
        )
    }

    /** 通过 WindowManagerGlobal 反射找到最上层的应用窗口根 View（面积不小于阈值）。 */
    fun findTopmostView(minArea: Long): View? {
        // Every failure in the reflective chain is caught below and yields null, which
        // exportActivity treats as a signal to use the decorView. This covers a missing class,
        // method or field, denied access, or a failed cast.
        return try {
            val wmgClass = Class.forName("android.view.WindowManagerGlobal")
            val instance = wmgClass.getMethod("getInstance").invoke(null)

            // mViews and mParams are read as parallel lists: the window root at index i is
            // described by the LayoutParams at the same index.
            val viewsField = wmgClass.getDeclaredField("mViews")
            viewsField.isAccessible = true
            val paramsField = wmgClass.getDeclaredField("mParams")
            paramsField.isAccessible = true

            // A field holding something other than an ArrayList ends the search with null instead
            // of throwing.
            val views = viewsField.get(instance) as? ArrayList<*> ?: return null
            val params = paramsField.get(instance) as? ArrayList<*> ?: return null

            // 收集面积不小于阈值且可见的 View 索引
            val candidateIndices = mutableListOf<Int>()
            for (i in views.indices) {
                val v = views[i] as View
                // getOrNull skips roots that have no matching params entry when the two lists
                // differ in length.
                val p = params.getOrNull(i) as WindowManager.LayoutParams? ?: continue
                // 只保留应用窗口（type < 2000），跳过系统窗口
                if (v.isAttachedToWindow && v.visibility == View.VISIBLE
                    && p.type < 2000
                    && v.width.toLong() * v.height >= minArea
                ) {
                    candidateIndices.add(i)
                }
            }

            // 取最后一个符合条件的 View（最后添加的窗口）
            if (candidateIndices.isEmpty()) null
            else views[candidateIndices.last()] as View
        } catch (e: Exception) {
            // 反射失败不影响主流程
            null
        }
    }

    /** 获取视图的自动化调试 ID（automationId）。
     *
     *  读取优先级：
     *  1. AutomationIdReader 读取的标记
     *  2. `contentDescription` 以 `automation:` 开头
     *
     *  未设置返回 null。
     */
    fun getAutomationId(view: View): String? {
        // 优先读取框架 setTag 标记
        view.getAutomationId()?.let { return it }

        // 其次读取 contentDescription
        val desc = view.contentDescription?.toString() ?: return null
        val prefix = "automation:"
        // substringAfter returns the whole string when the prefix is absent, so the startsWith
        // check is what rejects ordinary descriptions. For example, "automation:login_btn" yields
        // "login_btn", "automation:  " is blank and yields null, and "Login" yields null.
        val id = desc.substringAfter(prefix)
        return if (desc.startsWith(prefix) && id.isNotBlank()) {
            id
        } else null
    }

    /** 获取视图的背景信息。 */
    fun getBackgroundInfo(view: View): BackgroundInfo? {
        // Only the top-level drawable class is inspected. A StateListDrawable, for example, falls
        // to the generic branch and reports just its class name. The ColorDrawable branch formats
        // the same way as colorToHex.
        val bg = view.background ?: return null
        return when (bg) {
            is ColorDrawable -> BackgroundInfo(
                type = "color",
                color = bg.color.let { "#${String.format("%08X", it)}" },
            )
            is GradientDrawable -> {
                // GradientDrawable.getColor returns a ColorStateList that is null when the shape
                // is filled with a gradient or has no fill color, and only its default color is
                // used. Catching Throwable rather than Exception also turns errors such as a
                // missing method into a null color.
                val colorInt = try {
                    bg.color?.defaultColor
                } catch (_: Throwable) {
                    null
                }
                BackgroundInfo(
                    type = "gradient_drawable",
                    color = colorInt?.let { colorToHex(it) },
                )
            }
            is LayerDrawable -> BackgroundInfo(type = "layer_drawable")
            else -> BackgroundInfo(type = "drawable", className = bg.javaClass.simpleName)
        }
    }

    /** 获取文字信息。 */
    fun getTextInfo(textView: TextView): TextInfo {
        val typeface = textView.typeface
        // fontWeight is only ever 700 or 400, derived from Typeface.isBold. Medium or semibold
        // faces therefore show as 400 unless the typeface reports bold.
        val fontWeight = if (typeface?.isBold == true) 700 else 400
        // textSize is in px, so dividing by scaledDensity gives sp. For example, 44 px at a
        // scaledDensity of 2.75 gives 16 sp. scaledDensity already includes the user's font scale,
        // so the result is the size before that scaling.
        return TextInfo(
            text = textView.text?.toString() ?: "",
            textColor = colorToHex(textView.currentTextColor),
            textSizeSp = textView.textSize / textView.resources.displayMetrics.scaledDensity,
            textSizePx = textView.textSize,
            fontWeight = fontWeight,
            isBold = typeface?.isBold == true,
            isItalic = typeface?.isItalic == true,
            lineHeightPx = textView.lineHeight.toFloat(),
            letterSpacing = textView.letterSpacing,
            maxLines = textView.maxLines,
            gravity = gravityToString(textView.gravity),
            textAlignment = textAlignmentToString(textView.textAlignment),
        )
    }

    /** 获取图片信息（含图片 URL）。 */
    fun getImageInfo(imageView: ImageView): ImageInfo {
        val drawable = imageView.drawable
        val imageUrl = getImageUrl(imageView)
        // When scaleType is null, the name falls back to FIT_CENTER, which is ImageView's default
        // scale type.
        return ImageInfo(
            scaleType = imageView.scaleType?.name ?: "FIT_CENTER",
            hasDrawable = drawable != null,
            drawableClass = drawable?.javaClass?.simpleName,
            imageUrl = imageUrl,
        )
    }

    /**
     * 尝试从 ImageView 的 tag 读取图片 URL。
     *
     * tag 为 String 时返回该值，否则返回 null。
     */
    fun getImageUrl(imageView: ImageView): String? {
        return try {
            // Any non-String tag becomes null rather than being stringified, so views whose tag
            // holds another object report no URL.
            imageView.tag as? String
        } catch (_: Throwable) {
            null
        }
    }

    /** 获取视图 ID 的资源名称。 */
    fun getResourceName(view: View): String {
        // Views without an id export an empty string.
        if (view.id == View.NO_ID) return ""
        return try {
            view.resources.getResourceEntryName(view.id)
        } catch (_: Exception) {
            // Ids with no resource entry, such as those from View.generateViewId, make
            // getResourceEntryName throw Resources.NotFoundException. They are then exported as
            // their decimal value, so id 1 becomes "1".
            view.id.toString()
        }
    }

    /**
     * Any value other than the three View constants maps to "unknown".
     */
    fun visibilityToString(visibility: Int): String = when (visibility) {
        View.VISIBLE -> "visible"
        View.INVISIBLE -> "invisible"
        View.GONE -> "gone"
        else -> "unknown"
    }

    /**
     * %08X prints all 32 bits of the int as ARGB hex, so negative colors come out unsigned. Opaque
     * red 0xFFFF0000 gives "#FFFF0000", and fully transparent 0 gives "#00000000".
     */
    fun colorToHex(color: Int): String = "#${String.format("%08X", color)}"

    /** 将 Gravity 值转换为可读字符串 */
    fun gravityToString(gravity: Int): String {
        // Each axis adds at most one name, vertical first and then horizontal. Gravity.CENTER
        // gives "center_vertical|center_horizontal", and START|TOP gives "top|start".
        val parts = mutableListOf<String>()
        // 纵向对齐
        val v = gravity and Gravity.VERTICAL_GRAVITY_MASK
        when (v) {
            Gravity.CENTER_VERTICAL -> parts.add("center_vertical")
            Gravity.TOP -> parts.add("top")
            Gravity.BOTTOM -> parts.add("bottom")
        }
        // 横向对齐
        val h = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
        when (h) {
            Gravity.CENTER_HORIZONTAL -> parts.add("center_horizontal")
            Gravity.START -> parts.add("start")
            Gravity.END -> parts.add("end")
        }
        // When neither axis matched, the raw int is returned. NO_GRAVITY gives "0", and LEFT alone
        // gives "3".
        return if (parts.isEmpty()) gravity.toString() else parts.joinToString("|")
    }

    /** 将 textAlignment 转换为可读字符串 */
    fun textAlignmentToString(alignment: Int): String = when (alignment) {
        // Values not listed below come back as their decimal int.
        View.TEXT_ALIGNMENT_INHERIT -> "inherit"
        View.TEXT_ALIGNMENT_GRAVITY -> "gravity"
        View.TEXT_ALIGNMENT_TEXT_START -> "textStart"
        View.TEXT_ALIGNMENT_TEXT_END -> "textEnd"
        View.TEXT_ALIGNMENT_CENTER -> "center"
        View.TEXT_ALIGNMENT_VIEW_START -> "viewStart"
        View.TEXT_ALIGNMENT_VIEW_END -> "viewEnd"
        else -> alignment.toString()
    }

    /**
     * Node sizes keep the fraction, unlike the truncated screen sizes. For example, 300 px at
     * density 2.75 is about 109.09 dp.
     */
    fun pxToDp(px: Int, density: Float): Float = px.toFloat() / density

    // ---- 数据类 ----

    data class ViewTreeSnapshot(
        @SerializedName("activityClass") val activityClass: String,
        @SerializedName("screenDensity") val screenDensity: Float,
        @SerializedName("screenWidthDp") val screenWidthDp: Int,
        @SerializedName("screenHeightDp") val screenHeightDp: Int,
        @SerializedName("timestamp") val timestamp: Long,
        @SerializedName("rootView") val rootView: ViewTreeNode,
    )

    /// 绝对位置的递归视图树结构。
    data class ViewTreeNode(
        /** View 的资源 ID 名称（通过 getResourceName 获取，无 ID 时为空字符串） */
        @SerializedName("id") val id: String,
        /** 自动化调试 ID（通过 AutomationIdReader 或 contentDescription 读取） */
        @SerializedName("automationId") val automationId: String? = null,
        /** View 的简单类名 */
        @SerializedName("className") val className: String,
        /** View 在屏幕上的绝对 X 坐标（px） */
        @SerializedName("absoluteX") val absoluteX: Int,
        /** View 在屏幕上的绝对 Y 坐标（px） */
        @SerializedName("absoluteY") val absoluteY: Int,
        /** View 的宽度（px） */
        @SerializedName("widthPx") val widthPx: Int,
        /** View 的高度（px） */
        @SerializedName("heightPx") val heightPx: Int,
        /** View 的宽度（dp） */
        @SerializedName("widthDp") val widthDp: Float,
        /** View 的高度（dp） */
        @SerializedName("heightDp") val heightDp: Float,
        /** 起始边 Layout Margin（px） */
        @SerializedName("marginStart") val marginStart: Int,
        /** 上边 Layout Margin（px） */
        @SerializedName("marginTop") val marginTop: Int,
        /** 结束边 Layout Margin（px） */
        @SerializedName("marginEnd") val marginEnd: Int,
        /** 下边 Layout Margin（px） */
        @SerializedName("marginBottom") val marginBottom: Int,
        /** 起始边 Padding（px） */
        @SerializedName("paddingStart") val paddingStart: Int,
        /** 上边 Padding（px） */
        @SerializedName("paddingTop") val paddingTop: Int,
        /** 结束边 Padding（px） */
        @SerializedName("paddingEnd") val paddingEnd: Int,
        /** 下边 Padding（px） */
        @SerializedName("paddingBottom") val paddingBottom: Int,
        /** 背景信息 */
        @SerializedName("background") val background: BackgroundInfo?,
        /** 可见性状态：visible / invisible / gone / unknown */
        @SerializedName("visibility") val visibility: String,
        /** View 的 alpha 值（0.0 ~ 1.0） */
        @SerializedName("alpha") val alpha: Float,
        /** View 的 elevation（Z 轴高度，单位 px） */
        @SerializedName("elevation") val elevation: Float,
        /** 文字信息（仅 TextView） */
        @SerializedName("textInfo") val textInfo: TextInfo?,
        /** 图片信息（仅 ImageView） */
        @SerializedName("imageInfo") val imageInfo: ImageInfo?,
        /** 是否可点击（clickable 或注册了 OnClickListener） */
        @SerializedName("clickable") val clickable: Boolean = false,
        /** 是否启用（enabled） */
        @SerializedName("enabled") val enabled: Boolean = true,
        /** 子视图列表 */
        @SerializedName("children") val children: List<ViewTreeNode>,
    )

    /**
     * type is one of color, gradient_drawable, layer_drawable or drawable. color is set only for
     * the first two, and can still be null for gradient_drawable. className is set only for
     * drawable.
     */
    data class BackgroundInfo(
        @SerializedName("type") val type: String,
        @SerializedName("color") val color: String? = null,
        @SerializedName("className") val className: String? = null,
    )

    /** 文字详细信息。 */
    data class TextInfo(
        /** 文本内容 */
        @SerializedName("text") val text: String,
        /** 文字颜色（#AARRGGBB 格式） */
        @SerializedName("textColor") val textColor: String,
        /** 字号（sp） */
        @SerializedName("textSizeSp") val textSizeSp: Float,
        /** 字号（px） */
        @SerializedName("textSizePx") val textSizePx: Float,
        /** 字重（粗体为 700，否则为 400） */
        @SerializedName("fontWeight") val fontWeight: Int,
        /** 是否粗体 */
        @SerializedName("isBold") val isBold: Boolean,
        /** 是否斜体 */
        @SerializedName("isItalic") val isItalic: Boolean,
        /** 行高（px） */
        @SerializedName("lineHeightPx") val lineHeightPx: Float,
        /** 字间距（em） */
        @SerializedName("letterSpacing") val letterSpacing: Float,
        /** 最大行数 */
        @SerializedName("maxLines") val maxLines: Int,
        /** 文本对齐方式（gravity） */
        @SerializedName("gravity") val gravity: String,
        /** 文本对齐方式（textAlignment） */
        @SerializedName("textAlignment") val textAlignment: String,
    )

    /** 图片信息（含图片 URL）。 */
    data class ImageInfo(
        /** 图片缩放类型 */
        @SerializedName("scaleType") val scaleType: String,
        /** 是否有 drawable */
        @SerializedName("hasDrawable") val hasDrawable: Boolean,
        /** drawable 的类名 */
        @SerializedName("drawableClass") val drawableClass: String?,
        /** 图片 URL（从 View tag 获取） */
        @SerializedName("imageUrl") val imageUrl: String?,
    )
}
