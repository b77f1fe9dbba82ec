package app.preview

/** One page of an image preview: its image [url] ("" for the viewer's own URL) shown with [config]. */
class PreviewItem(val url: String, val config: PreviewConfig) : tv.g_2
