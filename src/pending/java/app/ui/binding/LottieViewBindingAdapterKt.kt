/*
 * Data-binding adapter that sets a Lottie view's starting progress when one is given, then calls G
 * when startAnim is true and F otherwise.
 */
@file:JvmName("LottieViewBindingAdapterKt")

package app.ui.binding

import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView

@BindingAdapter(value = ["startAnim", "startProgress"], requireAll = false)
fun bindAnimation(view: LottieAnimationView, startAnim: Boolean, startProgress: Float?) {

    // Progress values outside 0..1 are ignored
    (startProgress)?.takeIf { it in 0f..1f }?.let {
        view.setProgress(it)
    }
        (if (startAnim) view::G else view::F).invoke()
}
