// Stand-in for uCrop's UCropFragment: shows the picked image under a crop frame, lets the user
// scale/rotate it and writes the cropped part to the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

public class UCropFragment extends Fragment {
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final String TAG = "UCropFragment";
    private static final String KEY = "com.yalantis.ucrop.";

    private UCropFragmentCallback callback;
    private GestureCropImageView cropImageView;
    private Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    private int compressQuality = DEFAULT_COMPRESS_QUALITY;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ucrop_fragment_photobox, container, false);
        setupViews(view, getArguments());
        return view;
    }

    /** Reads the options from the bundle into the views and loads the input image. */
    public void setupViews(View view, Bundle args) {
        if (args == null) throw new IllegalArgumentException("Bundle cannot be null");
        UCropView uCropView = view.findViewById(R.id.ucrop);
        cropImageView = uCropView.getCropImageView();
        OverlayView overlay = uCropView.getOverlayView();
        String format = args.getString(KEY + "CompressionFormatName");
        if (format != null) compressFormat = Bitmap.CompressFormat.valueOf(format);
        compressQuality = args.getInt(KEY + "CompressionQuality", DEFAULT_COMPRESS_QUALITY);
        int[] gestures = args.getIntArray(KEY + "AllowedGestures");
        if (gestures != null && gestures.length > 0) {
            // Only the first entry is applied, and only once; uCrop's fragment applies the entry
            // for whichever bottom tab is selected and switches as the user changes tabs.
            cropImageView.setScaleEnabled((gestures[0] & UCropActivity.SCALE) != 0);
            cropImageView.setRotateEnabled((gestures[0] & UCropActivity.ROTATE) != 0);
        }
        overlay.setCircleDimmedLayer(args.getBoolean(KEY + "CircleDimmedLayer", false));
        overlay.setShowCropFrame(args.getBoolean(KEY + "ShowCropFrame", true));
        overlay.setShowCropGrid(args.getBoolean(KEY + "ShowCropGrid", true));
        int frameWidth = args.getInt(KEY + "CropFrameStrokeWidth", -1);
        if (frameWidth > 0) overlay.setCropFrameStrokeWidth(frameWidth);
        View logo = view.findViewById(R.id.image_view_logo);
        // Hiding bottom controls here only hides the logo view, while uCrop's fragment leaves out
        // its bottom control bar.
        if (logo != null && args.getBoolean(KEY + "HideBottomControls", false)) logo.setVisibility(View.GONE);
        float x = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        cropImageView.setTargetAspectRatio(x > 0 && y > 0 ? x / y : 0f);
        int maxX = args.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = args.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0) {
            cropImageView.setMaxResultImageSizeX(maxX);
            cropImageView.setMaxResultImageSizeY(maxY);
        }
        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override public void onLoadComplete() { if (callback != null) callback.loadingProgress(false); }
            @Override public void onLoadFailure(@NonNull Exception e) { if (callback != null) callback.onCropFinish(getError(e)); }
            @Override public void onRotate(float currentAngle) { }
            @Override public void onScale(float currentScale) { }
        });
        Uri input = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            if (callback != null) callback.onCropFinish(getError(new NullPointerException("Both input and output Uri must be specified")));
            return;
        }
        try {
            cropImageView.setImageUri(input, output);
        } catch (Exception e) {
            if (callback != null) callback.onCropFinish(getError(e));
        }
    }

    public void cropAndSaveImage() {
        if (callback != null) callback.loadingProgress(true);
        cropImageView.cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                if (callback == null) return;
                callback.onCropFinish(getResult(resultUri, cropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight));
                callback.loadingProgress(false);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                if (callback != null) callback.onCropFinish(getError(t));
            }
        });
    }

    protected UCropResult getResult(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        return new UCropResult(Activity.RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, uri)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, resultAspectRatio)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY));
    }

    protected UCropResult getError(Throwable throwable) {
        return new UCropResult(96, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
