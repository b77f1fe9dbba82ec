package feedback

/** Posted on the EventBus when a generation took [duration] seconds from preparing to its next state. */
class ProcessingDurationEvent(val duration: Long)
