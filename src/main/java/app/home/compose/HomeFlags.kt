package app.home.compose

/** Flags of the home page the host hands the Compose pages (through Koin). */
interface HomeFlags {
    /** Whether the app's home page is on; the search page then focuses its input at once. */
    fun showHome(): Boolean
}
