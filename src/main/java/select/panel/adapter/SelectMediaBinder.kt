/*
 * Renders the media picker grid as square cells of a fixed size. The binder inflates
 * CreatorSelectMediaItemBinding and gives every holder a select callback and a preview callback. A
 * tap on the cell passes through the app-wide click gate in ViewUtils before it reaches the select
 * callback. A tap on the expand button goes straight to preview.
 */
package select.panel.adapter

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common3.ThreadUtils
import app.common3.dpToPxRounded
import app.creator.databinding.CreatorSelectMediaItemBinding
import app.log2.Logger
import app.media.MediaItem
import appenv.AppContext
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import app.list.ListItem

class SelectMediaBinder(
    private val itemSelectCallback: Function1<SelectMediaItem, Unit>,
    private val previewCallback: Function1<SelectMediaItem, Unit>
) : ItemBinder<SelectMediaBinder.SelectMediaItem, SelectMediaBinder.VH>() {

    public class SelectMediaItem public constructor(
        public val mediaItem: MediaItem,
        public val selected: Boolean = false,
        public val index: Int = 0,
        public val disabled: Boolean = false
    ) : ListItem {

        override val id: Long
            get() = mediaItem.mediaId
    }

    public class VH(
        public val binding: CreatorSelectMediaItemBinding,
        private val selectCallback: Function1<SelectMediaItem, Unit>,
        private val previewCallback: Function1<SelectMediaItem, Unit>
    ) : ItemViewHolder<SelectMediaItem>(binding.getRoot()) {

        private final fun notifyPreview(item: SelectMediaItem, view: View) {
            previewCallback.invoke(item)
        }

        override fun setItem(item: SelectMediaItem) {
            super.setItem(item)
            // The root is resized on every bind. If the root has no layout params yet, its size is
            // left unchanged.
            val lp = binding.getRoot().getLayoutParams()
            if (lp != null) {
                lp.width = Companion.itemSize
            }
            if (lp != null) {
                lp.height = Companion.itemSize
            }

            binding.setItem(item)
            binding.executePendingBindings()

            val view = binding.itemContainer
            // App-wide click gate: the first tap closes the gate for 500 ms, taps in between are dropped and logged
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val time = System.currentTimeMillis()
                    // The gate lives in ViewUtils and is shared across the app, so a tap anywhere
                    // else that closed it less than 500 ms ago also drops this tap.
                    if (ViewUtils.isAppClickable()) {
                        ViewUtils.setAppClickable(false)
                        ViewUtils.setClickGateOwner("${view.javaClass.simpleName}#${Integer.toHexString(System.identityHashCode(view))} id=${view.getId()}")
                        ViewUtils.setClickGateTime(time)
                        ThreadUtils.getMainHandler().postDelayed(Runnable { ViewUtils.setAppClickable(true) }, 500L)
                        Logger.debug("AppClickGuard") { "PASS ${ViewUtils.getClickGateOwner()}" }
                        // A disabled item still closes the gate, but it is not reported as
                        // selected.
                        if (!item.disabled) {
                            selectCallback.invoke(item)
                        }
                    } else {
                        // delta is the time since the gate was closed. For example, a tap 200 ms
                        // after the gating tap is logged with +200ms.
                        val delta = time - ViewUtils.getClickGateTime()
                        Logger.warn("AppClickGuard") { "DROP ${view.javaClass.simpleName}#${Integer.toHexString(System.identityHashCode(view))} id=${view.getId()} | gatedBy=${ViewUtils.getClickGateOwner()} +${delta}ms" }
                    }
                }
            })

            val expandButton: FrameLayout = binding.expandBtn

            // Preview is not checked against disabled, so disabled items can still be previewed.
            ViewUtils.setOnDebounceClickListener(expandButton) { view1 ->
                notifyPreview(item, view1)
            }

            // Disabled cells are dimmed to 40% opacity, and alpha is reset to full on rebind so
            // recycled cells don't keep the dimming.
            binding.itemContainer.setAlpha(if (item.disabled) 0.4f else 1.0f)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val binding = CreatorSelectMediaItemBinding.inflate(inflater, parent, false)
        return VH(binding, itemSelectCallback, previewCallback)
    }

    /**
     * itemSize is computed once, when the companion is first used. For example, on a 1080 px wide
     * screen where 4dp is 12 px, it is (1080 - 12) / 3 = 356 px, and integer division drops any
     * remainder.
     */
    public companion object {
        // Side length of a cell when the screen width, minus 4dp, is split into three columns
        public final val itemSize: Int = (ResourceUtils.getScreenWidth(AppContext.get().getContext()) - dpToPxRounded(4.0f)) / 3
    }
}
