package app.sdk.init

import android.content.Context

/**
 * SDK 初始化参数
 */
data class UGSdkInitParams(
  val context: Context,
  val appId: Int,
  val debugMode: Boolean,
  val isFirstLaunch: Boolean,
  val isNewDevice: Boolean,
  val deviceId: String,
  val oaid: String,
  val channel: String,
  val versionName: String,
  val versionCode: Int,
  val projectName: String,
  val systemLanguage: String,
  val systemRegion: String,
  val monitorId: String,
  val trackChannelId: String,
  val host: String,
)
