// Stand-in for React Native's @ReactModule annotation (react-android 0.76, not served).
package com.facebook.react.module.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReactModule(val name: String)
