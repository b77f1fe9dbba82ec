package app.onekey;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 一键登录的相关配置。
 */
public interface OneKeyDepend {

    /**
     * 获取 Token 回调监听。
     */
    interface LoginChoiceListener {
        /**
         *  点击登录
         */
        void onResult(boolean result);
        /**
         *  获取 Token 成功
         */
        void onSuccess();
    }

    /**
     * 供应商名称
     */
    @NotNull
    String getVendorName();

    /**
     * 预取号。
     */
    void prepare(@NotNull Activity context);

    /**
     * 请求 Token。
     */
    void requestToken(@NotNull Activity context, @NotNull UMVerifyHelper mVerifyHelper, @NotNull LoginChoiceListener listener);

    /**
     * 设置 UMVerifyHelper。
     */
    void setHelper(@NotNull UMVerifyHelper mVerifyHelper);
}
