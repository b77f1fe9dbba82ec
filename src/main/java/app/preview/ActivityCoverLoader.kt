/*
 * Builds the overlay drawn over an image preview, with exit button, page indicator and page title,
 * and keeps it in step with paging. e stores the host and, for an AppCompatActivity, hooks
 * clearReferences and calls onAttached; c builds the overlay from providerView or the default
 * layout and keeps it as rootView; d and a then update, show or hide that view until
 * clearReferences drops both references.
 */
package app.preview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.common3.intOrDefault
import app.common3.whenDestroyedOnce
import app.databinding.ImagePreviewForegroundBinding
import app.log2.Logger
import com.pelneren.moss.common.ui.view.SexyIndicatorView
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.setTopMargin
import com.pelneren.moss.common.util.statusBarHeight
import tv.c_2

class ActivityCoverLoader(
    private val onAttached: ((Activity) -> Unit)?,
    private val config: PreviewConfig,
    private val onPageBind: (View, Int) -> Unit,
    private val providerView: ((activity: Activity?) -> View)?,
    private val startIndex: Int?,
    private val context: Context,
    private val images: List<ImageBean>,
) : tv.a_2 {
    private var activity: c_2? = null
    private var rootView: View? = null

    /**
     * When both flags are true, toMin wins and the overlay is hidden; with neither set, the
     * visibility is left as it was.
     */
    override fun a(toMax: Boolean, toMin: Boolean) {
        Logger.info("MojitoDebug", msgProducer = { "ActivityCoverLoader.fingerRelease() isToMax=$toMax, isToMin=$toMin, ts=${System.currentTimeMillis()}" })
        if (toMin) rootView?.visibility = View.GONE else if (toMax) rootView?.visibility = View.VISIBLE
    }

    override fun b(absX: Float, absY: Float) = Unit


    override fun c(): View {
        Logger.info("MojitoDebug", msgProducer = { "ActivityCoverLoader.providerView(), ts=${System.currentTimeMillis()}" })
        // A supplied providerView replaces the default layout entirely, so the exit button,
        // indicator setup and initial page bind below are all skipped.
        providerView?.let { return it.invoke(activity as? Activity).also { v -> rootView = v } }

        val root = ImagePreviewForegroundBinding.inflate(
            LayoutInflater.from(activity?.context), null, false
        ).root.apply {
            val exit: ImageView = findViewById<ImageView>(R.id.exit)!!
            // The layout is inflated from the attached host's context, while the status bar height
            // comes from the constructor context.
            exit.setTopMargin(this@ActivityCoverLoader.context.statusBarHeight())
            if (config.useCloseIcon) {
                exit.setImageResource(R.drawable.close)
            } else {
                exit.setImageResource(R.drawable.back)
            }
            exit.setOnClickListener { (activity as? Activity)?.finish() }

            with(findViewById<SexyIndicatorView>(R.id.indicator)!!) {
                val tot = images.size
                // The indicator appears only for two or more images; with a single image it is
                // hidden and no dots are set.
                visibility = if (tot > 1) View.VISIBLE else View.GONE
                if (tot > 1) {
                    setDotCount(tot, tot)
                    setPosition(startIndex.intOrDefault())
                }
            }
            // Binds the starting page at once so the title is right before any page change
            // arrives.
            onPageBind(this, startIndex.intOrDefault())
        }
        rootView = root
        return root
    }

    override fun d(fromPosition: Int, toPosition: Int) {
        Logger.info("MojitoDebug", msgProducer = { "ActivityCoverLoader.pageChange() position=$toPosition, ts=${System.currentTimeMillis()}" })
        config.onPageChanged?.invoke(fromPosition, toPosition)

        // Does nothing while rootView is null; a provider view without an indicator still gets
        // onPageBind.
        rootView?.let {
            it.findViewById<SexyIndicatorView?>(R.id.indicator)?.setPosition(toPosition)
            onPageBind(it, toPosition)
        }
    }


    override fun e(context: c_2) {
        Logger.info("MojitoDebug", msgProducer = { "ActivityCoverLoader.attach(), ts=${System.currentTimeMillis()}" })
        this.activity = context

        (context as? AppCompatActivity)?.let {
            it.whenDestroyedOnce { clearReferences() }
            onAttached?.invoke(it)
        }
    }

    private fun clearReferences() {
        activity = null
        rootView = null
    }
}
