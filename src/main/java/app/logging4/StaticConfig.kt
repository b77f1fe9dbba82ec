package app.logging4

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.Severity
import co.touchlab.kermit.CommonWriter

/**
 * A class where static configuration is stored.
 *
 * @property minSeverity The minimum severity.
 * @property logWriterList The list of LogWriters.
 */
data class StaticConfig(
    override val minSeverity: Severity = Severity.Verbose,
    override val logWriterList: List<LogWriter> = listOf(CommonWriter())
) : LoggerConfig
