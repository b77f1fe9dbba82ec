// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which no registry here
// serves: the app-side SDK that hands a share to the installed QQ app. Only the members the app calls.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
