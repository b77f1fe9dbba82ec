// Stand-in for uCrop's GestureCropImageView: pinch to scale, two-finger turn to rotate, drag to
// move, each only where enabled; on release the image is put back over the crop rectangle.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureCropImageView extends CropImageView {
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private float lastX, lastY, lastAngle;
    private final ScaleGestureDetector scaleDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scaleEnabled && bitmap != null) {
                    float target = Math.max(minScale() / 2, Math.min(maxScale(), getCurrentScale() * detector.getScaleFactor()));
                    postScale(target / getCurrentScale(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        float x = event.getX(), y = event.getY();
        if (event.getPointerCount() > 1) {
            x = (event.getX(0) + event.getX(1)) / 2;
            y = (event.getY(0) + event.getY(1)) / 2;
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (action == MotionEvent.ACTION_MOVE && rotateEnabled) postRotate(angle - lastAngle, x, y);
            lastAngle = angle;
        }
        if (action == MotionEvent.ACTION_MOVE) postTranslate(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setImageToWrapCropBounds();
        return true;
    }
}
