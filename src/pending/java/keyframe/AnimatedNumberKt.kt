/*
 * Helpers that keep animated numbers on a 0–100 scale. Constants are built as 100 or 0, provider
 * output is multiplied by 100, and getNormalizedValue divides by 100 to map the value back to 0–1.
 */
package keyframe

import animation.AnimationState
import ui.style.ValueConverter
import ui.style.ValueConverters

fun BaseBinding.Builder.fullValue(): BaseBinding {
    return BaseBinding.Constant(100f)
}

fun BaseBinding.Builder.zeroValue(): BaseBinding {
    return BaseBinding.Constant(0f)
}

fun BaseBinding.Builder.zeroValue2(): BaseBinding {
    return BaseBinding.Constant(0f)
}

fun BaseBinding.Builder.zeroValue3(): BaseBinding {
    return BaseBinding.Constant(0f)
}

fun BaseBinding.Builder.zeroValue4(): BaseBinding {
    return BaseBinding.Constant(0f)
}

fun BaseBinding.Builder.zeroValue5(): BaseBinding {
    return BaseBinding.Constant(0f)
}

fun BaseBinding.setValueProvider(p: ValueConverter<Float>?) {
    // A null p clears the provider; otherwise a converted value of 0.4 is stored as 40.
    this.setProvider(p?.let { first ->
        scaledProviderValue@ { second, third ->
            val v = ValueConverters.convert<Float>(first, second, third)
            v * 100f
        }
    })
}

/**
 * An evaluated 40 returns 0.4; the cast throws if evaluate returns something that is not a Number.
 */
fun BaseBinding.getNormalizedValue(state: AnimationState): Float =
    (this.evaluate(state) as Number).toFloat() / 100f
