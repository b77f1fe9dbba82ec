/*
 * Shows one topic sub-block as a fixed-width card with five static covers and one animated cover,
 * and reports taps with the binding adapter position. CardModel wraps a TopicSubBlock, treating
 * absent templates as an empty list and taking its id and key from blockID. ViewHolder sets its
 * width once, at creation. On each bind it passes the model to the layout, fills or clears the
 * five slots from the first five templates, and starts loading the first template's animated cover
 * while it is hidden. Static covers go through loadImage and Glide; the animated cover goes
 * through Coil.
 */
package feed.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import appenv.AppContext
import coil3.dispose
import coil3.load
import coil3.size.Scale
import com.bumptech.glide.Glide
import com.pelneren.moss.common.bean.home.TopicSubBlock
import com.pelneren.moss.common.bean.home.TopicTemplate
import com.pelneren.moss.common.util.ResourceUtils
import app.ui.binding3.loadImage
import feed.databinding.FeedTopicSubBlockCardItemBinding
import app.list.ListItem

class TopicSubBlockCardBinder(
    private val onItemClick: (TopicSubBlockCardBinder.CardModel, Int) -> Unit
) : ItemBinder<TopicSubBlockCardBinder.CardModel, TopicSubBlockCardBinder.ViewHolder>() {

    class CardModel(
        val subBlock: TopicSubBlock
    ) : ListItem {
        val title: String = subBlock.blockName
        /**
         * Null templates become an empty list, so bindCovers clears all five slots and hides the
         * animated cover.
         */
        val templates = subBlock.templates ?: emptyList()


        /**
         * A blockID of "17" gives 17; a non-numeric blockID falls back to hashCode().
         */
        override val id: Long
            get() = subBlock.blockID.toLongOrNull() ?: hashCode().toLong()

        override fun itemKey(): String {
            // An empty blockID is replaced by the hash code as text, so the key is never empty.
            return subBlock.blockID.ifEmpty { hashCode().toString() }
        }
    }

    class ViewHolder(
        private val binding: FeedTopicSubBlockCardItemBinding,
        private val onClick: (CardModel, Int) -> Unit
    ) : ItemViewHolder<CardModel>(binding.root) {

        /**
         * Seventy percent of the screen's short side, truncated: 1080 * 0.7 = 756.0, which gives
         * 756.
         */
        private val itemWidth = (ResourceUtils.getScreenShortSide(
            AppContext.holder.context
        ) * 0.7).toInt()

        init {
            binding.root.run {
                // The width is set only when the root already has layout params; if they are null
                // the ?. skips it and the width stays as the layout inflated it.
                layoutParams?.width = itemWidth
                setOnClickListener { onRootClick(it) }
            }
        }


        override fun setItem(item: CardModel) {
            super.setItem(item)
            binding.cardModel = item
            bindCovers(item.templates)
            binding.executePendingBindings() // 确保绑定变量立即生效
        }

        private fun bindCovers(templates: List<TopicTemplate>) {
            // Templates beyond the fifth are ignored. Slots with no template or an empty cover URL
            // are cleared.
            listOf(
                binding.coverIv1, binding.coverIv2, binding.coverIv3, binding.coverIv4, binding.coverIv5
            ).forEachIndexed { index, view ->
                val coverURL = templates.getOrNull(index)?.coverURL
                if (coverURL.isNullOrEmpty()) {
                    // Clearing the Glide request and the drawable stops a recycled view from still
                    // showing, or later receiving, the previous card's cover.
                    Glide.with(view).clear(view)
                    view.setImageDrawable(null)
                } else {
                    loadImage(view, coverURL, null, null, centerCrop = true)
                }
            }

            // 加载动图
            bindAnimatedCover(templates.firstOrNull())
        }


        /**
         * Only the first template's animated cover is used, and it goes into the single
         * animatedCoverIv1 view.
         */
        private fun bindAnimatedCover(template: TopicTemplate?) {
            val url = template?.animatedCoverURL

            if (url.isNullOrEmpty()) {
                // Disposing cancels any Coil request still in flight, so an older load cannot fill
                // this view after it has been hidden.
                binding.animatedCoverIv1.dispose()
                binding.animatedCoverIv1.visibility = View.INVISIBLE
                return
            }

            binding.animatedCoverIv1.apply {
                visibility = View.INVISIBLE   // 初始隐藏
                load(url) {
                    scale(Scale.FILL)
                    listener(
                        onSuccess = { _, _ ->
                            // 延迟一点再显示
                            postDelayed({
                                // The holder may be rebound to another card within the 150 ms
                                // delay, so the view is revealed only if the current item's first
                                // template still has this URL.
                                if (getItem()?.templates?.firstOrNull()?.animatedCoverURL == url) {
                                    binding.animatedCoverIv1.visibility = View.VISIBLE
                                }
                            }, 150)
                        },
                        onError = { _, _ ->
                            binding.animatedCoverIv1.visibility = View.INVISIBLE
                        }
                    )
                }
            }
        }

        private fun onRootClick(it: View?) {
            // bindingAdapterPosition is relative to the adapter that bound this holder and may be
            // NO_POSITION (-1) when the holder is not bound.
            getItem()?.let { onClick(it, bindingAdapterPosition) }
        }

    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // The lambda only forwards to onItemClick; the holder itself supplies the position.
        return ViewHolder(
            FeedTopicSubBlockCardItemBinding.inflate(inflater, parent, false),
            onClick = { t, i ->
                this.onItemClick.invoke(t, i)
            }
        )
    }
}
