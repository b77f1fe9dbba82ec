/*
 * Declares the search result categories and the numeric type each one sends.
 */
package search.bean

/**
 * A result tab of the search; [type] is the searchType the featured search request sends
 * (SearchRepo.getFeaturedSearch). Only "all" is named by the code.
 */
enum class SearchCategory(val type: Int) {
    ALL(0),
}
