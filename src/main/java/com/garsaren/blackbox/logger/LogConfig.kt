package com.garsaren.blackbox.logger

import app.logging2.BizType

/**
 * Per-line extras: the business line, the global tag and the user the line is written for.
 */
class LogConfig(
    val bizTypeValue: BizType? = null,
    val globalTag: String = "",
    val userIdValue: String? = null
)
