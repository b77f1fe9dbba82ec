/*
 * Shows one tool as a grid cell with an icon and a title, and a tap opens the tool's schema and
 * finishes the hosting activity. The binder creates the inner ViewHolder, which stores the bound
 * item so that the click handler acts on whatever was bound last. Icons whose value starts with
 * "http" load through Glide with a listener that only logs the result. Any other value is looked
 * up as a drawable name in the app's package.
 */
package select.binder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.bean.home.ToolListItem
import com.pelneren.moss.common.util.findActivity
import entrance.EntranceState
import commonext.appendEntranceParam
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem
import app.log2.Logger
import app.relink.Navigator

internal class SelectCreateTypeToolBinder : ItemBinder<SelectCreateTypeToolBinder.Item, SelectCreateTypeToolBinder.ViewHolder>() {
    companion object {
        private const val TAG = "SelectCreateTypeToolBinder"
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val view =
            inflater.inflate(R.layout.creator_select_create_type_grid_item, parent, false)
        return ViewHolder(view)
    }

    override fun bindItem(
        holder: ViewHolder,
        item: Item
    ) {
        holder.bindItem(item)
        // The listener only calls launchTool, which reads the holder's stored item. Rebinding a
        // recycled holder therefore redirects the tap without any per-item capture.
        holder.itemView.setOnClickListener {
            holder.launchTool()
        }
    }

    data class Item(val entry: ToolListItem) : ListItem {
        /**
         * The id is the schema's hash, so tools with the same schema collide. This id feeds the
         * stable ids enabled by the page adapter.
         */
        override val id: Long
            get() = entry.schema.hashCode().toLong()
    }

    inner class ViewHolder(itemView: View) : ItemViewHolder<Item>(itemView) {
        val iconView: ImageView =
            requireNotNull(itemView.findViewById(R.id.gridIconIv))
        val titleView: TextView =
            requireNotNull(itemView.findViewById(R.id.gridTitleTv))

        /**
         * It stays null until bindItem runs, and launchTool does nothing in that state.
         */
        private var boundItem: Item? = null

        fun bindItem(item: Item) {
            boundItem = item
            val entry = item.entry
            titleView.text = entry.title
            Logger.logInfo(TAG) {
                "bindItem icon=${entry.iconUrl}, title=${entry.title}, schema=${entry.schema}"
            }
            // The check is a plain prefix match, so both "http" and "https" URLs go to Glide.
            if (entry.iconUrl.startsWith("http")) {
                iconView.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(iconView)
                    .load(entry.iconUrl).listener(ToolIconListener(entry))
                    .into(iconView)
            } else {
                // Non-http icons are resolved as local drawable names
                val iconId = itemView.resources.getIdentifier(
                    entry.iconUrl, "drawable", itemView.context.packageName
                )
                // getIdentifier returns 0 when no drawable has that name. In that case the view
                // keeps whatever image it already had, and only a debug line is logged.
                if (iconId != 0) {
                    iconView.setImageResource(iconId)
                } else {
                    Logger.logDebug(TAG) { "Unknown local icon: ${entry.iconUrl}, title=${entry.title}" }
                }
            }
        }

        fun launchTool() {
            val item = boundItem ?: return
            // The schema is tagged with the "create_panel" entrance parameter before it is used to
            // navigate.
            val target = item.entry.schema.appendEntranceParam("create_panel")
            Logger.logWarn(TAG) {
                "onItemClick schema:$target"
            }
            // Entrance state is reset before navigating, and the hosting activity is finished
            // afterwards. If no activity is found from the context, the screen stays open.
            EntranceState.resetState()
            loadFirst<Navigator>().navigate(itemView.context, target)
            itemView.context.findActivity()?.finish()
        }

        private inner class ToolIconListener(private val item: ToolListItem) :
            RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                Logger.logError(TAG) {
                    buildString {
                        append("Glide load failed, url=")
                        append(item.iconUrl)
                        append(", title=")
                        append(item.title)
                        append(", error=")
                        append(e?.message)
                        append("\n")
                        append(e?.causes?.joinToString("\n") { cause -> cause.toString() })
                    }
                }
                // Returning false lets Glide go on with its normal failure handling, such as
                // showing an error drawable. The listener only adds logging.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Logger.logInfo(TAG) {
                    "Glide load success, url=${item.iconUrl}, title=${item.title}, source=$dataSource"
                }
                // Returning false lets Glide set the loaded drawable into the ImageView itself.
                return false
            }
        }
    }
}
