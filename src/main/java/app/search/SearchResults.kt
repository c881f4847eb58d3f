/*
 * A SearchState variant that pairs a query with its untyped result list.
 */
package app.search

data class SearchResults(
    val query: String,
    val results: List<Any>
) : SearchState()
