/*
 * Maps the data binding attributes tint and tintMode on AppCompatImageView to its
 * setSupportImageTintList and setSupportImageTintMode setters, so layouts can bind those
 * attributes; the class has no logic of its own.
 */
package app.ui.binding3;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.NotNull;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@BindingMethods({
    @BindingMethod(type = AppCompatImageView.class, attribute = "tint", method = "setSupportImageTintList"),
    @BindingMethod(type = AppCompatImageView.class, attribute = "tintMode", method = "setSupportImageTintMode")
})
@StabilityInferred(parameters = 1)
public final class TintBindingAdapter {
    @NotNull
    public static final TintBindingAdapter INSTANCE = new TintBindingAdapter();

    // Private, so INSTANCE stays the only object of the class.
    private TintBindingAdapter() {}
}
