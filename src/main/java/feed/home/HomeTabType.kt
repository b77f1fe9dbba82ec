/*
 * Each entry pairs the id that tabs are matched by with a fixed display name.
 */
package feed.home

/**
 * The home tabs that the app knows by id: the trending tab, shown until the server's tab list has
 * been fetched once, and the agent tab, whose video feed uses its own item binder.
 */
enum class HomeTabType(val tabId: String, val tabName: String) {
    TRENDING("trending", "Trending"),
    AGENT("agent", "Agent"),
}
