/*
 * Styles the detail screen's video seek bar and routes its touches to dialog actions. bind looks
 * the slider up in the fragment's view and does nothing if the view or slider is missing. It
 * installs a SliderEffect with size and colour settings and mirrors the same colours into the
 * slider's tint lists. It then wires touch start, touch stop and value changes to the DialogState
 * visibility flag and the DialogActions callbacks.
 */
package app.feed.ui

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.common3.dpToPxRoundedInt
import app.paging.BaseFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.litao.slider.NiftySlider
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.uikit.widget.SliderTouchAreaView
import effect.SliderEffect
import androidx.core.graphics.ColorUtils

class VideoSeekBarBinder : DialogContract.DialogBinder {

    override fun bind(
        fragment: BaseFragment,
        model: DialogContract.DialogState,
        seekCallback: DialogContract.DialogActions
    ) {
        fragment.view?.findViewById<NiftySlider>(R.id.detailVideoSeekBar)?.let { seekBar ->
            val thumbColor = ResourceUtils.getColor(R.color.text_01)
            val progressColor = ColorUtils.setAlphaComponent(Color.WHITE, 51)  // Color.argb(0.2f, white)
            val progressBackgroundColor = ColorUtils.setAlphaComponent(Color.WHITE, 17)  // Color.argb(0.066f, white)

            // Pressed sizes double the resting ones: while touched, the track grows from 3 to 6 dp
            // and the thumb radius from 3 to 6 dp.
            val effect = SliderEffect(seekBar).apply {
                setTrackHeight(dpToPxRoundedInt(3))
                setPressedTrackHeight(dpToPxRoundedInt(6))
                setPressedThumbRadius(dpToPxRoundedInt(6))
                setThumbRadius(dpToPxRoundedInt(3))
                setThumbColor(thumbColor)
                setTrackColor(progressColor)
                setInactiveTrackColor(progressBackgroundColor)
                setTextSize(dpToPxRoundedInt(12))
                setTextOffset(dpToPxRoundedInt(16))
                setTextPadding(dpToPxRoundedInt(8))
                setTextCornerRadius(dpToPxRoundedInt(5))
                setDividerColor(Color.WHITE)
                setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, 221))
                setTextBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 51))
                setSlideListener(NoOpSliderListener())
                setInterpolator(FastOutSlowInInterpolator())
            }

            seekBar.setEffect(effect)

            seekBar.trackTintList = ColorStateList.valueOf(progressColor)
            seekBar.trackInactiveTintList = ColorStateList.valueOf(progressBackgroundColor)
            seekBar.thumbTintList = ColorStateList.valueOf(thumbColor)
            seekBar.setThumbShadowColor(Color.BLACK)
            // Touch start raises the visibility flag and dismisses through the callback before any
            // value is committed.
            seekBar.setOnSliderTouchStartListener {
                model.isVisible().value = true
                seekCallback.dismiss()
            }
            
            seekBar.setOnSliderTouchStopListener {
                model.isVisible().value = false
                // The level is committed only on release and truncated toward zero, so a value of
                // 12.7 sets level 12.
                seekCallback.setLevel(seekBar.value.toInt())
            }
            // Programmatic value changes are ignored; only changes from the user call select, with
            // the same truncation as on release.
            seekBar.setOnValueChangeListener { _, value, fromUser ->
                if (fromUser) seekCallback.select(value.toInt())
            }
            
            // Initialize SeekBar touch area expansion
            fragment.view?.findViewById<SliderTouchAreaView>(R.id.detailSeekBarExpandTouchArea)?.setSlider(seekBar)
        }
    }

    /**
     * Satisfies setSlideListener without reacting to slides, since value handling lives in the
     * slider listeners in bind.
     */
    class NoOpSliderListener : SliderEffect.SlideListener {
        override fun onSlide(slider: NiftySlider) {
            // No-op
        }
    }
}
