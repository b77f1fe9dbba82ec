package app.relink

/**
 * A route that [Navigator.register] keeps, found again by its name through
 * [Navigator.findRoute].
 */
data class RouteEntry(val route: String)
