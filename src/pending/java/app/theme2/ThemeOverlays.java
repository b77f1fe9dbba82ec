package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.R;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import wrapper.ThemedContextWrapper;

/**
 * Helpers for handling standard Material theme values.
 *
 * <p>This class processes material-specific theme attribute values into resource IDs.
 */
public class ThemeOverlays {

  /**
   * Attributes that we always check on a theme.
   */
  public static final int[] THEME_ATTRS =
      new int[] {
        android.R.attr.theme, R.attr.theme
      };
  /**
   * Attributes that we check on a theme to specify a theme overlay.
   */
  public static final int[] THEME_OVERLAY_ATTRS = new int[] {R.attr.materialThemeOverlay};

  /**
   * Retrieves the {@code R.styleId.*} resource ID specified by the {@code android:theme} value on
   * the given element.
   *
   * <p>The theme value specified by {@code android.R.^attr.theme} is preferred; the value of
   * {@code com.google.android.material.R.^attr.theme} is used only when the former is absent.
   *
   * @param context The context wrapper representing the element's declaration.
   * @param attrs The set of attributes declared for the element in the XML.
   * @return The theme resource ID, or 0 if none are present.
   */
  @StyleRes
  public static int getThemeResourceId(@NonNull Context context, AttributeSet attrs) {
    // The indexes read below follow the order of THEME_ATTRS. Reordering that array swaps which
    // attribute takes precedence.
    TypedArray themeAttributes = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    int androidThemeId = themeAttributes.getResourceId(0 /* index */, 0 /* defaultValue */);
    int materialThemeId = themeAttributes.getResourceId(1 /* index */, 0 /* defaultValue */);
    // Both values are read before recycling, because a recycled TypedArray must not be accessed
    // again.
    themeAttributes.recycle();
    // 0 means the attribute was absent. For example, android 0 and material 5 gives 5, while
    // android 3 and material 5 gives 3.
    return androidThemeId == 0 ? materialThemeId : androidThemeId;
  }

  /**
   * Retrieves the {@code R.styleId.*} resource ID specified by {@link
   * R.attr#materialThemeOverlay}.
   *
   * @param context The context wrapper representing the element's declaration.
   * @param attrs The set of attributes declared for the element in the XML.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a
   *     material-themed style resource to supply default values for the view. Can be 0 to not look
   *     for defaults.
   * @param defStyleRes A resource identifier of a material-themed style resource to supply default
   *     values for the view, used only if defStyleAttr is 0 or can not be found in the theme. Can
   *     be 0 to not look for defaults.
   * @return The theme overlay resource ID, or 0 if none are present.
   */
  @StyleRes
  public static int getMaterialThemeOverlayId(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    TypedArray themeAttributes =
        context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // Returns 0 when none of attrs, defStyleAttr or defStyleRes supplies an overlay.
    int themeOverlayId = themeAttributes.getResourceId(0 /* index */, 0 /* defaultValue */);
    themeAttributes.recycle();
    return themeOverlayId;
  }

  /**
   * Wraps the given context in a {@link ThemedContextWrapper} if a {@link
   * R.attr#materialThemeOverlay} is specified for it and the context is not already wrapped with
   * that overlay; otherwise returns the given context.
   *
   * @param context The context wrapper representing the element's declaration.
   * @param attrs The set of attributes declared for the element in the XML.
   * @return A context wrapper with your theme overlays applied.
   */
  @NonNull
  public static Context wrapWithThemeOverlay(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    int materialThemeOverlayId = getMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
    // Calling this again on its own result finds the same overlay id and returns that context
    // instead of stacking a second identical wrapper.
    boolean isContextWrapped =
        context instanceof ThemedContextWrapper
            && ((ThemedContextWrapper) context).getThemeResId() == materialThemeOverlayId;
    // An overlay id of 0 means there is nothing to apply.
    if (materialThemeOverlayId != 0 && !isContextWrapped) {
      Context contextThemeWrapper = new ThemedContextWrapper(context, materialThemeOverlayId);
      // Apply the theme declared on the element in the original context on top of the overlay.
      int androidThemeId = getThemeResourceId(context, attrs);
      if (androidThemeId != 0) {
        // With force true, values from the element's own theme replace the overlay's values
        // wherever both define them.
        contextThemeWrapper.getTheme().applyStyle(androidThemeId, true);
      }
      return contextThemeWrapper;
    }

    // Returned unchanged when there is no overlay or it is already applied.
    return context;
  }
}
