/*
 * Shows a toast for an error value, preferring the server's status message over a generic retry
 * text.
 */
package com.pelneren.moss.common.util;

import app.network.response.BaseResp2;
import org.jetbrains.annotations.Nullable;

public final class ErrorToasts {
    /** 显示错误提示 */
    public static final void showErrorMessage(@Nullable Object error) {
        String message;
        // A null error fails the instanceof test and gets the generic text, like any value that is
        // not a BaseResp2.
        if (error instanceof BaseResp2) {
            message = (((BaseResp2) error)).getStatusMessage();
            // Only a null status message is replaced; any non-null message, whatever its content,
            // is shown as is.
            if (message == null) {
                message = ResourceUtils.getString(R.string.network_error_retry);
            }
        } else {
            message = ResourceUtils.getString(R.string.network_error_retry);
        }
        
        ResourceUtils.showToast(message);
    }
}
