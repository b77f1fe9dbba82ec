package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Specifications for the appearance of a {@link LinearProgressIndicator}. */
public final class LinearIndicatorSpec extends BaseIndicatorSpec {
  /**
   * Whether this indicator is drawn in reverse. Set when {@link #indicatorDirection} is 1.
   */
  public boolean isReversed;

  /**
   * The animation type of the indeterminate drawables. 0 is the contiguous type, which needs
   * {@link BaseIndicatorSpec#cornerRadius} of 0 and at least three indicator colors.
   */
  public int indeterminateAnimationType;

  /**
   * The indicator direction. 1 draws the indicator in reverse.
   */
  public int indicatorDirection;

  /**
   * Delegates with the linearProgressIndicatorStyle theme attribute as the default style
   * attribute.
   */
  public LinearIndicatorSpec(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, R.attr.linearProgressIndicatorStyle);
  }

  /**
   * Falls back to LinearProgressIndicator.DEF_STYLE_RES when the theme does not set the style
   * attribute.
   */
  public LinearIndicatorSpec(
      @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    this(context, attrs, defStyleAttr, LinearProgressIndicator.DEF_STYLE_RES);
  }

  public LinearIndicatorSpec(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    // The base spec is read first, so cornerRadius and indicatorColors are filled in before
    // validateSpec checks them.
    super(context, attrs, defStyleAttr, defStyleRes);

    // The style attribute and style resource passed here are fixed, so a custom defStyleAttr or
    // defStyleRes reaches the base spec only and not these attributes.
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.LinearProgressIndicator,
            R.attr.linearProgressIndicatorStyle,
            LinearProgressIndicator.DEF_STYLE_RES);

    // Defaults to 1 when unset, so the contiguous-type checks in validateSpec run only when type 0
    // is set explicitly.
    indeterminateAnimationType =
        a.getInt(
            R.styleable.LinearProgressIndicator_indeterminateAnimationType, 1);
    indicatorDirection = a.getInt(R.styleable.LinearProgressIndicator_indicatorDirectionLinear, 0);
    // The TypedArray must not be read after recycle, so every attribute is copied into a field
    // first.
    a.recycle();
    // Throws IllegalArgumentException, so construction fails before isReversed is set.
    validateSpec();
    // Only direction 1 reverses the drawing; any other value, including the default 0, draws
    // forward.
    isReversed = indicatorDirection == 1;
  }

  @Override
  public void validateSpec() {
    // Only the contiguous type has constraints; any other type passes without checks.
    if (indeterminateAnimationType == 0) {
      if (cornerRadius > 0) {
        throw new IllegalArgumentException(
            "Rounded corners are not supported in contiguous indeterminate animation.");
      }
      // Two colors fail and three pass; an empty color array also fails.
      if (indicatorColors.length < 3) {
        throw new IllegalArgumentException(
            "Contiguous indeterminate animation must be used with 3 or more indicator colors.");
      }
    }
  }
}
