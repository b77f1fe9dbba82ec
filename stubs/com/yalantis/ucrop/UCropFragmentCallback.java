// Stand-in for uCrop's UCropFragmentCallback: how the crop fragment reports to its host.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
