package app.ui.context

/** A page that knows the height a panel under its input takes (the soft keyboard's, once measured). */
interface HeightProvider {
    /** The height in px; 0 or less while none is known. */
    fun providedHeight(): Int
}
