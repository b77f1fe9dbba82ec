/*
 * Defines the fixed string names of bridge calls, split into a host set and a client set, each a
 * nested interface of constants. Every interface constant is repeated with the same value as a
 * public static final field of a nested final class. Each interface's instance field points to
 * that class's shared object, so a name can be read through the interface, the class or the
 * instance. Nothing here holds state or logic; the one rule is that both copies of each name must
 * stay equal.
 */
package app.activity;

import org.jetbrains.annotations.NotNull;

public interface BridgeMethods {

    /**
     * Host-side names. Each value is its field name with the Method suffix dropped, for example
     * onPresetChangedMethod is "onPresetChanged". Interface fields are implicitly public static
     * final, so these literals are inlined into code that reads them, and a changed value reaches
     * those callers only when they are recompiled.
     */
    interface HostMethodNames {
        @NotNull
        String setUserInfoMethod = "setUserInfo";

        @NotNull
        String setNetCommonParamsMethod = "setNetCommonParams";

        @NotNull
        String setCommonConfigMethod = "setCommonConfig";

        @NotNull
        String onLogoutMethod = "onLogout";

        @NotNull
        String onWebViewHiddenMethod = "onWebViewHidden";

        @NotNull
        String refreshUserPayInfoMethod = "refreshUserPayInfo";

        @NotNull
        String continueGenerationMethod = "continueGeneration";

        @NotNull
        String onReferMediaChangedMethod = "onReferMediaChanged";

        @NotNull
        String onCameraChangedMethod = "onCameraChanged";

        @NotNull
        String onPromptClearMethod = "onPromptClear";

        @NotNull
        String onCreatePanelDidShowMethod = "onCreatePanelDidShow";

        @NotNull
        String onCreatePanelDidHideMethod = "onCreatePanelDidHide";

        @NotNull
        String requestFocusMethod = "requestFocus";

        @NotNull
        String requestBlurMethod = "requestBlur";

        @NotNull
        String refreshMyAssetsMethod = "refreshMyAssets";

        @NotNull
        String onSettingChangedMethod = "onSettingChanged";

        @NotNull
        String onPresetChangedMethod = "onPresetChanged";

        /**
         * Mirrors the seventeen HostMethodNames values field by field. Adding, renaming or
         * changing a name here without the matching interface field, or the reverse, leaves two
         * spellings for one call.
         */
        final class HostMethodConstants {

            /**
             * Eagerly created shared object. The class has no instance state, so this is only a
             * value-style handle to the same constants.
             */
            public static final HostMethodConstants instance = new HostMethodConstants();

            @NotNull
            public static final String setUserInfoMethod = "setUserInfo";

            @NotNull
            public static final String setNetCommonParamsMethod = "setNetCommonParams";

            @NotNull
            public static final String setCommonConfigMethod = "setCommonConfig";

            @NotNull
            public static final String onLogoutMethod = "onLogout";

            @NotNull
            public static final String onWebViewHiddenMethod = "onWebViewHidden";

            @NotNull
            public static final String refreshUserPayInfoMethod = "refreshUserPayInfo";

            @NotNull
            public static final String continueGenerationMethod = "continueGeneration";

            @NotNull
            public static final String onReferMediaChangedMethod = "onReferMediaChanged";

            @NotNull
            public static final String onCameraChangedMethod = "onCameraChanged";

            @NotNull
            public static final String onPromptClearMethod = "onPromptClear";

            @NotNull
            public static final String onCreatePanelDidShowMethod = "onCreatePanelDidShow";

            @NotNull
            public static final String onCreatePanelDidHideMethod = "onCreatePanelDidHide";

            @NotNull
            public static final String requestFocusMethod = "requestFocus";

            @NotNull
            public static final String requestBlurMethod = "requestBlur";

            @NotNull
            public static final String refreshMyAssetsMethod = "refreshMyAssets";

            @NotNull
            public static final String onSettingChangedMethod = "onSettingChanged";

