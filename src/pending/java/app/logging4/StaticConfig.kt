package app.logging4

/**
 * A class where static configuration is stored.
 *
 * @property minSeverity The minimum severity.
 * @property logWriterList The list of LogWriters.
 */
data class StaticConfig(
    override val minSeverity: Severity = defaultMinSeverity(),
    override val logWriterList: List<LogWriter> = listOf(DefaultLogWriter())
) : LoggingConfiguration
