// Stand-in for uCrop's OverlayView: dims what lies outside the crop rectangle (or circle), draws
// its frame and grid, and hands the rectangle, fitted to the aspect ratio within the padding, on.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    /** Told the crop rectangle whenever it is laid out anew. */
    public interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF cropViewRect = new RectF();
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float targetAspectRatio;
    private boolean circleDimmedLayer, showCropFrame = true, showCropGrid = true, freestyleCropEnabled;
    private int gridRows = 2, gridColumns = 2;
    private OverlayViewChangeListener listener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimmedPaint.setColor(0x8c000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80ffffff);
        gridPaint.setStrokeWidth(1);
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (getWidth() > 0) setupCropBounds();
    }

    public void setFreestyleCropEnabled(boolean enabled) { freestyleCropEnabled = enabled; }
    public void setDimmedColor(int color) { dimmedPaint.setColor(color); invalidate(); }
    public void setCircleDimmedLayer(boolean circle) { circleDimmedLayer = circle; invalidate(); }
    public void setShowCropFrame(boolean show) { showCropFrame = show; invalidate(); }
    public void setCropFrameColor(int color) { framePaint.setColor(color); invalidate(); }
    public void setCropFrameStrokeWidth(int width) { framePaint.setStrokeWidth(width); invalidate(); }
    public void setShowCropGrid(boolean show) { showCropGrid = show; invalidate(); }
    public void setCropGridRowCount(int rows) { gridRows = rows; invalidate(); }
    public void setCropGridColumnCount(int columns) { gridColumns = columns; invalidate(); }
    public void setCropGridColor(int color) { gridPaint.setColor(color); invalidate(); }
    public void setCropGridStrokeWidth(int width) { gridPaint.setStrokeWidth(width); invalidate(); }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) setupCropBounds();
    }

    private void setupCropBounds() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : w / Math.max(1f, h);
        float cw = Math.min(w, h * ratio), ch = cw / ratio;
        float l = getPaddingLeft() + (w - cw) / 2, t = getPaddingTop() + (h - ch) / 2;
        cropViewRect.set(l, t, l + cw, t + ch);
        if (listener != null) listener.onCropRectUpdated(new RectF(cropViewRect));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Path hole = new Path();
        if (circleDimmedLayer) hole.addOval(cropViewRect, Path.Direction.CW);
        else hole.addRect(cropViewRect, Path.Direction.CW);
        canvas.clipPath(hole, Region.Op.DIFFERENCE);
        canvas.drawColor(dimmedPaint.getColor());
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i < gridRows + 1; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRows + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i < gridColumns + 1; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumns + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) canvas.drawRect(cropViewRect, framePaint);
    }
}
