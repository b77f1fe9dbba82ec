package bus

/** A report on a creation was sent: the asset list reloads. */
class ReportEvent

/** A failed creation was retried: the asset list reloads. */
class RetryEvent

/** A creation in progress was cancelled: its card leaves the asset list. */
class VideoCancelEvent(val videoId: String)
