package app.sdk.init

import android.content.Context

/**
 * SDK 初始化参数
 */
data class SdkInitParams(
  val context: Context,
  val appIdValue: Int,
  val isDebugModeValue: Boolean,
  val isFirstLaunch: Boolean,
  val isNewDevice: Boolean,
  val deviceIdValue: String,
  val oaidValue: String,
  val channelValue: String,
  val versionName: String,
  val versionCode: Int,
  val projectName: String,
  val systemLanguage: String,
  val systemRegion: String,
  val monitorIdValue: String,
  val trackChannelId: String,
  val hostValue: String,
)
