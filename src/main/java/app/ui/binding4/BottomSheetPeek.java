package app.ui.binding4;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 底部抽屉底部的构件。
 */
public interface BottomSheetPeek {

    /**
     * 获取底部构件的峰值。
     */
    int getPeakHeight();

    /**
     * 获取内部的视图。
     */
    @Nullable
    View getView();

    /**
     * 设置底部构件的峰值。
     */
    void setPeakHeight(int peakHeight);

    /**
     * 设置内部的视图。
     */
    void setView(@Nullable View view);

    /**
     * 解析高度。
     */
    int resolveHeight(int heightMeasureSpec);
}
