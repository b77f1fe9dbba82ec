package ugc.insert

/** Posted when the creation progress float is tapped, before home switches to the assets tab. */
class InsertEvent