            @NotNull
            public static final String onPresetChangedMethod = "onPresetChanged";
        }

        /**
         * Same object as HostMethodConstants.instance, assigned when the interface is initialized.
         */
        @NotNull
        HostMethodConstants instance = HostMethodConstants.instance;
    }

    /**
     * Client-side names, following the same field-name-minus-suffix rule and the same duplication
     * into a nested constants class as the host set.
     */
    interface ClientMethodNames {
        @NotNull
        String toastMethod = "toast";

        @NotNull
        String vibrateMethod = "vibrate";

        @NotNull
        String markVideosAsReadMethod = "markVideosAsRead";

        @NotNull
        String backMethod = "back";

        @NotNull
        String launchLoginMethod = "launchLogin";

        @NotNull
        String onWebLogoutMethod = "onWebLogout";

        @NotNull
        String onPageReadyMethod = "onPageReady";

        @NotNull
        String getUserTokenMethod = "getUserToken";

        @NotNull
        String jumpPageMethod = "jumpPage";

        @NotNull
        String trackEventsMethod = "trackEvents";

        @NotNull
        String onTokenExpiredMethod = "onTokenExpired";

        @NotNull
        String batchDownloadVideosMethod = "batchDownloadVideos";

        @NotNull
        String getAppCommonConfigMethod = "getAppCommonConfig";

        @NotNull
        String reCreateVideoMethod = "reCreateVideo";

        @NotNull
        String getUserEquityMethod = "getUserEquity";

        @NotNull
        String prefetchModelInfoMethod = "prefetchModelInfo";

        @NotNull
        String selectGenderAndInterestMethod = "selectGenderAndInterest";

        @NotNull
        String showRetentionDialogMethod = "showRetentionDialog";

        /**
         * The only name in either set that contains a dot, so its value differs from the field
         * name by more than the dropped suffix: commonGetUserInfoMethod becomes
         * "common.getUserInfo".
         */
        @NotNull
        String commonGetUserInfoMethod = "common.getUserInfo";

        /**
         * Must hold the same nineteen values as the ClientMethodNames fields, including the dotted
         * "common.getUserInfo".
         */
        final class ClientMethodConstants {

            public static final ClientMethodConstants instance = new ClientMethodConstants();

            @NotNull
            public static final String toastMethod = "toast";

            @NotNull
            public static final String vibrateMethod = "vibrate";

            @NotNull
            public static final String markVideosAsReadMethod = "markVideosAsRead";

            @NotNull
            public static final String backMethod = "back";

            @NotNull
            public static final String launchLoginMethod = "launchLogin";

            @NotNull
            public static final String onWebLogoutMethod = "onWebLogout";

            @NotNull
            public static final String onPageReadyMethod = "onPageReady";

            @NotNull
            public static final String getUserTokenMethod = "getUserToken";

            @NotNull
            public static final String jumpPageMethod = "jumpPage";

            @NotNull
            public static final String trackEventsMethod = "trackEvents";

            @NotNull
            public static final String onTokenExpiredMethod = "onTokenExpired";

            @NotNull
            public static final String batchDownloadVideosMethod = "batchDownloadVideos";

            @NotNull
            public static final String getAppCommonConfigMethod = "getAppCommonConfig";

            @NotNull
            public static final String reCreateVideoMethod = "reCreateVideo";

            @NotNull
            public static final String getUserEquityMethod = "getUserEquity";

            @NotNull
            public static final String prefetchModelInfoMethod = "prefetchModelInfo";

            @NotNull
            public static final String selectGenderAndInterestMethod = "selectGenderAndInterest";

            @NotNull
            public static final String showRetentionDialogMethod = "showRetentionDialog";

            @NotNull
            public static final String commonGetUserInfoMethod = "common.getUserInfo";
        }

        /**
         * Shared object of the client constants class, paired the same way as
         * HostMethodNames.instance.
         */
        @NotNull
        ClientMethodConstants instance = ClientMethodConstants.instance;
    }
}
