/*
 * Binds IntroItem rows, each a title and a description, into inflated VersionIntroItemBinding
 * views for a multi-type list.
 */
package com.pelneren.moss.business.setting.impl.ui.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.setting.binding.VersionIntroItemBinding
import app.list.ListItem

class FeatureIntroAdapter : ItemBinder<FeatureIntroAdapter.IntroItem, FeatureIntroAdapter.ViewHolder>() {

    data class IntroItem(
        val title: String,
        val description: String
    ) : ListItem {
        /**
         * The id comes from the title alone, so two items with the same title share one id. For
         * example, two items both titled "New" each get "New".hashCode().
         */
        override val id: Long = title.hashCode().toLong()
    }

    class ViewHolder(
        val binding: VersionIntroItemBinding
    ) : ItemViewHolder<IntroItem>(binding.root) {
        init {
            binding.setHandler(this)
        }

        override fun setItem(data: IntroItem) {
            super.setItem(data)
            binding.intent = data
            // Applies the new item immediately rather than on the next frame, so a recycled row
            // does not show the previous item's data.
            binding.executePendingBindings()
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(VersionIntroItemBinding.inflate(inflater, parent, false))
    }
}
