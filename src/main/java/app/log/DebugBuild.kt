package app.log

import app.galdelin.config.AppBuildConfig

/** Debug-only network tools (the DNS mocker) apply only in debug builds. */
fun isDebugBuild(): Boolean = AppBuildConfig.DEBUG
