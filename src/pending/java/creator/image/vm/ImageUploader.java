package creator.image.vm;

import app.status.SubjectCropper;

import app.upload.UploadFileBean;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.common3.Result;

import com.pelneren.moss.business.creator.api.bean.NativeMedia;
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam;
import com.pelneren.moss.business.creator.api.bean.UgcCropParam;
import com.pelneren.moss.business.creator.api.bean.UgcCropResult;

import nullability.Nullable;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * 图片上传能力接口
 * 支持基础的图片上传、检查到上传、检测人脸上传等能力
 */
public interface ImageUploader {

    static Object uploadWithDetectFaceDefault(ImageUploader imageUploader, Context context, Uri uri, Map<String, ?> options,
                                              Continuation<? super Result<? extends Uri>> continuation, int defaultsMask, Object fallbackImpl) {
        if (fallbackImpl != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadWithDetectFace");
        }
        return imageUploader.uploadWithDetectFace(context, uri, (defaultsMask & 4) != 0 ? null : options, continuation);
    }

    static Object checkAndUploadImageDefault(ImageUploader imageUploader, Context context, Uri uri, String presetType, Integer targetWidth,
                                             Map<String, ?> options, Continuation<? super Result<UploadFileBean>> continuation, int defaultsMask, Object fallbackImpl) {
        if (fallbackImpl != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkAndUploadImage");
        }
        return imageUploader.checkAndUploadImage(context, uri, presetType, (defaultsMask & 8) != 0 ? null : targetWidth,
                (defaultsMask & 0x10) != 0 ? null : options, continuation);
    }

    static Object uploadImageDefault(ImageUploader imageUploader, Uri uri, String presetType, Map<String, ?> options,
                                     Continuation<? super Result<UploadFileBean>> continuation, int defaultsMask, Object fallbackImpl) {
        if (fallbackImpl != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadImage");
        }
        return imageUploader.uploadImage(uri, presetType, (defaultsMask & 4) != 0 ? null : options, continuation);
    }

    static Object preprocessImageDefault(ImageUploader imageUploader, Context context, Uri uri, Integer targetWidth,
                                         Continuation<? super Result<? extends Uri>> continuation, int defaultsMask, Object fallbackImpl) {
        if (fallbackImpl != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: preprocessImage");
        }
        return imageUploader.preprocessImage(context, uri, (defaultsMask & 4) != 0 ? null : targetWidth, continuation);
    }

    @Nullable
    SubjectCropper getUploadOptions();

    void setUploadOptions(@Nullable SubjectCropper subjectCropper);

    @Nullable
    Object uploadImageBitmap(@NotNull Context context, @NotNull Uri uri, @NotNull Continuation<? super Result<String>> continuation);

    @Nullable
    Object uploadFromUrl(@NotNull Context context, @NotNull String url, @NotNull Continuation<? super Result<String>> continuation);

    /**
     * 预处理图片
     */
    @Nullable
    Object preprocessImage(@NotNull Context context, @NotNull Uri uri, @Nullable Integer targetWidth, @NotNull Continuation<? super Result<? extends Uri>> continuation);

    /**
     * 上传图片
     */
    @Nullable
    Object uploadImage(@NotNull Uri uri, @Nullable String presetType, @Nullable Map<String, ?> options, @NotNull Continuation<? super Result<UploadFileBean>> continuation);

    @Nullable
    Object cropUgcImage(@NotNull UgcCropParam param, @NotNull Continuation<? super UgcCropResult> continuation);

    /**
     * 检测人脸并上传
     */
    @Nullable
    Object uploadWithDetectFace(@NotNull Context context, @NotNull Uri uri, @Nullable Map<String, ?> options, @NotNull Continuation<? super Result<? extends Uri>> continuation);

    @Nullable
    Object detectSubject(@NotNull SubjectDetectParam subjectDetectParam, @NotNull Continuation<? super NativeMedia> continuation);

    void attachToFragment(@NotNull Fragment fragment);

    /**
     * 检查并上传
     */
    @Nullable
    Object checkAndUploadImage(@NotNull Context context, @NotNull Uri uri, @Nullable String presetType, @Nullable Integer targetWidth, @Nullable Map<String, ?> options, @NotNull Continuation<? super Result<UploadFileBean>> continuation);

    final class DefaultArguments {
        public static Object checkAndUploadImage(ImageUploader imageUploader, Context context, Uri uri, String presetType, Integer targetWidth,
                                                         Map<String, ?> options, Continuation<? super Result<UploadFileBean>> continuation, int defaultsMask, Object fallbackImpl) {
            return ImageUploader.checkAndUploadImageDefault(imageUploader, context, uri, presetType, targetWidth, options, continuation, defaultsMask, fallbackImpl);
        }

        public static Object preprocessImage(ImageUploader imageUploader, Context context, Uri uri, Integer targetWidth,
                                                         Continuation<? super Result<? extends Uri>> continuation, int defaultsMask, Object fallbackImpl) {
            return ImageUploader.preprocessImageDefault(imageUploader, context, uri, targetWidth, continuation, defaultsMask, fallbackImpl);
        }

        public static Object uploadImage(ImageUploader imageUploader, Uri uri, String presetType, Map<String, ?> options, Continuation<? super Result<UploadFileBean>> continuation,
                                         int defaultsMask, Object fallbackImpl) {
            return ImageUploader.uploadImageDefault(imageUploader, uri, presetType, options, continuation, defaultsMask, fallbackImpl);
        }

        public static Object uploadWithDetectFace(ImageUploader imageUploader, Context context, Uri uri, Map<String, ?> options, Continuation<? super Result<? extends Uri>> continuation,
                                                       int defaultsMask, Object fallbackImpl) {
            return ImageUploader.uploadWithDetectFaceDefault(imageUploader, context, uri, options, continuation, defaultsMask, fallbackImpl);
        }
    }
}
