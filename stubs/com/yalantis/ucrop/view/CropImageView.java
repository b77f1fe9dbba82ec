// Stand-in for uCrop's CropImageView: keeps the image covering the crop rectangle and writes the
// part under it, at most the max result size, to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class CropImageView extends TransformImageView {
    /** Told the aspect ratio the crop rectangle must take. */
    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    private final RectF cropRect = new RectF();
    private float targetAspectRatio;
    private float maxScaleMultiplier = 10f;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private CropBoundsChangeListener cropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        cropBoundsChangeListener = listener;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** 0 takes the image's own ratio once it is loaded. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (targetAspectRatio == 0 && bitmap != null) targetAspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        if (cropBoundsChangeListener != null) cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
    }

    public void setMaxResultImageSizeX(int size) {
        maxResultImageSizeX = size;
    }

    public void setMaxResultImageSizeY(int size) {
        maxResultImageSizeY = size;
    }

    public void setMaxScaleMultiplier(float multiplier) {
        maxScaleMultiplier = multiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (bitmap != null && bitmapLaidOut) onImageLaidOut();
    }

    @Override
    protected void onImageLaidOut() {
        if (targetAspectRatio == 0) setTargetAspectRatio(0);
        if (cropRect.isEmpty()) {
            float w = getWidth(), h = getHeight();
            float cw = Math.min(w, h * targetAspectRatio), ch = cw / targetAspectRatio;
            cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2, cropRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(currentImageMatrix);
    }

    /** Rotates the image about the crop rectangle's centre. */
    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
    }

    protected float minScale() {
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    protected float maxScale() {
        return minScale() * maxScaleMultiplier;
    }

    /** Scales up and moves the image back where it leaves part of the crop rectangle uncovered. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) return;
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix m = new Matrix(currentImageMatrix);
        m.mapRect(image);
        if (image.width() < cropRect.width() || image.height() < cropRect.height()) {
            float up = Math.max(cropRect.width() / image.width(), cropRect.height() / image.height());
            postScale(up, cropRect.centerX(), cropRect.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            currentImageMatrix.mapRect(image);
        }
        float dx = 0, dy = 0;
        if (image.left > cropRect.left) dx = cropRect.left - image.left;
        else if (image.right < cropRect.right) dx = cropRect.right - image.right;
        if (image.top > cropRect.top) dy = cropRect.top - image.top;
        else if (image.bottom < cropRect.bottom) dy = cropRect.bottom - image.bottom;
        postTranslate(dx, dy);
    }

    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (bitmap == null || cropRect.isEmpty() || outputUri == null) {
            callback.onCropFailure(new IllegalStateException("No image or crop bounds"));
            return;
        }
        setImageToWrapCropBounds();
        float scale = getCurrentScale();
        int outW = Math.max(1, Math.round(cropRect.width() / scale));
        int outH = Math.max(1, Math.round(cropRect.height() / scale));
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0 && (outW > maxResultImageSizeX || outH > maxResultImageSizeY)) {
            float down = Math.min(maxResultImageSizeX / (float) outW, maxResultImageSizeY / (float) outH);
            outW = Math.max(1, Math.round(outW * down));
            outH = Math.max(1, Math.round(outH * down));
        }
        float[] origin = {cropRect.left, cropRect.top};
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        inverse.mapPoints(origin);
        try {
            Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.scale(outW / cropRect.width(), outH / cropRect.height());
            canvas.translate(-cropRect.left, -cropRect.top);
            canvas.concat(currentImageMatrix);
            canvas.drawBitmap(bitmap, 0, 0, null);
            try (OutputStream os = getContext().getContentResolver().openOutputStream(outputUri)) {
                out.compress(format, quality, os);
            }
            callback.onBitmapCropped(outputUri, Math.round(origin[0]), Math.round(origin[1]), outW, outH);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
