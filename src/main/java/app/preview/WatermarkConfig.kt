package app.preview

/** The watermark a preview draws over its images; no caller sets one yet. */
class WatermarkConfig
