/*
 * Stacks a ScalableImageView under a container of tappable rectangles that outline detected
 * subjects on the loaded image. Subjects given before the image has loaded are only stored; once
 * loading succeeds, or the size changes, renderSubjects maps each position through the image fit
 * into view coordinates and rebuilds every marker. Each marker is tagged with its subject's
 * characterID, which drives both the click callback and the highlight color of the selected
 * subject.
 */
package com.pelneren.moss.business.creator.impl.detect.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.bean.ugc.Position
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo
import com.pelneren.moss.common.util.ResourceUtils
import app.creator.util.RoundedBorderDrawable
import app.common3.dpToPxRounded
import kotlin.math.min
import app.log2.Logger

internal class SubjectDetectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ScalableImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Added after imageView so markers draw above the image and receive taps first.
     */
    private val markerContainer = FrameLayout(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private var subjects: List<SubjectDetectInfo> = emptyList()

    private var selectedSubject: String? = null

    private var onSubjectSelected: ((String) -> Unit)? = null

    /** 最大标注框尺寸,如果原来标注框大于此尺寸则缩小以适配 */
    private var maxMarkerWidth = ResourceUtils.getScreenWidth(context) - dpToPxRounded(20f)

    /**
     * Reset by loadImage and set on success; rendering is refused while false because the image
     * fit is not yet known.
     */
    private var isImageLoaded = false
    private var pendingSubjects: List<SubjectDetectInfo>? = null

    init {
        addView(imageView)
        addView(markerContainer)
    }

    companion object {
        /**
         * Compared with the position's width and height in image units, before mapping to the
         * view.
         */
        private const val MIN_MARKER_SIZE = 30f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // View sizes change the image fit, so the markers are recomputed. The image view refits
        // in a task it posts when it is laid out, after this call, so the markers wait for a task
        // posted behind that one. Before the image has loaded, this only parks the list.
        post {
            post {
                if (subjects.isNotEmpty()) {
                    renderSubjects(subjects)
                }
            }
        }
    }

    fun loadImage(url: String) {
        if (url.isBlank()) {
            return
        }
        // Cleared first so subjects set during the new download are parked instead of drawn
        // against the old fit.
        isImageLoaded = false
        imageView.loadImageUrl(url, object : ScalableImageView.ImageLoadListener {
            override fun onLoadFailed() {}
            // Subjects set before the image arrived are drawn now from the stored list.
            override fun onLoadSucceeded() {
                isImageLoaded = true
                if(subjects.isNotEmpty()){
                    renderSubjects(subjects)
                }
            }
        })
    }

    fun setOnSubjectSelectedListener(listener: (String) -> Unit) {
        onSubjectSelected = listener
    }

    fun setSubjects(subjects: List<SubjectDetectInfo>) {
        // Stored in every case so later loads and size changes redraw the latest list.
        this.subjects = subjects
        if (isImageLoaded) {
            renderSubjects(subjects)
        } else {
            pendingSubjects = subjects
        }
    }

    fun setSelectedSubject(subject: String?) {
        selectedSubject = subject
        refreshMarkerColors()
    }

    private fun addMarker(subject: SubjectDetectInfo, position: Position) {
        createMarkerView(
            tag = subject.characterID,
            viewRect = toViewRect(position)
        ).also(markerContainer::addView)
    }

    private fun toViewRect(position: Position): RectF {
        val imageRect = with(position) {
            RectF(
                x,
                y,
                x + width,
                y + height
            )
        }
        val viewRect = imageView.mapImageRect(imageRect)
        val width = viewRect.width()
        val height = viewRect.height()
        val maxSize = maxMarkerWidth
        // A mapped rectangle within maxMarkerWidth on both axes is used as is.
        if (width <= maxSize && height <= maxSize) {
            return viewRect
        }
        // Shrinks uniformly around the center so the larger overflow fits. Example: with a limit
        // of 1000, a 2000x500 box centered at (600, 400) gets scale 0.5 and becomes 1000x250,
        // spanning (100, 275) to (1100, 525).
        val scale = min(maxSize / width, maxSize / height)
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        val scaledWidth = width * scale
        val scaledHeight = height * scale
        return RectF(
            centerX - scaledWidth / 2,
            centerY - scaledHeight / 2,
            centerX + scaledWidth / 2,
            centerY + scaledHeight / 2
        )
    }

    private fun renderSubjects(list: List<SubjectDetectInfo>) {
        Logger.logDebug(ScalableImageView.TAG) {
            "renderSubjectMarkers:$list isImageLoaded:$isImageLoaded"
        }
        if (!isImageLoaded) {
            pendingSubjects = list
            return
        }
        // Cleared first so repeated renders replace markers instead of stacking duplicates.
        markerContainer.removeAllViews()
        // Subjects with no position, or with a side below MIN_MARKER_SIZE, get no marker.
        list.forEach { subject ->
            subject.position
                ?.takeIf { it.width >= MIN_MARKER_SIZE && it.height >= MIN_MARKER_SIZE }
                ?.let { position ->
                    addMarker(subject, position)
                }
        }
    }

    private fun createMarkerView(tag: String, viewRect: RectF): View {
        return View(context).apply {
            this.tag = tag
            background = RoundedBorderDrawable()
            // Size and margins are truncated to whole pixels; the margins put the marker's
            // top-left corner at the mapped rectangle's corner.
            layoutParams = LayoutParams(viewRect.width().toInt(), viewRect.height().toInt()).apply {
                leftMargin = viewRect.left.toInt()
                topMargin = viewRect.top.toInt()
            }
            setOnClickListener {
                // The tag captured here is the characterID, so the callback receives that
                // subject's id.
                onSubjectSelected?.invoke(tag)
            }
            // Colored at creation so a marker for the already selected subject starts highlighted.
            updateMarkerColor(this)
        }
    }

    private fun refreshMarkerColors() {
        markerContainer.children.forEach(::updateMarkerColor)
    }

    private fun updateMarkerColor(view: View) {
        (view.background as? RoundedBorderDrawable)?.let {
            // The tag is compared by equals with the selected id; a null selection matches no
            // marker, since every tag is a characterID.
            it.color = (
                if (view.tag == selectedSubject) {
                    ResourceUtils.getColor(R.color.brand_01)
                } else {
                    ResourceUtils.getColor(R.color.text_02)
                }
            )
        }
    }
}
