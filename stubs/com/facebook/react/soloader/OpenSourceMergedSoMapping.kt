// Stand-in for React Native's merged native-library mapping (react-android 0.76, not served): the
// stand-in engine loads no native libraries, so each name maps to itself.
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

object OpenSourceMergedSoMapping : ExternalSoMapping {
    override fun mapLibName(libraryName: String): String = libraryName

    /**
     * No-op; React Native runs the merged library's JNI_OnLoad here.
     */
    override fun invokeJniOnload(libraryName: String) {}
}
