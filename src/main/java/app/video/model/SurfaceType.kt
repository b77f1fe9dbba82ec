package app.video.model

/** The kind of view a player draws the video on. */
enum class SurfaceType { SurfaceView, TextureView }
