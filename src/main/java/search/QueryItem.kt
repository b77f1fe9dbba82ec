/*
 * Holds one search query string and a flag marking it as pinned.
 */
package search

class QueryItem(val query: String?, val pinned: Boolean = false)
