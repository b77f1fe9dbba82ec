/*
 * Turns banner records into list items and binds each one to an inflated data-binding layout,
 * sending taps back to whoever owns the binder. BannerViewModel copies its fields from a
 * BannerBean once, at construction, and derives display flags from them. It also exposes a
 * LiveData that mirrors a shared title-bar alpha. The ViewHolder hands the model to the layout as
 * its variable, so the layout reads these properties itself. A tap on the root or on the
 * description text forwards the currently bound model to the onItemClick lambda given to the
 * binder.
 */
package feed.home.binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import appenv.AppContext
import banner.BannerBean
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.findActivity
import feed.databinding.FeedHomeBannerItemBinding
import feed.list.LoadState
import app.list.ListItem

class HomeFeedBannerViewBinder(
    private val onItemClick: (HomeFeedBannerViewBinder.BannerViewModel) -> Unit,
    private val pageIndex: Int = 0,
    private val currentPage: MutableLiveData<Int> = MutableLiveData(0)
) : ItemBinder<HomeFeedBannerViewBinder.BannerViewModel, HomeFeedBannerViewBinder.ViewHolder>() {

    class BannerViewModel(
        val bannerBean: BannerBean, val titleBarAlpha: MutableLiveData<Float>, val position: Int
    ) : ListItem {
        val title = bannerBean.imageURL
        val link = bannerBean.webpUrl
        val showTitleBar = true
        val loadState = MutableLiveData<LoadState>(LoadState.Init)
        val backgroundUrl = bannerBean.title
        val actionText = bannerBean.subtitle
        val primaryText = bannerBean.tag?.content ?: ""
        val secondaryText = bannerBean.tag?.image ?: ""
        /**
         * A missing tag yields "" through the elvis operator, so both hasSecondaryText and
         * hasPrimaryText are false when bannerBean.tag is null.
         */
        val hasSecondaryText = secondaryText.isNotEmpty()
        val hasPrimaryText = primaryText.isNotEmpty()
        val jumpUrl = bannerBean.buttonText
        /** The banner's main colour; 0 (none) when the banner names none or an unreadable one. */
        val backgroundColor: Int = runCatching { Color.parseColor(bannerBean.mainColor) }.getOrDefault(0)
        /**
         * True only when both linkUrl and the value copied into jumpUrl (buttonText) are
         * non-empty.
         */
        val isClickable =
            bannerBean.linkUrl.isNotEmpty() && jumpUrl.isNotEmpty()

        /**
         * The value is recomputed for each change of the shared titleBarAlpha, for example 0.25
         * becomes 0.75. It only updates while observed, which needs the lifecycle owner set in
         * ViewHolder.
         */
        val invertedTitleBarAlpha: LiveData<Float> = titleBarAlpha.map { alpha -> 1 - alpha }

        /**
         * Integer arithmetic divides before multiplying, so a short side of 1000 gives 1000 / 3 =
         * 333, then 333 * 2 = 666, not 667.
         */
        val imageWidth =
            ResourceUtils.getScreenShortSide(AppContext.holder.context).let {
                it / 3 * 2
            }

        /**
         * Taken from hashCode(), so the id is only as stable as this object's hash.
         */
        override val id: Long
            get() = hashCode().toLong()
    }

    class ViewHolder(
        val binding: FeedHomeBannerItemBinding,
        private val onClick: (BannerViewModel) -> Unit,
        private val position: Int,
        private val currentPage: MutableLiveData<Int>
    ) : ItemViewHolder<BannerViewModel>(binding.root) {

        init {
            // Without a lifecycle owner the binding would not observe the LiveData properties such
            // as loadState and invertedTitleBarAlpha.
            binding.lifecycleOwner = itemView.context.findActivity()
            binding.root.setOnClickListener { onRootClick(it) }
            binding.descriptionText.setOnClickListener { onDescriptionClick(it) }
        }

        override fun setItem(item: BannerViewModel) {
            // super.setItem stores the model, which is what getItem() returns in the click
            // handlers.
            super.setItem(item)
            binding.viewModel = item
        }

        private fun onRootClick(it: View?) {
            // Before the first setItem, getItem() is null and the tap is ignored.
            getItem()?.let { onClick(it) }
        }

        private fun onDescriptionClick(it: View?) {
            getItem()?.let { onClick(it) }
        }

    }


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            FeedHomeBannerItemBinding.inflate(inflater, parent, false),
            onClick = { item ->
                this.onItemClick.invoke(item)
            },
            pageIndex,
            currentPage
        )
    }
}
