/*
 * Watches the system list of audio output devices and, when a device is added or removed, looks
 * for the first wired headphone, wired headset, Bluetooth A2DP or Bluetooth SCO output.
 * startMonitoring registers the callback so that events arrive on the main looper, and
 * stopMonitoring unregisters it. Events are delivered only between those two calls. Add and remove
 * events both go through onDevicesChanged, which reruns the full lookup instead of inspecting the
 * changed devices.
 */
package app.media5

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

/**
 * 音频输出设备监听器：监听有线耳机与蓝牙音频设备的接入与断开
 * 依赖系统服务 AudioManager 的 getDevices 与 registerAudioDeviceCallback
 */
class AudioRouteMonitor(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            onDevicesChanged()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            onDevicesChanged(isRemove = true)
        }
    }

    /**
     * 启动监听：注册AudioDeviceCallback，监听输出设备变化
     */
    fun startMonitoring() {
        // A fresh main-looper handler is created on each start because stopMonitoring sets the
        // field to null.
        handler = Handler(Looper.getMainLooper())
        audioManager.registerAudioDeviceCallback(deviceCallback, handler)
    }

    /**
     * 停止监听：取消注册AudioDeviceCallback
     */
    fun stopMonitoring() {
        handler = null
        audioManager.unregisterAudioDeviceCallback(deviceCallback)
    }

    /**
     * 设备变更回调
     */
    private fun onDevicesChanged(isRemove: Boolean = false) {
        findExternalDevice()
    }

    /**
     * 查找当前可用的外部音频输出设备（有线/蓝牙）
     */
    private fun findExternalDevice(): AudioDeviceInfo? {
        val outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // Returns null when no output matches; if several match, the one getDevices lists first
        // wins.
        return outputs.firstOrNull { device ->
            device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || // 有线耳机
                    device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || // 有线耳麦
                    device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || // 蓝牙立体声（A2DP）
                    device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO // 蓝牙耳机/车载（SCO）
        }
    }
}
