/*
 * Defines four internal singleton states: idle, processing, success and failure.
 */
package app.trim

/**
 * 启动器的状态。
 */
sealed class LauncherState {
    internal object Idle : LauncherState()
    internal object Processing : LauncherState()
    internal object Success : LauncherState()
    internal object Failure : LauncherState()
}
