/*
 * Stores a peek height and a view, and uses the height as an upper bound during measurement.
 * resolveHeight passes the incoming measure spec through unchanged when the height is zero or
 * negative. Otherwise it returns an at-most spec for the peek height. setPeakHeight asks the
 * stored view for a new layout, so that request reaches a view only if setView ran first.
 */
package app.ui.binding4;

import androidx.compose.runtime.internal.StabilityInferred;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 底部抽屉底部的构件。
 */
@StabilityInferred(parameters = 0)
public final class BottomSheetPeekImpl implements BottomSheetPeek {

    public static final int LAYOUT_FLAGS = 8;

    public int peekHeight;
    @Nullable
    public View contentView;

    /**
     * 峰值大于 0 时，以峰值为上限生成测量规格。
     */
    @Override
    public int resolveHeight(int heightMeasureSpec) {
        // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST. For example, with
        // peekHeight 300 the content may measure up to 300 px and no more, whatever the parent
        // offered.
        return peekHeight <= 0 ? heightMeasureSpec : View.MeasureSpec.makeMeasureSpec(peekHeight, Integer.MIN_VALUE);
    }

    /**
     * 获取峰值。
     */
    @Override
    public int getPeakHeight() {
        return peekHeight;
    }

    /**
     * 获取关联视图。
     */
    @Override
    @Nullable
    public View getView() {
        return contentView;
    }

    /**
     * 设置峰值。
     */
    @Override
    public void setPeakHeight(int peakHeight) {
        // Returning early on an unchanged value avoids an extra layout pass.
        if (this.peekHeight == peakHeight) return;
        this.peekHeight = peakHeight;
        final var layout = getView();
        if (layout != null) layout.requestLayout();
    }

    /**
     * 设置关联视图。
     */
    @Override
    public void setView(@Nullable View view) {
        // Replacing the view requests no layout; only a height change does.
        this.contentView = view;
    }
}
