package app.sdk.init

/**
 * 设备信息数据
 */
data class DeviceInfo(
  var deviceIdentifier:String = "",
  var androidId:String = "",
  var oaid:String = "",
  var appVersion:String = "",
  var isFirstLaunch: Boolean = false,
)
