package feed.asset

/** The my-assets page's mode: browsing, or picking cards for a batch action. */
enum class SelectionMode { Normal, Selection }
