/*
 * Binds selectable creation-type rows in a multitype list. When each CreateTypeItem is built, it
 * resolves its icon, title and subtitle resources and an optional tag from SettingApi's generation
 * entries. On bind, the binder hands the item to the row's view binding and tints the subtitle
 * background. A click records an analytics event, logs, shows the tab bar and asks the first
 * loaded CreatorPanel to open the chosen type.
 */
package select.binder

import analytics.Event
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import annotations.ClaymoreServiceLoader
import app.config3.GenerationEntryBean
import app.creator.databinding.CreatorSelectCreateTypeItemBinding
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger
import app.status.CreateType
import app.ui.context.findEventHostForView
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils
import com.pelneren.moss.common.util.findActivity
import creatorpanel.CreatorPanel
import app.list.ListItem
import tabbar.TabBarHelper

class SelectCreateTypeBinder : ItemBinder<SelectCreateTypeBinder.CreateTypeItem, SelectCreateTypeBinder.CreateTypeViewHolder>() {

    override fun bindItem(holder: CreateTypeViewHolder, item: CreateTypeItem) {
        holder.binding.viewData = item
        // A null colour skips setColor, so the background keeps whatever colour it already had; a
        // background that is not a GradientDrawable is left alone.
        item.colorValue?.let {
            (holder.binding.subtitleText.background as? GradientDrawable)?.setColor(it)
        }
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CreateTypeViewHolder {
        // The row is inflated against parent for its layout params but is not attached to it.
        return CreateTypeViewHolder(
            CreatorSelectCreateTypeItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    class CreateTypeViewHolder(
        val binding: CreatorSelectCreateTypeItemBinding
    ) : ItemViewHolder<CreateTypeItem>(binding.root) {

        init {
            // Exposes this holder to the layout binding as its click handler, so handleClick is
            // reached through the binding.
            binding.clickHandler = this
        }

        fun handleClick() {
            // Nothing happens if the holder has not been bound yet or its context has no activity.
            val model = binding.viewData ?: return
            binding.subtitleText.getTag()
            val activity = itemView.context.findActivity() ?: return
            //上报埋点
            Event(
                "tabbar_create_function_click",
                mapOf("function" to model.createType.functionName)
            ).trackFromPageHost(this.binding.root.findEventHostForView())

            Logger.logInfo(CreatorModule, "SelectCreateTypeBinder") { "onItemClick model:${model.createType}" }
            TabBarHelper.setTabBarVisible()
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                .openCreate(model.createType, activity, EventModel("select")) {
                    // Closes the activity that hosts this row, from inside openCreate's callback.
                    activity.finish()
                }
        }
    }

    class CreateTypeItem(
        val createType: CreateType
    ) : ListItem {

        /**
         * Read once, when the item is constructed; an existing item does not see later setting
         * changes.
         */
        private val tags: List<GenerationEntryBean> = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getGenerationEntries()

        /**
         * The first entry whose type equals this createType's typeValue wins. With no match, every
         * tag field below takes its fallback.
         */
        val matched: GenerationEntryBean? = tags.firstOrNull {
            it.type == createType.typeValue
        }

        val matchedName: String? = matched?.tag

        /**
         * True only for a non-null, non-empty tag text.
         */
        val hasText = StringUtils.isNotNullOrEmpty(matchedName)

        val isDefault = matched?.showNewTag ?: false

        /**
         * Holds the matched tag text, or an empty string when nothing matched.
         */
        val colorHex: String = matchedName ?: ""

        /**
         * Parsed tag text colour. The text_07 colour is used when nothing matched, no text colour
         * is set, or runSafely yields null.
         */
        val colorRes =
            matched?.tagTextColor?.let { ResourceUtils.runSafely {
                Color.parseColor(it)
            } } ?: ResourceUtils.getColorCompat(com.pelneren.moss.business.creator.impl.R.color.text_07)

        /**
         * Stays null under the same conditions, and bindItem then leaves the subtitle background
         * untouched.
         */
        val colorValue: Int? =
            matched?.tagBgColor?.let { ResourceUtils.runSafely {
                Color.parseColor(it)
            } }

        /**
         * Types without a branch fall back to the I2V icon, just as the title and subtitle below
         * fall back to I2V strings.
         */
        val icon = when(createType) {
            CreateType.T2V -> ResourceUtils.getDrawableRes(com.pelneren.moss.business.creator.impl.R.drawable.creator_t2v_ic)
            CreateType.I2V -> ResourceUtils.getDrawableRes(com.pelneren.moss.business.creator.impl.R.drawable.creator_i2v_ic)
            CreateType.S2V -> ResourceUtils.getDrawableRes(com.pelneren.moss.business.creator.impl.R.drawable.creator_s2v_ic)
            CreateType.EXTEND -> ResourceUtils.getDrawableRes(com.pelneren.moss.business.creator.impl.R.drawable.creator_extend_ic)
            CreateType.A2I -> ResourceUtils.getDrawableRes(com.pelneren.moss.business.creator.impl.R.drawable.creator_a2i_ic)
            CreateType.OMNI -> ResourceUtils.getDrawableRes(com.pelneren.moss.business.creator.impl.R.drawable.creator_omni_ic)
            else -> ResourceUtils.getDrawableRes(com.pelneren.moss.business.creator.impl.R.drawable.creator_i2v_ic)
        }

        val titleRes = when(createType) {
            CreateType.T2V -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_t2v_title_1
            CreateType.I2V -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_i2v_title_1
            CreateType.S2V -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_s2v_title_1
            CreateType.EXTEND -> com.pelneren.moss.business.creator.impl.R.string.h3_creation_extend_title
            CreateType.A2I -> com.pelneren.moss.business.creator.impl.R.string.bk_hard_moss_billing_image_generation
            CreateType.OMNI -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_omni_title_1
            else -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_i2v_title_1
        }

        val subtitleRes = when(createType) {
            CreateType.T2V -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_t2v_title_2
            CreateType.I2V -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_i2v_title_2
            CreateType.S2V -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_s2v_title_2
            CreateType.EXTEND -> com.pelneren.moss.business.creator.impl.R.string.h3_creation_extend_subtitle
            CreateType.A2I -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_image_generation_subtitle
            CreateType.OMNI -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_i2v_title_2
            else -> com.pelneren.moss.business.creator.impl.R.string.app_h5_create_page_i2v_title_2
        }

        /**
         * CreateTypeItem does not override hashCode, so the id depends on identity, and two items
         * built for the same type get different ids.
         */
        override val id: Long
            get() = this.hashCode().toLong()
    }

}
