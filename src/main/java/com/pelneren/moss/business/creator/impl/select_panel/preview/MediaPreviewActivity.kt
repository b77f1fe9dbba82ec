package com.pelneren.moss.business.creator.impl.select_panel.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.media.MediaItem
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.impl.R
import mediapreview.MediaPreviewChangeConfig

/**
 * The media preview of the panel's items ([dataProvider]), opened at one of them; "add" hands it
 * to [singleSelectCallback] and closes. The callers' state is held here while the preview is open.
 * (The paging, playing and clipping preview, MediaPreviewFragment, is not in the build yet: this
 * page shows the opened item.)
 */
class MediaPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = dataProvider?.getItems()?.getOrNull(intent.getIntExtra(KEY_INDEX, 0))
        if (item == null) {
            finish()
            return
        }
        val image = ImageView(this).apply { adjustViewBounds = true }
        Glide.with(this).load(item.coverUrl ?: item.uri).into(image)
        val add = Button(this).apply {
            setText(R.string.select_media_add)
            isEnabled = checkEnabled && singleSelectCallback != null
            setOnClickListener {
                singleSelectCallback?.invoke(item)
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(add)
        })
    }

    companion object {
        const val KEY_INDEX = "_key_index"

        var dataProvider: MediaPreviewDataProvider? = null
        var singleSelectCallback: ((MediaItem) -> Unit)? = null
        var checkEnabled: Boolean = true
        var changeConfig: MediaPreviewChangeConfig? = null
        var multiSelectCallback: ((List<MediaItem>) -> Unit)? = null

        fun open(context: Context, startIndex: Int, dataProvider: MediaPreviewDataProvider, isAddDisabled: Boolean, onAdd: (MediaItem) -> Unit) {
            this.dataProvider = dataProvider
            singleSelectCallback = onAdd
            checkEnabled = !isAddDisabled
            changeConfig = null
            multiSelectCallback = null
            context.startActivity(Intent(context, MediaPreviewActivity::class.java).putExtra(KEY_INDEX, startIndex))
        }

        /** Opens [dataProvider]'s items at [index] to be replaced or clipped through [changeConfig]. */
        fun open(fragment: Context, index: Int, dataProvider: MediaPreviewDataProvider, isAddDisabled: Boolean, changeConfig: MediaPreviewChangeConfig) {
            this.dataProvider = dataProvider
            singleSelectCallback = null
            checkEnabled = !isAddDisabled
            this.changeConfig = changeConfig
            multiSelectCallback = null
            fragment.startActivity(Intent(fragment, MediaPreviewActivity::class.java).putExtra(KEY_INDEX, index))
        }
    }
}
