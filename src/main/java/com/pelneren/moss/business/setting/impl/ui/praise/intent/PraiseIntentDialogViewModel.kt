/*
 * Holds the state for a rating-prompt dialog. A parcelable Args, passed in through Factory,
 * chooses the title and subtitle string resources from triggerType. The init block builds one
 * PraiseIntentDialogState from those values and publishes it to resultData. Observers therefore
 * see it as soon as they subscribe.
 */
package com.pelneren.moss.business.setting.impl.ui.praise.intent

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.StatefulViewModel
import app.praise2.PraiseIntentDialogState
import com.pelneren.moss.business.setting.impl.R
import kotlinx.parcelize.Parcelize

class PraiseIntentDialogViewModel(val args: Args) : StatefulViewModel() {

    val resultData = MutableLiveData<PraiseIntentDialogState>()

    /**
     * For example, triggerType "purchase" gives a state with ranking_dialog_title and
     * ranking_dialog_subtitle_purchase. triggerType itself is passed through unchanged.
     */
    init {
        resultData.value = PraiseIntentDialogState(
            titleRes = args.titleResId,
            descRes = args.subtitleResId,
            triggerType = args.triggerType,
        )
    }

    @Keep
    class Factory(private val args: Args) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Whatever modelClass is asked for, this returns a PraiseIntentDialogViewModel cast to
            // T, so the factory should only be used for this class.
            return PraiseIntentDialogViewModel(args) as T
        }
    }

    @Keep
    @Parcelize
    /**
     * Args for [PraiseIntentDialogViewModel]
     *
     * @property triggerType 评分类型
     * @property nodeType 节点类型
     */
    data class Args(val triggerType: String, val nodeType: String = "") : Parcelable {

        companion object {
            const val ARGS_KEY = "praise_intent_args"
        }

        /**
         * The title is the same for every trigger type.
         */
        @get:StringRes
        val titleResId: Int
            get() = R.string.ranking_dialog_title

        /**
         * The match is on the exact string. Any other value, including an empty one, falls back to
         * the default subtitle.
         */
        @get:StringRes
        val subtitleResId: Int
            get() = when (triggerType) {
                "publish_count" -> R.string.ranking_dialog_subtitle_publish_count_2
                "like_count" -> R.string.ranking_dialog_subtitle_like_count
                "save_count" -> R.string.ranking_dialog_subtitle_save_count
                "purchase" -> R.string.ranking_dialog_subtitle_purchase
                else -> R.string.ranking_dialog_subtitle_default
            }
    }
}
