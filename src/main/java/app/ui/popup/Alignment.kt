package app.ui.popup

/** Which side of its anchor a popup menu opens on (see AlignedPopupPositionProvider). */
enum class Alignment { Top, Bottom, Start, End }
