// Stand-in for React Native's host lifecycle states (react-android 0.76, not served).
package com.facebook.react.common

enum class LifecycleState { BEFORE_CREATE, BEFORE_RESUME, RESUMED }
